/*
 * Builds the text of an RFWTAG write command that ends with STOP. A header line from
 * Rfid_WriteProperties holds an optional lock password and its format, then the total bit count,
 * the bit offset, the memory block and an optional mask. Each Rfid_WriteBitField then gets a line
 * of bit count, format and framed data, in the order the fields were added. Every toString call
 * clears and rebuilds all lines.
 */
package com.BelviZo.Sdk.LabelMaker.TsplLib;

import static com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL.GetPrintableDataFrameChar;
import static com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL.GetRfidFormat;
import static com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL.GetRfidMemBlock;

import com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL.Rfid_Format;
import com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL.Rfid_MemBlock;

import java.util.ArrayList;
import java.util.List;

public class RfidWrite {
	
	private TsplCmd	cmd = new TsplCmd(false, "RFWTAG", "\r\nSTOP");
	
	private Rfid_WriteProperties		props;
	private List<Rfid_WriteBitField>	bitFields = new ArrayList<Rfid_WriteBitField>();
	
	public RfidWrite() {
		props = new Rfid_WriteProperties();
	}

	/**
	 * The total bit count and the one field's count are both dataLengthInBits, which keeps the
	 * total equal to the sum of the field bits.
	 */
	public RfidWrite(
							Rfid_MemBlock memBank, Rfid_Format dataType,
								int dataLengthInBits, String dataString) {
		 props = new Rfid_WriteProperties();
		 props.SetMemoryBlock(memBank);
		 props.SetBitCountTotal(dataLengthInBits);
		 // -----------------
		 Rfid_WriteBitField bf = new Rfid_WriteBitField(dataLengthInBits, dataType, dataString);
		 addBitField(bf);
	}
	
	public RfidWrite(Rfid_WriteProperties rfidProps, Rfid_WriteBitField firstBitField) {
		this.props = rfidProps;
		addBitField(firstBitField);
	}

	/**
	 * Appends without touching the total bit count, so callers that add fields must raise the
	 * total in the properties themselves.
	 */
	public void addBitField(Rfid_WriteBitField rfidBitFieldToAdd) {
		if (bitFields == null)
			bitFields = new ArrayList<Rfid_WriteBitField>();
		bitFields.add(rfidBitFieldToAdd);
	}

	@Override
	public String toString() {
		cmd.ClearParameterLines();
		ITsplParamLine<String> param = cmd.GetNewParameterLine(",");
		List<String> parms = param.GetParameters();
		parms.clear();
		if (props != null) {
			// LOCK is used whenever a lock password is set; PERMALOCK is used only when that one
			// is empty and the permanent one is not.
			if (!props.GetLockPW().isEmpty() || !props.GetPermaLockPW().isEmpty()) {
				String fldLockPw = (props.GetLockPW().isEmpty()) ? "PERMALOCK" + props.GetPermaLockPW() : "LOCK" + props.GetLockPW();
				parms.add(fldLockPw);
				parms.add(GetRfidFormat(props.GetPWFormat()));
			}
			parms.add(Integer.toString(props.GetBitCountTotal()));
			parms.add(Integer.toString(props.GetOffsetFromStart()));
			parms.add(GetRfidMemBlock(props.GetMemoryBlock()));
			if (!props.GetMask().isEmpty()) {
				parms.add(props.GetMask());
			}
		}
		for (Rfid_WriteBitField bf : bitFields) {
			param = cmd.GetNewParameterLine("\r\n");
			parms = param.GetParameters();
			parms.add(Integer.toString(bf.GetBitCount()));
			parms.add(GetRfidFormat(bf.GetDataFormat()));
			// The data is wrapped between two copies of the character chosen for it; because the
			// middle operand is a String, the char joins by string concatenation rather than
			// numeric addition.
			char frm = GetPrintableDataFrameChar(bf.GetData());
			parms.add(frm + bf.GetData() + frm);
		}
		return cmd.toString();
	}

}
