package com.BelviZo.Sdk.LabelMaker.TsplLib;

import com.BelviZo.Sdk.LabelMaker.Defaults;

import java.util.ArrayList;
import java.util.List;

/**
 * Form is a storage buffer to define part or all of a printing format with
 * TSPL. Form objects can be barcode, text and graphics; when the form is
 * converted to a string, all objects inside the form are written out in TSPL.
 */

public class TsplForm {
    /**
     * Objects are kept in call order and written out in that order. Each one's toString must
     * produce complete TSPL text, including its own line ending.
     */
    private List<Object> tsplObjects = new ArrayList<>();

    private String name;

    private boolean deleteAfterUse = true;

    /**
     * Constructor
     *
     * @param formName a name for the form object
     */
    public TsplForm(String formName) {
        this.name = formName;
    }

    /**
     * Get the name of the form.
     *
     * @return The name of the form.
     */
    public String GetName() {
        return name;
    }

    /**
     * Set the name of the form to a new value.
     *
     * @param name The name of the form.
     */
    public void SetName(String name) {
        this.name = name;
    }

    /**
     * Gets the value determining whether or not to delete form after it is used.
     *
     * @return True if the form will be deleted after it is used, and false if it
     *         will be retained in the printer's memory after it is used.
     */
    public boolean IsDeleteAfterUse() {
        return deleteAfterUse;
    }

    /**
     * Sets the flag determining whether or not to delete the form after it is used.
     *
     * @param deleteAfterUse true the form will be deleted after being used, or
     *                       false to keep it in the printer's memory
     */
    public void SetDeleteAfterUse(boolean deleteAfterUse) {
        this.deleteAfterUse = deleteAfterUse;
    }

    /**
     * Insert raw Tspl command strings into the form buffer.
     *
     * @param rawContent Tspl command strings.
     */
    public void RawContent(String rawContent) {
        // The raw text is wrapped in line terminators on both sides. This keeps it on its own
        // lines even when it has no line endings of its own, at the cost of possible blank lines.
        tsplObjects.add(TSPL.LINE_TERMINATOR + rawContent + TSPL.LINE_TERMINATOR);
    }

    /**
     * Add scale buffer to form raw object
     *
     * @param units   units for origin scaling (distances and sizes).
     * @param horzRes The horizontal origin scale in dpi(dots per inch) (printer
     *                resolution).
     * @param vertRes The vertical origin scale in dpi(dots per inch).
     */
    public void Scale(TSPL.SCALE_UNITS units, int horzRes, int vertRes) {
        tsplObjects.add(new Scale(units, horzRes, vertRes));
    }

    /**
     * Add Box buffer to form raw object
     *
     * @param lineThickness thickness of the line and box.
     * @param startRow      start row of the rectangle.
     * @param startCol      start column of the rectangle.
     * @param endRow        end row of the rectangle.
     * @param endCol        end column of the rectangle.
     */
    public void Box(int lineThickness, int startRow, int startCol, int endRow, int endCol) {
        tsplObjects.add(new Box(lineThickness, startRow, startCol, endRow, endCol));
    }

    /**
     * Add Line buffer to form raw object
     *
     * @param lineThickness thickness of line.
     * @param startRow      start row of the line.
     * @param startCol      start column of the line.
     * @param endRow        end row of the line.
     * @param endCol        end column of the line.
     */
    public void Line(int lineThickness, int startRow, int startCol, int endRow, int endCol) {
        tsplObjects.add(new Line(lineThickness, startRow, startCol, endRow, endCol));
    }

    /**
     * Add Alphanumeric buffer to form raw object
     *
     * @param startRow  Row of top left point for the text to print
     * @param startCol  Column of top left point for the text to print
     * @param vertExpand  vertical expansion
     * @param horzExpand  horizontal expansion
     * @param data    The actual text data to print
     */
    public void Text(int startRow, int startCol, int vertExpand, int horzExpand, String data) {
        tsplObjects.add(new Alphanumeric(startRow, startCol, vertExpand, horzExpand, data));
    }

    /**
     * Add 1D barcode to the form buffer.
     *
     * @param bcdType 1D bar code types.
     * @param startRow bcdStart is top-left position of bar code.
     * @param startCol bcdStart is top-left position of bar code.
     * @param bcdData   bcdData is string of bar code data.
     */
    public void Barcode_1D(TSPL.Barcode_Type1D bcdType, int startRow, int startCol, String bcdData) {
        tsplObjects.add(new Barcode1D(bcdType, startRow, startCol, bcdData));
    }

    /**
     * Add 1D barcode to form raw object.
     *
     * @param bcdSetup 1D Barcode setup
     * @param startRow Starting origin coordinate rows.
     * @param startCol Starting origin coordinate columns.
     * @param bcdData   bcdData is string of bar code data,
     */
    public void Barcode_1D(Barcode_1D_Properties bcdSetup, int startRow, int startCol, String bcdData) {
        tsplObjects.add(new Barcode1D(bcdSetup, startRow, startCol, bcdData));
    }

    /**
     * Add 2D barcode to Form raw object
     *
     * @param bcdType 2D bar code types.
     * @param startRow bcdStart is top-left position of bar code.
     * @param startCol bcdStart is top-left position of bar code.
     * @param bcdData   bcdData is string of bar code data.
     */
    public void Barcode_2D(TSPL.Barcode_Type2D bcdType, int startRow, int startCol, String bcdData) {
        tsplObjects.add(new Barcode2D(bcdType, startRow, startCol, bcdData));
    }

