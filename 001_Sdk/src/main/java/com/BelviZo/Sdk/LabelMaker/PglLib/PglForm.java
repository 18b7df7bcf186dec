package com.BelviZo.Sdk.LabelMaker.PglLib;

import java.util.ArrayList;
import java.util.List;

/**
 * PglForm.java
 * PGL Form commands that wrap about all the cmds that generate output
 */
public class PglForm {

    //region Private Members
    private List<Object> pglObjects = new ArrayList<>();

    private String name;

    private boolean deleteAfterUse = true;

    //endregion

    //region PGL Command Implementation

    /**
     * (C) Initializes a new instance of the PglForm Class
     *
     * @param formName The name of the PGL Form (for CREATE and EXECUTE)
     */
    public PglForm(String formName) {
        name = formName;
    }

    /**
     * (P) Returns the name of the Form
     */
    public String GetName() {
        return name;
    }

    /**
     * Sets the name of the form
     */
    public void SetName(String name) {
        this.name = name;
    }

    /**
     * (P) Returns the flag for deleting the form after its use
     */
    public boolean IsDeleteAfterUse() {
        return deleteAfterUse;
    }
    public void SetDeleteAfterUse(boolean deleteAfterUse) {
        this.deleteAfterUse = deleteAfterUse;
    }

    /**
     * Puts the input string as-is into the stream (adds new lines on the outside)
     */
    public void RawContent(String rawContent) {
        // CRLF on both sides keeps the raw text on its own lines whatever objects surround it. The
        // text is inserted without escaping.
        pglObjects.add("\r\n" + rawContent + "\r\n");
    }

    //region Specific PGL Commands in Form

    public void Scale(PGL.SCALE_UNITS units, int horzRes, int vertRes) {
        pglObjects.add(new Scale(units, horzRes, vertRes));
    }

    public void Box(int lineThickness, int startRow, int startCol, int endRow, int endCol) {
        pglObjects.add(new Box(lineThickness, startRow, startCol, endRow, endCol));
    }

    public void Line(int lineThickness, int startRow, int startCol, int endRow, int endCol) {
        pglObjects.add(new Line(lineThickness, startRow, startCol, endRow, endCol));
    }

    public void Text(int startRow, int startCol, int vertExpand, int horzExpand, String data) {
        pglObjects.add(new Alphanumeric(startRow, startCol, vertExpand, horzExpand, data));
    }

    public void Barcode_1D(PGL.Barcode_Type1D bcdType, int startRow, int startCol, String bcdData) {
        pglObjects.add(new Barcode1D(bcdType, startRow, startCol, bcdData));
    }

    public void Barcode_1D(Barcode_1D_Properties bcdSetup, int startRow, int startCol, String bcdData) {
        pglObjects.add(new Barcode1D(bcdSetup, startRow, startCol, bcdData));
    }

    public void Barcode_2D(PGL.Barcode_Type2D bcdType, int startRow, int startCol, String bcdData) {
        pglObjects.add(new Barcode2D(bcdType, startRow, startCol, bcdData));
    }

    public void Barcode_2D(Barcode_2D_Properties bcdSetup, int startRow, int startCol, String bcdData) {
        pglObjects.add(new Barcode2D(bcdSetup, startRow, startCol, bcdData));
    }

    /**
     * Calls the RFID Write with the relevant props
     */
    public void Rfid_Write(Rfid_WriteProperties writeProps, Rfid_WriteBitField bitField) {
        RfidWrite rf1 = new RfidWrite(writeProps, bitField);
        pglObjects.add(rf1);
    }

    public void Rfid_Write(PGL.Rfid_MemBlock memBank, PGL.Rfid_Format dataFormat, int bitCount, String data) {
        RfidWrite rf1 = new RfidWrite(memBank, dataFormat, bitCount, data);
        pglObjects.add(rf1);
    }

    /**
     * Any object is accepted. It is written out via toString, so it must render itself as PGL
     * text, and a null entry makes GetAsString throw.
     */
    public void AddPglObject(Object pglObject) {
        pglObjects.add(pglObject);
    }

    /**
     * Adds the commands necessary to verify the data in the specified bit field
     */
    public void Rfid_Verify(Rfid_ReadProperties readProps, Rfid_ReadBitField readBitField) {
        // The read is added before the verify because output follows list order. The tag and
        // format are taken from the bit field now, while the read keeps the bit field object
        // itself.
        RfidRead rfRead = new RfidRead(readProps, readBitField);
        Verify verifyData = new Verify();

        // setup the data that needs to be verified
        verifyData.SetFieldTag(readBitField.GetFieldTag());
        verifyData.SetReportFormat(readBitField.GetDataFormat());

        // include in the PGL Object list
        pglObjects.add(rfRead);
        pglObjects.add(verifyData);
    }

    //endregion

    /**
     * (P) Returns the Form as a string useful for sending out to the printer
     */
    public String GetAsString() {
        // Output layout: ~CREATE;name;X, then each object in insertion order, then END,
        // ~EXECUTE;name, ~NORMAL and optionally ~DELETE FORM;name. An empty form still yields
        // every frame line.
        StringBuilder formStr = new StringBuilder(1024);

        // form data
        formStr.append(PGL.DELIMITER_SFCC).append("CREATE").append(PGL.DELIMITER_PARAMS).append(name).append(PGL.DELIMITER_PARAMS).append("X").append(PGL.LINE_TERMINATOR);

        // generate all PGL statements, with their order specified by the list order
        for (Object obj : pglObjects) {
            formStr.append(obj.toString());
        }

        // Form end
        formStr.append(PGL.LINE_TERMINATOR).append("END").append(PGL.LINE_TERMINATOR);

        // execution data
        formStr.append(PGL.DELIMITER_SFCC).append("EXECUTE").append(PGL.DELIMITER_PARAMS).append(name).append(PGL.LINE_TERMINATOR);
        formStr.append(PGL.DELIMITER_SFCC).append("NORMAL").append(PGL.LINE_TERMINATOR);

        // delete at end?
        if (this.deleteAfterUse) {
            formStr.append(PGL.DELIMITER_SFCC).append("DELETE FORM").append(PGL.DELIMITER_PARAMS).append(name).append(PGL.LINE_TERMINATOR);
        }

        return formStr.toString();
    }

    /**
     * Returns the PGL Form Commands as a PGL script formatted for output to the printer
     */
    @Override
    public String toString() {
        // Delegates so that a form can itself be added as an object to another stream.
        return GetAsString().toString();
    }

    //endregion
}
