/*
 * Runs the TSPL form builder and TSPL objects through the same cases as the PGL form test, so the
 * two expected programs can be compared object by object. TSPL swaps each coordinate pair and
 * moves thickness last, keeps DPI at 300 whatever the scale, frames data in quotes, and leaves y
 * offsets as expressions for the printer to evaluate. It also checks reverse text in points mode
 * for every alignment and rotation, and the byte layout of a BMP download drawn from a system
 * font.
 */
package com.BelviZo.Sdk.LabelMaker.TsplLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.BelviZo.Sdk.LabelMaker.BarcodeItem;
import com.BelviZo.Sdk.LabelMaker.Enum.BarcodeTypeEnum_1D;
import com.BelviZo.Sdk.LabelMaker.Point;
import java.awt.Font;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** Jobs 11 and 12 for TSPL: every object of TsplForm, and text rendered as a BMP download. */
public class TsplFormTest {

    @Test
    public void formWithEveryObject() {
        TsplForm form = new TsplForm("All");
        // The scale only becomes a REM line; the header still sets DPI = 300, so the DPI
        // expressions below use 300, not 203.
        form.Scale(TSPL.SCALE_UNITS.DOT, 203, 203);
        // Box(2,10,20,100,200) comes out as BOX 20,10,200,100,2: each pair is swapped and the
        // thickness moved to the end.
        form.Box(2, 10, 20, 100, 200);
        form.Line(3, 10, 20, 10, 200);
        // The y is left as 30 - 2*FV for the printer; with FV = 12 from the header that is 30 - 24
        // = 6.
        form.Text(30, 40, 2, 2, "TXT");
        // Index 3 of this enum writes EAN13, with height INT(1.0*DPI), which is 300 dots at DPI
        // 300.
        form.Barcode_1D(TSPL.Barcode_Type1D.values()[3], 50, 60, "123");
        form.Barcode_2D(TSPL.Barcode_Type2D.QR, 70, 80, "Q");
        Rfid_WriteProperties write = new Rfid_WriteProperties();
        write.SetMemoryBlock(TSPL.Rfid_MemBlock.EPC);
        write.SetBitCountTotal(32);
        form.Rfid_Write(write, new Rfid_WriteBitField(32, TSPL.Rfid_Format.Hex, "AABBCCDD"));
        Rfid_ReadProperties read = new Rfid_ReadProperties();
        read.SetMemoryBlock(TSPL.Rfid_MemBlock.TID);
        read.SetBitCountTotal(32);
        Rfid_ReadBitField field = new Rfid_ReadBitField();
        field.SetBitCount(32);
        field.SetFieldId(2);
        field.SetDataFormat(TSPL.Rfid_Format.Hex);
        form.Rfid_Verify(read, field);
        // The picture's coordinates are swapped too, and .BMP is appended to its name.
        form.Picture(90, 100, "LOGO1");
        form.RawContent("RAW");
        assertEquals("REM All FORM BEGIN\r\nCLS\r\nDPI = 300\r\nFONT$ = \"1\"\r\nFH = 8\r\nFV = 12\r\n"
                + "REM SCALE 203,203\r\n\r\n"
                + "BOX 20,10,200,100,2\r\n\r\n"
                + "DIAGONAL 20,10,200,10,3\r\n\r\n"
                + "TEXT 40,(30 - 2*FV),FONT$,0,2,2,\"TXT\"\r\n\r\n"
                + "BARCODE 60,50,\"EAN13\",INT(1.0*DPI),0,0,2,2,\"123\"\r\n"
                + "BARCODE \r\nQRCODE,70,80,\"Q\"\r\n\r\n"
                + "RFWTAG ,32,-1,EPC\r\n32,H,\"AABBCCDD\"\r\n"
                + "RFRTAG ,32,-1,TID\r\n32,DF2,H\r\nVERIFY ,DF2,H,\"\",\"\"\r\n\r\n"
                + "PUTBMP 100,90,\"LOGO1.BMP\"\r\n\r\n"
                + "\r\nRAW\r\nPRINT 1\r\nREM All FORM END\r\n", form.toString());
        // The GS128 constant is written as EAN128.
        assertEquals("BARCODE 60,50,\"EAN128\",INT(1.0*DPI),0,0,2,2,\"123\"\r\n",
                new Barcode1D(TSPL.Barcode_Type1D.GS128, 50, 60, "123").toString());
    }

