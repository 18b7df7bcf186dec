package com.BelviZo.Sdk.LabelMaker.TsplLib;

import com.BelviZo.Sdk.LabelMaker.Defaults;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects label objects in order and renders them between a fixed preamble and a single PRINT
 * when converted to a string.
 */
public class TsplForm {
    /**
     * Entries are joined with no separator, so every object added here must render complete
     * command text with its own line ending.
     */
    private List<Object> tsplObjects = new ArrayList<Object>();
    private String name;
    private boolean deleteAfterUse = true;

    public TsplForm(String formName) {
        this.name = formName;
    }


    public String GetName() {
        return name;
    }

    public void SetName(String name) {
        this.name = name;
    }

    public boolean IsDeleteAfterUse() {
        return deleteAfterUse;
    }

    public void SetDeleteAfterUse(boolean deleteAfterUse) {
        this.deleteAfterUse = deleteAfterUse;
    }

    public void RawContent(String rawContent){
        // Line breaks on both sides keep the raw text off the lines of neighbouring commands.
        tsplObjects.add("\r\n" + rawContent + "\r\n");
    }
    public void Scale(TSPL.SCALE_UNITS units, int horzRes, int vertRes){
        tsplObjects.add(new Scale(units, horzRes, vertRes));
    }

    public void Box(int lineThickness,  int startRow, int startCol, int endRow, int endCol){
        tsplObjects.add(new Box( lineThickness,  startRow,  startCol,  endRow,  endCol));
    }

    public void Line(int lineThickness,  int startRow, int startCol, int endRow, int endCol){
        tsplObjects.add(new Line( lineThickness,  startRow,  startCol,  endRow,  endCol));
    }

    public void Text(int startRow, int startCol, int vertExpand, int horzExpand, String data) {
        tsplObjects.add(new Alphanumeric(startRow, startCol, vertExpand, horzExpand, data ));
    }

    public void Barcode_1D( TSPL.Barcode_Type1D bcdType, int startRow, int startCol, String bcdData){
        tsplObjects.add(new Barcode1D(  bcdType,  startRow,  startCol,  bcdData) );
    }

    public void Barcode_1D( Barcode_1D_Properties bcdSetup, int startRow, int startCol, String bcdData){
        tsplObjects.add(new Barcode1D(  bcdSetup,  startRow,  startCol,  bcdData) );
    }


    public void Barcode_2D( TSPL.Barcode_Type2D bcdType, int startRow, int startCol, String bcdData){
        tsplObjects.add(new Barcode2D(  bcdType,  startRow,  startCol,  bcdData) );
    }

    public void Barcode_2D( Barcode_2D_Properties bcdSetup, int startRow, int startCol, String bcdData){
        tsplObjects.add(new Barcode2D(  bcdSetup,  startRow,  startCol,  bcdData) );
    }

    public void Rfid_Write(Rfid_WriteProperties writeProps,  Rfid_WriteBitField bitField ){
        RfidWrite rf1 = new RfidWrite(writeProps,bitField);
        tsplObjects.add(rf1);
    }

    public void Rfid_Write(TSPL.Rfid_MemBlock memBank, TSPL.Rfid_Format dataFormat,
                                 int bitCount, String data){
        RfidWrite rf1 = new RfidWrite(memBank, dataFormat,bitCount,data);
        tsplObjects.add(rf1);

    }

    public void AddTsplObject(Object tsplObject){
        tsplObjects.add(tsplObject);
    }



    /**
     * The read goes in first and the verify after it. The verify reuses the read field's tag and
     * data format.
     */
    public void Rfid_Verify(Rfid_ReadProperties readProps, Rfid_ReadBitField readBitField){
        RfidRead rfRead = new RfidRead(readProps,readBitField);
        Verify verifyData = new Verify();
        verifyData.SetFieldTag(readBitField.GetFieldTag());
        verifyData.SetReportFormat(readBitField.GetDataFormat());
        tsplObjects.add(rfRead);
        tsplObjects.add(verifyData);
    }

    /**
     * Builds the whole form again on each call. A null name is written as "null" in both REM
     * lines.
     */
    private StringBuilder GetAsString() {
        final StringBuilder formStr = new StringBuilder(1024);

        // Form Begin
        formStr.append("REM ").append(name).append(" FORM BEGIN").append(TSPL.LINE_TERMINATOR);

        // Clear Image Buffer
        formStr.append("CLS").append(TSPL.LINE_TERMINATOR);

        // Build Command Buffer
        final int dpiRes = (int) Defaults.GetPrinterResolution().GetDotsPerInch();
        // Resolution is read from Defaults each time the form is rendered, and the cast drops any
        // fraction.
        formStr.append("DPI = ").append(Integer.toString(dpiRes)).append(TSPL.LINE_TERMINATOR);

        // We always force the font back to the built-in default font
        final String initFont = "1";

        // Build internal font details
        final int[] initFontSize = TSPL.GetBuildInFontSize(initFont);
        // The font is reset to built-in "1" before any object, so FH and FV start at 8 and 12 on
        // every form.
        formStr.append("FONT$ = \"").append(initFont).append("\"").append(TSPL.LINE_TERMINATOR);
        formStr.append("FH = ").append(initFontSize[0]).append(TSPL.LINE_TERMINATOR);
        formStr.append("FV = ").append(initFontSize[1]).append(TSPL.LINE_TERMINATOR);

        // Objects are emitted in the order they were added.
        for (Object tsplObject : tsplObjects){
            formStr.append(tsplObject.toString());
        }
        // Each rendering prints exactly one copy.
        formStr.append("PRINT 1").append(TSPL.LINE_TERMINATOR);

        formStr.append("REM ").append(name).append(" FORM END").append(TSPL.LINE_TERMINATOR);

        return formStr;
    }

    @Override
    public String toString(){
        return  GetAsString().toString();
    }
}
