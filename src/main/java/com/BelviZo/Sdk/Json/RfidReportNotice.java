package com.BelviZo.Sdk.Json;

/**
 * Callback interface through which an RfidReport is passed to handle.
 */
public interface RfidReportNotice {

    /**
     * A method that takes an instance of the RfidReport class
     *
     * @param rfidRpt
     *            A RfidReport instance
     */
    public void handle(RfidReport rfidRpt);

}
