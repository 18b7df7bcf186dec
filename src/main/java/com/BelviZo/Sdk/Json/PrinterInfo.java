package com.BelviZo.Sdk.Json;

import java.util.HashMap;
import java.util.Map;

/**
 * PrinterInfo is a fairly simple class with a few properties. The benefit of
 * using an instance of PrinterInfo over the more traditional Map
 * with keys/values pairs is primarily 1) it documents the common/public value
 * names and 2) will help point out typos when using an IntelliSense based IDE.
 */
public class PrinterInfo {
	private Map<String, String> _rawInfo = new HashMap<String, String>();

	public Map<String, String> GetRawInfo() {
		return _rawInfo;
	}

	/**
	 * Keeps the caller's map itself, so later changes to that map show through the getters.
	 */
	public void SetRawInfo(Map<String, String> rawInfo) {
		_rawInfo = rawInfo;
	}

	/**
	 * These getters return null when the key is absent.
	 */
	public String Model() {
		return _rawInfo.get("Model");
	}

	public String SerialNumber() {
		return _rawInfo.get("Serial Number");
	}

	public String FirmwareVersion() {
		return _rawInfo.get("Program Vers");
	}

	public String FirmwarePartNumber() {
		return _rawInfo.get("Program Part");
	}

	public String PrintheadResolution() {
		return _rawInfo.get("Head DPI");
	}

	public boolean HasOdvOption() {
		// True only for the exact lowercase text "true". A missing key gives false.
		return "true".equals(_rawInfo.get("ODV2D Install"));
	}

	public boolean HasRfidOption() {
		return "true".equals(_rawInfo.get("RFID Install"));
	}

	public boolean HasClockOption() {
		return "true".equals(_rawInfo.get("RTC Install"));
	}
}
