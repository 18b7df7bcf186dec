/*
 * Holds one field of an RFID write: its bit count, its data format and the data string that
 * RfidWrite frames and emits.
 */
package com.BelviZo.Sdk.LabelMaker.TsplLib;

import com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL.Rfid_Format;

public class Rfid_WriteBitField {

	private int			bitCount = 0;
	private Rfid_Format dataFormat = Rfid_Format.InvalidFormat;
	private String		data = "";

	/**
	 * Leaves the bit count at 0, the format as InvalidFormat and the data empty until the setters
	 * are called.
	 */
	public Rfid_WriteBitField() {
	}

	public Rfid_WriteBitField(int bitCount, Rfid_Format dataFormat, String data) {
		this.bitCount = bitCount;
		this.dataFormat = dataFormat;
		this.data = data;
	}
	
	public int GetBitCount() {
		return bitCount;
	}
	public void SetBitCount(int count) {
		bitCount = count;
	}
	public Rfid_Format GetDataFormat() {
		return dataFormat;
	}
	public void SetDataFormat(Rfid_Format format) {
		dataFormat = format;
	}
	public String GetData() {
		return data;
	}
	public void SetData(String data) {
		this.data = data;
	}
	
	
}
