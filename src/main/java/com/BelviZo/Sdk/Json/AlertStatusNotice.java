package com.BelviZo.Sdk.Json;

/**
 * Callback interface for handling alert status notices.
 *
 * This functional interface is used to receive notifications about changes in the status
 * of alerts from the printer. The method provided must handle an array of strings as parameters,
 * representing the various statuses of the alert.
 *
 * <p>Implementers should override the handle method to define how to process the alert status.</p>
 */
public interface AlertStatusNotice {

    /**
     * Handles the provided alert status.
     *
     * @param alertStatus an array of strings representing the current status of the alert.
     */
    void handle(String[] alertStatus);
}
