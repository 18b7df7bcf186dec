/*
 * Maps resident font display names to their font file names, and Default and Letter Gothic Bold
 * point to the same file.
 */
package com.BelviZo.Sdk.LabelMaker;

import java.util.HashMap;
import java.util.Map;

public class ResidentFonts {

	// resident font names mapped to their font files
	private static final Map<String, String> NAMES = new HashMap<String, String>();
	static {
		NAMES.put("Default", "93779.sf");
		NAMES.put("Letter Gothic Bold", "93779.sf");
		NAMES.put("Courier New Bold", "93952.sf");
		NAMES.put("CG Triumvirate Bold Condensed", "92250.sf");
		NAMES.put("CG Times", "92500.sf");
		NAMES.put("CG Triumvirate", "92244.sf");
		NAMES.put("CG Triumvirate Bold", "92248.sf");
		NAMES.put("OCR-A", "90993.sf");
		NAMES.put("OCR-B", "91409.sf");
	}

	/**
	 * Returns the shared mutable map itself, so a caller's put or remove changes the names seen by
	 * every other caller.
	 */
	public static Map<String, String> getNames() {
		return NAMES;
	}
}
