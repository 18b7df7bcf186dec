package com.BelviZo.Sdk.Json;

/**
 * Interface for monitoring RFID (Radio Frequency Identification) devices.
 * This interface provides methods to set and manage a callback for handling RfidReport messages,
 * allowing listeners to respond to RFID-related events.
 */
public interface IRfidMonitor {

    /**
     * Sets the callback to be used for handling RfidReport messages.
     *
     * @param rfidReportCallback The callback to handle RfidReport messages.
     */
    void SetRfidReportCallback(RfidReportNotice rfidReportCallback);

    /**
     * Retrieves the current callback for RfidReport messages.
     *
     * @return The current RfidReport callback.
     */
    RfidReportNotice GetRfidReportCallback();

    /**
     * Sets whether the listener should start or stop listening for RfidReport messages.
     *
     * @param listening If true, the listener will start receiving RfidReport messages;
     *                  if false, it will stop listening.
     */
    void SetRfidReportListening(boolean listening);

    /**
     * Checks if the listener is currently listening for RfidReport messages.
     *
     * @return true if the listener is actively listening; false otherwise.
     */
    boolean GetRfidReportListening();
}
