package com.BelviZo.Sdk.Json;

/**
 * Callback interface for handling engine status notices.
 *
 * This functional interface is used to receive notifications about the status of the engine
 * from the printer. The method provided must handle a single string parameter,
 * representing the current engine status.
 *
 * <p>Implementers should override the handle method to define how to process the engine status.</p>
 */
public interface EngineStatusNotice {

    /**
     * Handles the provided engine status.
     *
     * @param engineStatus a string representing the current status of the engine.
     */
    void handle(String engineStatus);
}
