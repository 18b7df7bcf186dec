package com.BelviZo.Sdk.Json;

/**
* An instance of this function is required, referenced and called whenever an OdvReport is received by 
* the SDK from the printer. The callback sequence starts with a call to SetOdvReportListening(true)
* and only while this callback is used, the printer will send report data back to the SDK.
* 
* A call to SetOdvReportListening(false) (the default) will stop the printer from sending report data back to the SDK.
*/
@FunctionalInterface
public interface OdvReportNotice {
	/**
	 * A required callback for receiving OdvReport notices from the printer.
	 * @param report 
	 */
	 void handle(OdvReport report);
}
