/*
 * Describes one field of an RFID read: its bit count, a numeric field id that is turned into a DF
 * tag, and its data format.
 */
package com.BelviZo.Sdk.LabelMaker.TsplLib;

import com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL.Rfid_Format;

public class Rfid_ReadBitField {

	private int bitCount = 0;
	private int fieldId = -1;
	private Rfid_Format dataFormat = Rfid_Format.InvalidFormat;
	
	public int GetBitCount() {
		return bitCount;
	}
	public void SetBitCount(int count) {
		bitCount = count;
	}
	public int GetFieldId() {
		return fieldId;
	}
	public void SetFieldId(int id) {
		fieldId = id;
	}
	public String GetFieldTag() {
		// Ids of zero or below, including the default of -1, map to DF1; e.g. an id of 5 gives
		// DF5.
		int numDF = (fieldId > 0) ? fieldId : 1;
		return "DF" + numDF;
	}
	public Rfid_Format GetDataFormat() {
		return dataFormat;
	}
	public void SetDataFormat(Rfid_Format format) {
		dataFormat = format;
	}
	
}