    /**
     * Add 2D barcode to Form raw object
     *
     * @param bcdSetup 2D barcode setup
     * @param startRow (row|column) Starting origin coordinate.
     * @param startCol (row|column) Starting origin coordinate.
     * @param bcdData   bcdData is string of bar code (2D) data.
     */
    public void Barcode_2D(Barcode_2D_Properties bcdSetup, int startRow, int startCol, String bcdData) {
        tsplObjects.add(new Barcode2D(bcdSetup, startRow, startCol, bcdData));
    }

    /**
     * Write Data to RFID tag
     *
     * @param writeProps The Rfid_WriteProperties for this write
     * @param bitField     The tag bit fields
     */
    public void Rfid_Write(Rfid_WriteProperties writeProps, Rfid_WriteBitField bitField) {
        tsplObjects.add(new RfidWrite(writeProps, bitField));
    }

    /**
     * Write Data to RFID tag
     *
     * @param memBank     The tags memory banks to write to
     * @param dataFormat   The format of the data in the data written
     * @param bitCount    The number of bits in the data to write
     * @param data The data to write to the tag
     */
    public void Rfid_Write(TSPL.Rfid_MemBlock memBank, TSPL.Rfid_Format dataFormat, int bitCount, String data) {
        tsplObjects.add(new RfidWrite(memBank, dataFormat, bitCount, data));
    }

    /**
     * Insert an external object buffer to form, the object must implement
     * toString() method to get corresponding TSPL command.
     *
     * @param tsplObject You can pass any TsplLib object to the library.
     */
    public void AddTsplObject(Object tsplObject) {
        // Any object is accepted. A null stored here is only detected later, when toString throws
        // NullPointerException.
        tsplObjects.add(tsplObject);
    }

    /**
     * Verify RFID tag data. Adds an RFID read of the given bit field followed by
     * a verify command that reports the read data in the field's data format.
     *
     * @param readProps The Rfid_ReadProperties for this read
     * @param readBitField The tag bit fields
     */
    public void Rfid_Verify(Rfid_ReadProperties readProps, Rfid_ReadBitField readBitField) {
        // The read is added before the verify, which reports the same field tag in the field's
        // data format. Swapping the two adds would place the verify ahead of the read.
        RfidRead rfRead = new RfidRead(readProps, readBitField);
        Verify verifyData = new Verify();
        verifyData.SetFieldTag(readBitField.GetFieldTag());
        verifyData.SetReportFormat(readBitField.GetDataFormat());

        tsplObjects.add(rfRead);
        tsplObjects.add(verifyData);
    }

    /**
     * Prints a BMP stored in the Firelabel memory by its filename
     *
     * @param sr       skipping of row.<br>
     *                 For black & white DOT matrix images
     * @param sc       skipping of column<br>
     *                 For black & white DOT matrix images
     * @param logoName The image name
     */
    public void Picture(int sr, int sc, String logoName) {
        tsplObjects.add(new Picture(sr, sc, logoName));
    }

    /**
     * Get a string containing the entire form in TSPL
     *
     * @return A StringBuilder with the form in TSPL
     */
    private StringBuilder GetAsString() {
        // The starting capacity of 1024 is only a sizing hint, and the builder grows as needed.
        StringBuilder formStr = new StringBuilder(1024);
        // The output is always laid out in this order: REM begin, CLS, DPI, the default font "1"
        // with its FH and FV, the stored objects, PRINT 1, then REM end. The list is left
        // untouched, so repeated calls give the same text.
        formStr.append("REM ").append(name).append(" FORM BEGIN").append(TSPL.LINE_TERMINATOR);
        // CLS comes before any object, so the image buffer is cleared before anything is drawn.
        formStr.append("CLS").append(TSPL.LINE_TERMINATOR);

        // The resolution is read from Defaults when the text is built, not when objects are added.
        // The cast drops any fraction, so 203.9 becomes 203.
        formStr.append("DPI = ")
                .append(Integer.toString((int) Defaults.GetPrinterResolution().GetDotsPerInch()))
                .append(TSPL.LINE_TERMINATOR);

        // The default font is set before any object, so text without its own FONT uses built-in
        // font 1 with FH 8 and FV 12.
        String initFont = "1";
        int[] initFontSize = TSPL.GetBuildInFontSize(initFont);
        formStr.append("FONT$ = \"").append(initFont).append("\"").append(TSPL.LINE_TERMINATOR);
        formStr.append("FH = ").append(initFontSize[0]).append(TSPL.LINE_TERMINATOR);
        formStr.append("FV = ").append(initFontSize[1]).append(TSPL.LINE_TERMINATOR);

        for (Object tsplObject : tsplObjects) {
            formStr.append(tsplObject.toString());
        }

        // Exactly one copy is always printed.
        formStr.append("PRINT 1").append(TSPL.LINE_TERMINATOR);
        formStr.append("REM ").append(name).append(" FORM END").append(TSPL.LINE_TERMINATOR);
        return formStr;
    }

    /**
     * Get a TSPL form
     *
     * @return The TSPL form as a string
     */
    @Override
    public String toString() {
        // The whole form is rebuilt on every call.
        return GetAsString().toString();
    }
}
