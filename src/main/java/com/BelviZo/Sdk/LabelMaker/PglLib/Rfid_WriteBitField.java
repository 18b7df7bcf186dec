package com.BelviZo.Sdk.LabelMaker.PglLib;

/**
 * Properties and data of the individual bit field to write to RFID data
 */
public class Rfid_WriteBitField {

    //region Private Fields
    private int bitCount = 0;
    /**
     * Must be set before output, because RfidWrite.toString throws on InvalidFormat.
     */
    private PGL.Rfid_Format dataFormat = PGL.Rfid_Format.InvalidFormat;
    /**
     * A null value makes RfidWrite.toString throw when choosing the frame char.
     */
    private String data = "";
    //endregion

    //region Constructors

    public Rfid_WriteBitField() {
    }

    /**
     * Constructor to setup the bit field with its size, format and data
     */
    public Rfid_WriteBitField(int bitCount, PGL.Rfid_Format dataFormat, String data) {
        // Values are stored without range or null checks.
        this.bitCount = bitCount;
        this.dataFormat = dataFormat;
        this.data = data;
    }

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

    /**
     * (P) Gets the data in the field
     */
    public String GetData() {
        return data;
    }
    /**
     * Sets the data in the field
     */
    public void SetData(String data) {
        this.data = data;
    }

    //endregion
}
