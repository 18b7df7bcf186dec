/*
 * Builds the text of an RFRTAG read command that ends with STOP. A header line carries an optional
 * unlock password and its format, then the total bit count, the bit offset, the memory block and
 * an optional AES key, all taken from Rfid_ReadProperties. Each Rfid_ReadBitField then gets its
 * own line of bit count, DF tag and format, in the order the fields were added. toString clears
 * and rebuilds every line from current state on each call, so properties and fields can change
 * between calls.
 */
package com.BelviZo.Sdk.LabelMaker.TsplLib;

import static com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL.GetRfidFormat;
import static com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL.GetRfidMemBlock;

import com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL.Rfid_Format;
import com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL.Rfid_MemBlock;

import java.util.ArrayList;
import java.util.List;

public class RfidRead {
	
	private TsplCmd	cmd = new TsplCmd(false, "RFRTAG", "\r\nSTOP");
	private Rfid_ReadProperties		props;
	private List<Rfid_ReadBitField>	bitFields = new ArrayList<Rfid_ReadBitField>();

	public RfidRead() {
		props = new Rfid_ReadProperties();
	}

	/**
	 * The total bit count and the single field's bit count are both set to dataLengthInBits, so
	 * one field covers the whole read.
	 */
	public RfidRead(Rfid_MemBlock memBank, Rfid_Format dataType, int dataLengthInBits, int fieldIdentifier) {
		 props = new Rfid_ReadProperties();
		 props.SetMemoryBlock(memBank);
		 props.SetBitCountTotal(dataLengthInBits);
		 // -----------------
		 Rfid_ReadBitField bf = new Rfid_ReadBitField();
		 bf.SetBitCount(dataLengthInBits);
		 bf.SetDataFormat(dataType);
		 bf.SetFieldId(fieldIdentifier);
		 AddBitField(bf);
	}
	
	public RfidRead(Rfid_ReadProperties rfidProps, Rfid_ReadBitField firstBitField) {
		this.props = rfidProps;
		AddBitField(firstBitField);
	}
	
	/**
	 * Fields keep insertion order, which is the order their lines are emitted; the total bit count
	 * in the properties is not changed here.
	 */
	public void AddBitField(Rfid_ReadBitField rfidBitFieldToAdd) {
		if (bitFields == null)
			bitFields = new ArrayList<Rfid_ReadBitField>();
		bitFields.add(rfidBitFieldToAdd);
	}

	@Override
	public String toString() {
		cmd.ClearParameterLines();
		ITsplParamLine<String> param = cmd.GetNewParameterLine(",");
		List<String> parms = param.GetParameters();
		parms.clear();
		if (props != null) {
			// When both passwords are set, the UNLOCK form wins; e.g. an empty unlock password and
			// a perma-unlock password of 1234 give PERMAUNLOCK1234, followed by the password
			// format.
			if (!props.GetUnlockPW().isEmpty() || !props.GetPermaUnLockPW().isEmpty()) {
				String unlockPwParm = (props.GetUnlockPW().isEmpty()) ? "PERMAUNLOCK" + props.GetPermaUnLockPW() : "UNLOCK" + props.GetUnlockPW();
				parms.add(unlockPwParm);
				parms.add(GetRfidFormat(props.GetPWFormat()));
			}
			parms.add(Integer.toString(props.GetBitCountTotal()));
			parms.add(Integer.toString(props.GetOffsetFromStart()));
			parms.add(GetRfidMemBlock(props.GetMemoryBlock()));
			if (!props.GetAesKey().isEmpty()) {
				parms.add("KEY1 " + props.GetAesKey());
			}
		}
		// The tag comes from the field id, as VERIFY names it: ids 7, 0 and 2 give DF7, DF1 and
		// DF2.
		for (Rfid_ReadBitField bf : bitFields) {
			param = cmd.GetNewParameterLine("\r\n");
			parms = param.GetParameters();
			parms.add(Integer.toString(bf.GetBitCount()));
			String df = bf.GetFieldTag();
			parms.add(df);
			parms.add(TSPL.GetRfidFormat(bf.GetDataFormat()));
		}
		return cmd.toString();
	}

}
