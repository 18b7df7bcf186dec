package com.BelviZo.Sdk.LabelMaker.PglLib;

import java.util.ArrayList;
import java.util.List;

/**
 * RfidWrite class for generating RFID writes (RFWTAG command)
 */
public class RfidWrite {

    //region Private Members

    private PglCmd cmd;

    private Rfid_WriteProperties props;

    private List<Rfid_WriteBitField> bitFields = new ArrayList<>();

    //endregion

    //region Constructors

    /**
     * Default Constructor - defaults cmd to RFWTAG
     */
    public RfidWrite() {
        // The "\r\nSTOP" suffix closes the RFWTAG block after the field lines.
        cmd = new PglCmd(false, "RFWTAG", "\r\nSTOP");
        props = new Rfid_WriteProperties();
    }

    /**
     * Assumes a single bit field
     */
    public RfidWrite(PGL.Rfid_MemBlock memBank, PGL.Rfid_Format dataFormat, int bitCount, String data) {
        cmd = new PglCmd(false, "RFWTAG", "\r\nSTOP");
        props = new Rfid_WriteProperties();
        props.SetMemoryBlock(memBank);
        props.SetBitCountTotal(bitCount);

        addBitField(new Rfid_WriteBitField(bitCount, dataFormat, data));
    }

    /**
     * Initializes a new instance of the RfidWrite Class
     */
    public RfidWrite(Rfid_WriteProperties writeProps, Rfid_WriteBitField firstBitField) {
        cmd = new PglCmd(false, "RFWTAG", "\r\nSTOP");
        // Kept by reference, and null is allowed: the header parameters are then omitted.
        props = writeProps;

        addBitField(firstBitField);
    }

    //endregion

    //region Public Methods

    /**
     * Adds the specified BitField to the end of the array
     */
    public void addBitField(Rfid_WriteBitField bitFieldToAdd) {
        if (bitFields == null) bitFields = new ArrayList<>();
        bitFields.add(bitFieldToAdd);
    }

    //endregion

    @Override
    public String toString() {
        // Parameter lines are rebuilt on every call, so repeated toString calls never accumulate
        // lines.
        cmd.ClearParameterLines();
        IPglParamLine<String> paramLine = cmd.GetNewParameterLine(";");
        List<String> params = paramLine.GetParameters();
        params.clear();

        // any properties to set?
        if (props != null) {
            // lock password
            if (!props.GetLockPW().isEmpty() || !props.GetPermaLockPW().isEmpty()) {
                // LOCK takes precedence when both passwords are set. The password format is
                // written only when a password is.
                String lockCommand = props.GetLockPW().isEmpty()
                        ? "PERMALOCK" + props.GetPermaLockPW()
                        : "LOCK" + props.GetLockPW();

                // add to properties
                params.add(lockCommand);
                params.add(PGL.GetRfidFormat(props.GetPWFormat()));
            }
            params.add(Integer.toString(props.GetBitCountTotal()));
            params.add(Integer.toString(props.GetOffsetFromStart()));
            params.add(PGL.GetRfidMemBlock(props.GetMemoryBlock()));

            // add the mask (may not have this)
            if (!props.GetMask().isEmpty())
                params.add(props.GetMask());
        }

        // add in the bit fields
        for (Rfid_WriteBitField bitField : bitFields) {
            params = cmd.GetNewParameterLine("\r\n").GetParameters();
            params.add(Integer.toString(bitField.GetBitCount()));
            // A field left at InvalidFormat throws here.
            params.add(PGL.GetRfidFormat(bitField.GetDataFormat()));

            // The frame char is chosen per field so it never appears inside that field's data. For
            // example, "AB*CD" is written as "AB*CD" wrapped in '"'.
            char frameChar = PGL.GetPrintableDataFrameChar(bitField.GetData());
            params.add(frameChar + bitField.GetData() + frameChar);
        }

        return cmd.toString();
    }

}
