/*
 * Builds the PGL RFWTAG ... STOP command that writes hex data to an RFID memory bank. The first,
 * semicolon-separated line holds an optional lock keyword with password and the hex format marker,
 * then the bit count, start offset and bank keyword. When data is present, a second line repeats
 * the bit count and hex format and carries the framed data.
 */
package com.BelviZo.Sdk.LabelMaker.PGL;

import com.BelviZo.Sdk.LabelMaker.Enum.RfidMemBlockEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.RfidPasswordTypeEnum;
import com.BelviZo.Sdk.LabelMaker.PglLib.ARfidWrite;
import com.BelviZo.Sdk.LabelMaker.PglLib.IPglParamLine;
import com.BelviZo.Sdk.LabelMaker.PglLib.PGL;
import com.BelviZo.Sdk.LabelMaker.PglLib.PglCmd;

import java.util.List;

public class RfidWrite extends ARfidWrite {
    public RfidWrite() {
        super();
    }

    public RfidWrite(RfidMemBlockEnum memBlock, String data) {
        super(memBlock, data);
    }

    @Override
    public String toString() {
        PglCmd cmd = new PglCmd(false, "RFWTAG", "\r\nSTOP");
        cmd.ClearParameterLines();

        IPglParamLine<String> paramLine;
        List<String> params;
        paramLine = cmd.GetNewParameterLine(";");
        params = paramLine.GetParameters();
        params.clear();
        // The lock prefix is written only when a lock type is chosen and the password is
        // non-empty. The password must not be null here, since isEmpty is called on it.
        if ((GetPasswordType() != RfidPasswordTypeEnum.None) && !GetPassword().isEmpty()) {
            params.add(Translate.ToPgl.RfidLockType(GetPasswordType()) + GetPassword());
            params.add(PGL.GetRfidFormat(PGL.Rfid_Format.Hex));
        }
        // Data is hex: 4 bits per character
		int numBits = GetData().length() * 4;
		// For example, 24 hex characters give 96 bits, and this same count is repeated on the data
		// line.
		params.add(Integer.toString(numBits));
        params.add(Integer.toString(GetOffsetFromStart()));
        params.add(Translate.ToPgl.RfidMemBlock(GetMemory()));
        

        //Add Encoded Data
        if (!GetData().isEmpty()) {
            // With empty data no data line is added, leaving only the header line with a bit count
            // of 0.
            paramLine = cmd.GetNewParameterLine("\r\n");
            params = paramLine.GetParameters();
            params.add(Integer.toString(numBits));
            params.add(PGL.GetRfidFormat(PGL.Rfid_Format.Hex));
            char frameChar = PGL.GetPrintableDataFrameChar(GetData());
            params.add(frameChar + GetData() + frameChar);
        }

        return cmd.toString();
    }
}
