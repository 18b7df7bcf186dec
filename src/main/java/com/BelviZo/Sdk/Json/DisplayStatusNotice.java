package com.BelviZo.Sdk.Json;

/**
 * Callback interface for handling display status notices.
 *
 * This functional interface is used to receive notifications about the status of the display
 * from the printer. The method provided must handle an array of strings as parameters,
 * representing various statuses of the display.
 *
 * <p>Implementers should override the handle method to define how to process the display status.</p>
 */
public interface DisplayStatusNotice {

    /**
     * Handles the provided display status.
     *
     * @param displayStatus an array of strings representing the current status of the display.
     */
    void handle(String[] displayStatus);
}
