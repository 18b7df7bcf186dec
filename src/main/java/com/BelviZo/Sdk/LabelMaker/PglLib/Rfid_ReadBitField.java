package com.BelviZo.Sdk.LabelMaker.PglLib;

/**
 * Properties of the individual bit field to read from RFID data
 */
public class Rfid_ReadBitField {

    //region Private Fields
    private int bitCount = 0;
    /**
     * The default of -1 gives tag DF1 from GetFieldTag.
     */
    private int fieldId = -1;
    /**
     * Must be set before output, because RfidRead.toString throws on InvalidFormat.
     */
    private PGL.Rfid_Format dataFormat = PGL.Rfid_Format.InvalidFormat;
    //endregion

    //region Public Internal Properties
    /**
     * (P) Gets the bit count of the field
     */
    public int GetBitCount() {
        return bitCount;
    }
    /**
     * Sets the bit count of the field
     */
    public void SetBitCount(int bitCount) {
        this.bitCount = bitCount;
    }

    /**
     * (P) Gets the field Id (Order) of the field
     */
    public int GetFieldId() {
        return fieldId;
    }
    /**
     * Sets the field Id (Order) of the field
     */
    public void SetFieldId(int fieldId) {
        this.fieldId = fieldId;
    }

    /**
     * Gets the field reference for the bit field [DF1, DF2, etc.]
     */
    public String GetFieldTag() {
        // For example, an id of 3 gives "DF3", while 0 or a negative id gives "DF1".
        int numDF = fieldId > 0 ? fieldId : 1;
        return "DF" + numDF;
    }

    /**
     * (P) Gets the format of the data in the field
     */
    public PGL.Rfid_Format GetDataFormat() {
        return dataFormat;
    }
    /**
     * Sets the format of the data in the field
     */
    public void SetDataFormat(PGL.Rfid_Format dataFormat) {
        this.dataFormat = dataFormat;
    }


    //endregion
}
