/*
 * Builds the text of a TSPL "RFID WRITE" command from the inherited memory block, password, offset
 * and data. All fields go on one parameter line ending in CRLF, and toString throws
 * IllegalArgumentException for a password type other than None or Lock.
 */
package com.BelviZo.Sdk.LabelMaker.TSPL;

import com.BelviZo.Sdk.LabelMaker.Enum.RfidMemBlockEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.RfidPasswordTypeEnum;
import com.BelviZo.Sdk.LabelMaker.TsplLib.ARfidWrite;
import com.BelviZo.Sdk.LabelMaker.TsplLib.ITsplParamLine;
import com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL;
import com.BelviZo.Sdk.LabelMaker.TsplLib.TsplCmd;

import java.util.List;

public class RfidWrite extends ARfidWrite
{
	public RfidWrite()
	{
		super();
	}
	
	public RfidWrite(RfidMemBlockEnum memBlock, String data)
	{
		super(memBlock, data);
	}
	
	@Override
	public String toString()
	{
		TsplCmd cmd = new TsplCmd(false, "RFID WRITE", "\r\n");
		cmd.ClearParameterLines();
		
		// Assign parameters
		ITsplParamLine<String> paramLine = cmd.GetNewParameterLine("\r\n");
		paramLine.SetPrefix("");
		List<String> params = paramLine.GetParameters();
		params.clear();
		
		// <Lock type>
		if(GetPasswordType() != RfidPasswordTypeEnum.None)
		{
			// None sends "0" as the lock field, and Lock sends the stored password.
			if(GetPasswordType() == RfidPasswordTypeEnum.Lock)
			{
				params.add(GetPassword());
			}
			else
			{
				throw new IllegalArgumentException("Invalid Password Type");
			}
		}
		else
		{
			params.add("0");
		}
		// <Data format>
		params.add(TSPL.GetRfidFormat(TSPL.Rfid_Format.Hex)); // Always HEX format
		// <Offset from start>		
		params.add(String.format("%X", GetOffsetFromStart()));
		// <Number of bits>
		// String length * 4 bits
		int numBits = GetData() != null ? GetData().length() * 4 : 0;
		// Each hex character holds 4 bits, so data "A1F0" gives 16, and null data gives 0.
		params.add(Integer.toString(numBits));
		// <Memory block>
		params.add(Translate.ToTspl.RfidMemBlock(GetMemory()));
		// <Data>
		if(GetData() != null && !GetData().isEmpty())
		{
			// The data is wrapped in a frame character chosen from the data itself, and null or
			// empty data adds no data field.
			char frameChar = TSPL.GetPrintableDataFrameChar(GetData());
			params.add( frameChar + GetData() + frameChar );
		}
		
		return cmd.toString();
	}
}