    /** The no-argument Barcode1D gets its bar widths too. */
    @Test
    public void barcodeBuiltWithoutItems() {
        com.BelviZo.Sdk.LabelMaker.TSPL.Barcode1D barcode = new com.BelviZo.Sdk.LabelMaker.TSPL.Barcode1D();
        barcode.AddBarcode(new BarcodeItem(new Point(20, 120), 60, "12345"));
        barcode.SetBarcodeType(BarcodeTypeEnum_1D.Code_128);
        // Adding the item after construction gives the same command as the label test's barcode
        // built from its item, bar widths 4,4 included.
        assertEquals("BARCODE 20,120,\"128\",INT(0.2*DPI),0,0,4,4,\"12345\"\r\n", barcode.toString());
    }

    /** Points mode sizes every REVERSE box by the points height, whatever the alignment. */
    @Test
    public void reverseBoxInPointsMode() {
        for (TSPL.AlignEnum align : new TSPL.AlignEnum[] {TSPL.AlignEnum.Left, TSPL.AlignEnum.Center, TSPL.AlignEnum.Right}) {
            for (TSPL.Rotation rotation : TSPL.Rotation.values()) {
                Alphanumeric text = new Alphanumeric(100, 50, 10, 10, "AB");
                text.SetUsingPoints(true);
                text.SetReverse(true);
                text.SetAlign(align);
                text.SetRotation(rotation);
                // Only the text after the first REVERSE is checked: it must size the box with the
                // points expression, which for 10 points at 300 DPI is INT(10*300/72*0.79) =
                // INT(32.9) = 32, and must not use FV.
                String reverse = text.toString().split("REVERSE ", 2)[1];
                assertTrue(align + " " + rotation + ": " + reverse, reverse.contains("INT(10*DPI/72*0.79)") && !reverse.contains("FV"));
            }
        }
    }

    @Test
    public void windowsFontAsBmpDownload() {
        byte[] download = Utilities.WindowsFont("HI", 0, new Font(Font.SANS_SERIF, Font.BOLD, 20), "Hello");
        // ISO-8859-1 maps each byte to one char, so the string offsets below are byte offsets into
        // the download.
        String text = new String(download, StandardCharsets.ISO_8859_1);
        // The search for the BM signature starts after the fixed prefix, skipping the BM inside
        // HI.BMP; everything before it is the header, with the byte size as its second comma
        // field.
        String header = text.substring(0, text.indexOf("BM", "DOWNLOAD \"HI.BMP\",".length()));
        assertTrue(header, header.startsWith("DOWNLOAD \"HI.BMP\","));
        int size = Integer.parseInt(header.split(",")[1]);
        // Slicing makes index 0 the bitmap's first byte; BMP fields are little-endian.
        ByteBuffer bmp = ByteBuffer.wrap(download, header.length(), size).slice().order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(header.length() + size, download.length);
        assertEquals(size, bmp.getInt(2));
        // A 14-byte file header, a 40-byte info header and two 4-byte palette colours give the
        // pixel data offset of 62, matching the 1 bit per pixel checked at offset 28.
        assertEquals(62, bmp.getInt(10));
        int width = bmp.getInt(18);
        int height = bmp.getInt(22);
        assertTrue(width > height && height > 0);
        assertEquals(1, bmp.getShort(28));
        // Each row is padded to whole 32-bit words: a width of 70 takes (70 + 31) / 32 * 4 = 12
        // bytes per row.
        assertEquals(62 + (width + 31) / 32 * 4 * height, size);
        boolean black = false;
        // Looks for a pixel byte that is neither 0xFF nor 0x00, that is, one mixing set and clear
        // bits, which a bitmap of one solid colour lacks.
        for (int i = 62; i < size; i++) {
            black |= (bmp.get(i) & 0xFF) != 0xFF && (bmp.get(i) & 0xFF) != 0;
        }
        assertTrue("no text drawn", black);
    }
}
