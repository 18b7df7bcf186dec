/*
 * Drives the PGL form builder and the PGL objects directly and compares their exact command text.
 * The cases are a form holding one of each object, a barcode whose item is added after
 * construction, a fractional height under a comma-decimal locale, and the scale command in
 * millimetres. The last case is a dot-run logo drawn from a system font, whose format is checked
 * line by line rather than by content.
 */
package com.BelviZo.Sdk.LabelMaker.PglLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.BelviZo.Sdk.LabelMaker.BarcodeItem;
import com.BelviZo.Sdk.LabelMaker.Enum.BarcodeTypeEnum_1D;
import com.BelviZo.Sdk.LabelMaker.Point;
import java.awt.Font;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import org.junit.Test;

/** Jobs 11 and 12 for PGL: every object of PglForm, and text rendered as a logo. */
public class PglFormTest {

    @Test
    public void formWithEveryObject() {
        PglForm form = new PglForm("All");
        // Unlike the high-level label, the form writes each object's numbers in the order they are
        // passed, so the box below prints 2;10;20;100;200 unchanged.
        form.Scale(PGL.SCALE_UNITS.DOT, 203, 203);
        form.Box(2, 10, 20, 100, 200);
        form.Line(3, 10, 20, 10, 200);
        form.Text(30, 40, 2, 2, "TXT");
        // The fourth Barcode_Type1D constant writes as C128B here, while index 3 of the TSPL enum
        // writes EAN13.
        form.Barcode_1D(PGL.Barcode_Type1D.values()[3], 50, 60, "123");
        form.Barcode_2D(PGL.Barcode_Type2D.QR, 70, 80, "Q");
        Rfid_WriteProperties write = new Rfid_WriteProperties();
        write.SetMemoryBlock(PGL.Rfid_MemBlock.EPC);
        write.SetBitCountTotal(32);
        // No start position is set on the properties, and the expected RFWTAG header carries -1 in
        // that place.
        form.Rfid_Write(write, new Rfid_WriteBitField(32, PGL.Rfid_Format.Hex, "AABBCCDD"));
        Rfid_ReadProperties read = new Rfid_ReadProperties();
        read.SetMemoryBlock(PGL.Rfid_MemBlock.TID);
        read.SetBitCountTotal(32);
        Rfid_ReadBitField field = new Rfid_ReadBitField();
        field.SetBitCount(32);
        field.SetFieldId(2);
        field.SetDataFormat(PGL.Rfid_Format.Hex);
        // A verify writes a read block for field 2 in hex, then a VERIFY line on DF2 whose two
        // framed values are empty.
        form.Rfid_Verify(read, field);
        form.Picture(90, 100, "LOGO1");
        // Raw content lands verbatim between blank lines, ahead of END and the execute, normal and
        // delete lines.
        form.RawContent("RAW");
        assertEquals("~CREATE;All;X\r\nSCALE;DOT;203;203\r\n"
                + "BOX\r\n2;10;20;100;200\r\nSTOP\r\n"
                + "HORZ\r\n3;10;20;200\r\nSTOP\r\n"
                + "ALPHA\r\n30;40;2;2;*TXT*\r\nSTOP\r\n"
                + "BARCODE\r\nC128B;50;60\r\n*123*\r\nSTOP\r\n"
                + "BARCODE\r\nQRCODE;70;80;*Q*\r\nSTOP\r\n"
                + "RFWTAG;32;-1;EPC\r\n32;H;*AABBCCDD*\r\nSTOP\r\n"
                + "RFRTAG;32;-1;TID\r\n32;DF2;H\r\nSTOP\r\nVERIFY;DF2;H;**;**\r\n"
                + "LOGO\r\n90;100;LOGO1\r\nSTOP\r\n"
                + "\r\nRAW\r\n\r\nEND\r\n~EXECUTE;All\r\n~NORMAL\r\n~DELETE FORM;All\r\n", form.toString());
    }

    /** The no-argument Barcode1D gets its bar widths too. */
    @Test
    public void barcodeBuiltWithoutItems() {
        com.BelviZo.Sdk.LabelMaker.PGL.Barcode1D barcode = new com.BelviZo.Sdk.LabelMaker.PGL.Barcode1D();
        barcode.AddBarcode(new BarcodeItem(new Point(20, 120), 60, "12345"));
        // The item is added before the type is set, yet the output carries the same XRD bar widths
        // and H2 height as the label built from its item.
        barcode.SetBarcodeType(BarcodeTypeEnum_1D.Code_128);
        assertEquals("BARCODE\r\nC128B;XRD4:4:5:5:8:8:9:9;H2;120;20\r\n*12345*\r\nSTOP\r\n", barcode.toString());
    }

    /** A fractional height keeps its point where the locale writes a comma; MM keeps the DOT order. */
    @Test
    public void heightDecimalMarkAndScaleOrder() {
        Locale locale = Locale.getDefault();
        // The default locale is swapped for one that writes 0,5, and the finally block restores it
        // so a failing assert does not leave it set for later tests in the same JVM.
        Locale.setDefault(Locale.GERMANY);
        try {
            Barcode_1D_Properties props = new Barcode_1D_Properties();
            props.SetType(PGL.Barcode_Type1D.values()[3]);
            props.SetHeight(0.5f);
            // Only the type and height are set, so no XRD field appears, and the height stays H0.5
            // despite the locale.
            assertEquals("BARCODE\r\nC128B;H0.5;50;60\r\n*123*\r\nSTOP\r\n", new Barcode1D(props, 50, 60, "123").toString());
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals("SCALE;MM;300;200\r\n", new Scale(PGL.SCALE_UNITS.MM, 300, 200).toString());
    }

    @Test
    public void windowsFontAsLogo() {
        // The 90 passed here gives a logo taller than wide, so rows must exceed columns; the TSPL
        // test passes 0 and expects a bitmap wider than tall.
        String logo = new String(Utilities.WindowsFont("HI", 90, new Font(Font.SANS_SERIF, Font.BOLD, 20), "Hello"),
                StandardCharsets.UTF_8);
        String[] lines = logo.split("\n");
        String[] header = lines[0].split(";");
        assertEquals("~LOGO", header[0]);
        assertEquals("HI", header[1]);
        assertEquals("DOTS", header[4]);
        int rows = Integer.parseInt(header[2]);
        int cols = Integer.parseInt(header[3]);
        assertTrue(rows > cols);
        assertEquals("END", lines[lines.length - 1]);
        // Each body line is a row number followed by dot runs such as 3-7, each 1-based, with
        // start not above end and end within the column count.
        for (int i = 1; i < lines.length - 1; i++) {
            String[] runs = lines[i].split(";");
            assertTrue(Integer.parseInt(runs[0]) <= rows);
            for (int r = 1; r < runs.length; r++) {
                String[] range = runs[r].split("-");
                assertTrue(runs[r], 1 <= Integer.parseInt(range[0]) && Integer.parseInt(range[0]) <= Integer.parseInt(range[1])
                        && Integer.parseInt(range[1]) <= cols);
            }
        }
        // Beyond the header and END there must be at least two row lines, so some dots were drawn.
        assertTrue(lines.length > 3);
    }
}
