package com.BelviZo.Sdk.LabelMaker.PglLib;

import java.util.ArrayList;
import java.util.List;

/**
 * RfidRead class for generating RFID reads (RFRTAG command)
 */
public class RfidRead {

    //region Private Members
    private PglCmd cmd;

    private Rfid_ReadProperties props;

    private List<Rfid_ReadBitField> bitFields = new ArrayList<>();

    //endregion

    //region Constructors

    /**
     * Initializes a new instance of the RfidRead Class
     */
    public RfidRead() {
        // The "\r\nSTOP" suffix closes the RFRTAG block after the field lines.
        cmd = new PglCmd(false, "RFRTAG", "\r\nSTOP");
        props = new Rfid_ReadProperties();
    }

    /**
     * Initializes a new instance of the RfidRead Class
     * Assumes a single bit field
     *
     * @param memBank     The memory bank in which the data is stored in
     * @param dataFormat  The format of the data
     * @param bitCount    The number of bits the data contains
     * @param fieldId     The field Id
     */
    public RfidRead(PGL.Rfid_MemBlock memBank, PGL.Rfid_Format dataFormat, int bitCount, int fieldId) {
        // bitCount serves as both the read total and the single field's size.
        cmd = new PglCmd(false, "RFRTAG", "\r\nSTOP");
        props = new Rfid_ReadProperties();
        props.SetMemoryBlock(memBank);
        props.SetBitCountTotal(bitCount);

        Rfid_ReadBitField bitField = new Rfid_ReadBitField();
        bitField.SetBitCount(bitCount);
        bitField.SetDataFormat(dataFormat);
        bitField.SetFieldId(fieldId);
        AddBitField(bitField);
    }

    /**
     * Initializes a new instance of the RfidRead Class
     *
     * @param readProps Initial properties of the Read
     * @param firstBitField The first bit field to read
     */
    public RfidRead(Rfid_ReadProperties readProps, Rfid_ReadBitField firstBitField) {
        cmd = new PglCmd(false, "RFRTAG", "\r\nSTOP");

        // Kept by reference, and null is allowed: the header parameters are then omitted.
        this.props = readProps;
        AddBitField(firstBitField);
    }

    //endregion

    //region Public Methods

    /**
     * Adds the specified BitField to the end of the array
     */
    public void AddBitField(Rfid_ReadBitField bitFieldToAdd) {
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
            // unlock password
            if (!props.GetUnlockPW().isEmpty() || !props.GetPermaUnLockPW().isEmpty()) {
                // UNLOCK takes precedence when both passwords are set. The password format is
                // written only when a password is.
                String unlockCommand = props.GetUnlockPW().isEmpty()
                        ? "PERMAUNLOCK" + props.GetPermaUnLockPW()
                        : "UNLOCK" + props.GetUnlockPW();

                // add to properties
                params.add(unlockCommand);
                params.add(PGL.GetRfidFormat(props.GetPWFormat()));
            }
            params.add(Integer.toString(props.GetBitCountTotal()));
            params.add(Integer.toString(props.GetOffsetFromStart()));
            params.add(PGL.GetRfidMemBlock(props.GetMemoryBlock()));

            // AES?
            if (!props.GetAesKey().isEmpty()) {
                params.add("KEY1 " + props.GetAesKey());
            }
        }

        // add in the bit fields
        for (Rfid_ReadBitField bitField : bitFields) {
            params = cmd.GetNewParameterLine("\r\n").GetParameters();
            params.add(Integer.toString(bitField.GetBitCount()));

            // The tag comes from the field id, as VERIFY names it: ids 5 then 0 give DF5 then DF1.
            String fieldTag = bitField.GetFieldTag();
            params.add(fieldTag);

            // A field left at InvalidFormat throws here.
            params.add(PGL.GetRfidFormat(bitField.GetDataFormat()));
        }

        return cmd.toString();
    }
}
