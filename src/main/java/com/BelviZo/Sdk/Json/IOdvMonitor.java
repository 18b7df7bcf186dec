package com.BelviZo.Sdk.Json;

/**
 * Interface for monitoring ODV reports.
 * This interface provides methods to set and manage a callback for handling OdvReport messages,
 * allowing listeners to respond to ODV-related events.
 */
public interface IOdvMonitor {

    /**
     * Sets the callback to be used for handling OdvReport messages.
     *
     * @param odvReportCallback The callback to handle OdvReport messages.
     */
    void SetOdvReportCallback(OdvReportNotice odvReportCallback);

    /**
     * Retrieves the current callback for OdvReport messages.
     *
     * @return The current OdvReport callback.
     */
    OdvReportNotice GetOdvReportCallback();

    /**
     * Sets whether the listener should start or stop listening for OdvReport messages.
     *
     * @param listening If true, the listener will start receiving OdvReport messages;
     *                  if false, it will stop listening.
     */
    void SetOdvReportListening(boolean listening);

    /**
     * Checks if the listener is currently listening for OdvReport messages.
     *
     * @return true if the listener is actively listening; false otherwise.
     */
    boolean GetOdvReportListening();
}
