package com.BelviZo.Sdk.Json;

/**
 * Interface for monitoring printer status and events.
 * This interface provides methods to manage callbacks for various printer status notifications,
 * including alert status, display status, and engine status. It also offers information retrieval
 * methods for the current printer state.
 */
public interface IPrinterMonitor {

    /**
     * Sets the callback to be used for alert status notices.
     *
     * @param alertStatusCallback The callback to handle alert status notifications.
     */
    void SetAlertStatusCallback(AlertStatusNotice alertStatusCallback);

    /**
     * Retrieves the current callback for alert status notices.
     *
     * @return The current alert status notice callback.
     */
    AlertStatusNotice GetAlertStatusCallback();

    /**
     * Sets whether the listener should start or stop listening for alert status messages.
     *
     * @param listening If true, the listener will start receiving alert status messages;
     *                  if false, it will stop listening.
     */
    void SetAlertStatusListening(boolean listening);

    /**
     * Checks if the listener is currently listening for alert status messages.
     *
     * @return true if the listener is actively listening; false otherwise.
     */
    boolean GetAlertStatusListening();

    /**
     * Sets the callback to be used for display status notices.
     *
     * @param displayStatusCallback The callback to handle display status notifications.
     */
    void SetDisplayStatusCallback(DisplayStatusNotice displayStatusCallback);

    /**
     * Retrieves the current callback for display status notices.
     *
     * @return The current display status notice callback.
     */
    DisplayStatusNotice GetDisplayStatusCallback();

    /**
     * Sets whether the listener should start or stop listening for display status messages.
     *
     * @param listening If true, the listener will start receiving display status messages;
     *                  if false, it will stop listening.
     */
    void SetDisplayStatusListening(boolean listening);

    /**
     * Checks if the listener is currently listening for display status messages.
     *
     * @return true if the listener is actively listening; false otherwise.
     */
    boolean GetDisplayStatusListening();

    /**
     * Sets the callback to be used for engine status notices.
     *
     * @param engineStatusCallback The callback to handle engine status notifications.
     */
    void SetEngineStatusCallback(EngineStatusNotice engineStatusCallback);

    /**
     * Retrieves the current callback for engine status notices.
     *
     * @return The current engine status notice callback.
     */
    EngineStatusNotice GetEngineStatusCallback();

    /**
     * Sets whether the listener should start or stop listening for engine status messages.
     *
     * @param listening If true, the listener will start receiving engine status messages;
     *                  if false, it will stop listening.
     */
    void SetEngineStatusListening(boolean listening);

    /**
     * Checks if the listener is currently listening for engine status messages.
     *
     * @return true if the listener is actively listening; false otherwise.
     */
    boolean GetEngineStatusListening();

    /**
     * Retrieves the current engine status.
     *
     * @return A string representing the current engine status.
     */
    String GetEngineStatus();

    /**
     * Retrieves the current fault status.
     *
     * @return An array of strings representing the current fault status.
     */
    String[] GetFaultStatus();

    /**
     * Retrieves information about the printer.
     *
     * @return A PrinterInfo object containing various details about the printer.
     */
    PrinterInfo GetPrinterInfo();
}
