/*
 * Wraps one RFID report held as a string map and turns its Complete, Data, Field and Operation
 * entries into typed answers.
 */
package com.BelviZo.Sdk.Json;

import java.util.HashMap;
import java.util.Map;

public class RfidReport {

	public enum RfidDataType {EPC, USR, TID, ACS, UNKNOWN}

	public Map<String, String> RawReport = new HashMap<String, String>();
    
    public boolean Failed() {
    	// A missing Complete key counts as failed, and only the exact string "true" counts as
    	// success.
    	return !RawReport.getOrDefault("Complete", "false").equals("true");
    }  

    public String Data() { return RawReport.get("Data"); }
    public RfidDataType DataType() {
    	// Matching is case-sensitive, so a missing Field or a value like "epc" yields UNKNOWN.
    	switch (RawReport.getOrDefault("Field", "UNKNOWN")) {
			case "EPC":
				return RfidDataType.EPC;
			case "USR":
				return RfidDataType.USR;
			case "TID":
				return RfidDataType.TID;
			case "ACS":
				return RfidDataType.ACS;
    	}
    	return RfidDataType.UNKNOWN;
    }

    public boolean IsWriteOperation() { return RawReport.getOrDefault("Operation", "").equals("Write"); }
}
