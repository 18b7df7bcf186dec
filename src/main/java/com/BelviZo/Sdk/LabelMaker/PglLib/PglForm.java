/*
 * Builds the text of one PGL form. The add methods append command objects to an ordered list, and
 * GetAsString wraps their text in the form's create, end, execute and normal-mode commands. Each
 * object is turned into text by its toString only when the form is rendered, so later changes to
 * an added object still show up in the output. The form name is written into the create, execute
 * and delete commands, so it must be set before rendering.
 */
package com.BelviZo.Sdk.LabelMaker.PglLib;

import java.util.ArrayList;
import java.util.List;

public class PglForm
{
    private String name;
    private boolean deleteAfterUse;
    /**
     * Holds entries in the order they were added, which is the order their text appears in the
     * form. Entries may be any object, since only toString is used.
     */
    private List<Object> pglObjects = new ArrayList<>();

    public PglForm(String formName)
    {
        // New forms default to deletion, so the rendered text ends with a DELETE FORM command
        // unless this is turned off.
        deleteAfterUse = true;
        name = formName;
    }

    public String GetName()
    {
        return name;
    }

    public void SetName(String name)
    {
        this.name = name;
    }

    public boolean IsDeleteAfterUse()
    {
        return deleteAfterUse;
    }

    public void SetDeleteAfterUse(boolean deleteAfterUse)
    {
        this.deleteAfterUse = deleteAfterUse;
    }

    public void RawContent(String data)
    {
        // The terminator on both sides keeps the raw text on its own lines, whatever entries come
        // before or after it.
        pglObjects.add(PGL.LINE_TERMINATOR + data + PGL.LINE_TERMINATOR);
    }

    public void Scale(PGL.SCALE_UNITS units, int horzRes, int vertRes)
    {
        pglObjects.add(new Scale(units,  horzRes, vertRes));
    }

    public void Box(int lineThickness, int startRow, int startCol, int endRow, int endCol)
    {
        pglObjects.add(new Box(lineThickness, startRow, startCol, endRow, endCol));
    }

    public void Line(int lineThickness, int startRow, int startCol, int endRow, int endCol)
    {
        pglObjects.add(new Line(lineThickness, startRow, startCol, endRow, endCol));
    }

    public void Text(int startRow, int startCol, int vertExpand, int horzExpand, String data)
    {
        pglObjects.add(new Alphanumeric(startRow, startCol, vertExpand, horzExpand, data));
    }

    public void Barcode_1D(PGL.Barcode_Type1D bcdType, int startRow, int startCol, String bcdData)
    {
        pglObjects.add(new Barcode1D(bcdType, startRow, startCol, bcdData));
    }

    public void Barcode_1D(Barcode_1D_Properties bcdSetup, int startRow, int startCol, String bcdData)
    {
        pglObjects.add(new Barcode1D(bcdSetup, startRow, startCol, bcdData));
    }

    public void Barcode_2D(PGL.Barcode_Type2D bcdType, int startRow, int startCol, String bcdData)
    {
        pglObjects.add(new Barcode2D(bcdType, startRow, startCol, bcdData));
    }

    public void Barcode_2D(Barcode_2D_Properties bcdSetup, int startRow, int startCol, String bcdData)
    {
        pglObjects.add(new Barcode2D(bcdSetup, startRow, startCol, bcdData));
    }

    public void Rfid_Write(Rfid_WriteProperties writeProps, Rfid_WriteBitField bitField)
    {
        pglObjects.add(new RfidWrite(writeProps, bitField));
    }

    public void Rfid_Write(PGL.Rfid_MemBlock memBank, PGL.Rfid_Format dataFormat, int bitCount, String data)
    {
        pglObjects.add(new RfidWrite(memBank, dataFormat, bitCount, data));
    }

    /**
     * Lets callers add any command object; whatever its toString returns is copied verbatim
     * between the create and end lines.
     */
    public void AddPglObject(Object pglObject)
    {
        pglObjects.add(pglObject);
    }

    public void Rfid_Verify(Rfid_ReadProperties readProps, Rfid_ReadBitField readBitField)
    {
        // The read is added before the verify entry, so the verify follows the read in the form.
        // The verify takes the read field's tag and data format, so both entries name the same
        // field.
        RfidRead rfRead = new RfidRead(readProps, readBitField);
        Verify verifyData = new Verify();
        verifyData.SetFieldTag(readBitField.GetFieldTag());
        verifyData.SetReportFormat(readBitField.GetDataFormat());

        pglObjects.add(rfRead);
        pglObjects.add(verifyData);
    }

    public void Picture(int sr, int sc, String logoName)
    {
        pglObjects.add(new Picture(sr, sc, logoName));
    }

    public String GetAsString()
    {
        StringBuilder formStr = new StringBuilder(1024);

        // Create the PGL form
        formStr.append(PGL.DELIMITER_SFCC).append("CREATE").append(PGL.DELIMITER_PARAMS).append(name).append(
            PGL.DELIMITER_PARAMS).append("X").append(PGL.LINE_TERMINATOR);

        // Iterate thru PGL instruction for form
        for (Object obj : pglObjects)
        {
            formStr.append(obj.toString());
        }
        // End the form
        formStr.append(PGL.LINE_TERMINATOR).append("END").append(PGL.LINE_TERMINATOR);

        // execute form
        formStr.append(PGL.DELIMITER_SFCC).append("EXECUTE").append(PGL.DELIMITER_PARAMS).append(name).append(
            PGL.LINE_TERMINATOR);
        // normal mode
        formStr.append(PGL.DELIMITER_SFCC).append("NORMAL").append(PGL.LINE_TERMINATOR);

        // delete form
        if (deleteAfterUse)
            formStr.append(PGL.DELIMITER_SFCC).append("DELETE FORM").append(PGL.DELIMITER_PARAMS).append(name).append(
                PGL.LINE_TERMINATOR);

        // For a form named LBL with deletion on, the text runs ~CREATE;LBL;X, the entries, END,
        // ~EXECUTE;LBL, ~NORMAL, ~DELETE FORM;LBL, with lines ending in CRLF.
        return formStr.toString();
    }

    @Override
    public String toString()
    {
        // Delegates to GetAsString so the form can be sent or concatenated directly as a string.
        return GetAsString();
    }
}
