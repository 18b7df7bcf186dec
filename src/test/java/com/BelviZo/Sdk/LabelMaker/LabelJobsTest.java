package com.BelviZo.Sdk.LabelMaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.BelviZo.Sdk.LabelMaker.Enum.AlignEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.AztecCodeTypeEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.BarcodeTypeEnum_1D;
import com.BelviZo.Sdk.LabelMaker.Enum.MaxicodeModeEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.Pdf417ErrCorrectionEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.QRCodeManualEncodingEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.RfidMemBlockEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.RfidPasswordTypeEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.RotateEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.ScaleEnum;
import com.BelviZo.Sdk.LabelMaker.PglLib.PGL;
import com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL;
import com.BelviZo.Sdk.Utilities.Tuple;
import java.util.List;
import org.junit.Test;

/** Jobs 1 and 4 to 10: the high-level label items of both languages. */
public class LabelJobsTest {

    private static final Point START = new Point(10, 20);
    private static final String OSS = "[)>\u001e01\u001d24123456789\u001d840\u001d001\u001dREST\u001e\u0004";

    @Test
    public void unitConversions() {
        PrintResolution dpi300 = new PrintResolution(300, ScaleEnum.Inch);
        PrintPlane inch = new PrintPlane(new Ruler(ScaleEnum.Inch), dpi300);
        assertEquals(150f, inch.ToDots(0.5f), 0.001f);
        assertEquals(36f, inch.ToPoints(0.5f), 0.001f);
        assertEquals(12.7f, inch.ToMM(0.5f), 0.001f);
        assertEquals(118.11f, inch.MMToDots(10f), 0.01f);
        assertEquals(72f, inch.DotsToPoints(300f), 0.001f);
        PrintPlane mm = new PrintPlane(new Ruler(ScaleEnum.MM), new PrintResolution(8, ScaleEnum.MM));
        assertEquals(203.2f, mm.GetPrinterResolution().GetDotsPerInch(), 0.001f);
        IPointCheck(mm.ToDots(new Point(10, 25)), 80, 200);
        IPointCheck(new PrintPlane(new Ruler(ScaleEnum.Dot), dpi300).ToDots(new Point(7, 9)), 7, 9);
        assertEquals(300f, Defaults.GetPrinterResolution().GetDotsPerInch(), 0f);
        assertEquals(ScaleEnum.Dot, Defaults.GetRuler().GetScale());
        assertEquals(5, PrintPlane.Round(4.5f));
        assertThrows(IllegalArgumentException.class, () -> new PrintResolution(300, ScaleEnum.Dot));
    }

    private static void IPointCheck(com.BelviZo.Sdk.LabelMaker.Interface.IPoint p, float x, float y) {
        assertEquals(x, p.GetX(), 0.001f);
        assertEquals(y, p.GetY(), 0.001f);
    }

    @Test
    public void qrCodePlainAndManual() {
        List<Tuple<QRCodeManualEncodingEnum, String>> manual = List.of(new Tuple<>(QRCodeManualEncodingEnum.Numeric, "123"),
                new Tuple<>(QRCodeManualEncodingEnum.AlphaNumeric, "AB"), new Tuple<>(QRCodeManualEncodingEnum.Binary, "xy"));
        assertEquals("BARCODE\r\nQRCODE;T2;E1;M0;I0;20;10\r\n*HELLO*\r\nSTOP\r\n",
                new com.BelviZo.Sdk.LabelMaker.PGL.QRBarcode(START, "HELLO").toString());
        assertEquals("BARCODE\r\nQRCODE;T2;E1;M0;I1;20;10\r\n*N123,AAB,B0002xy*\r\nSTOP\r\n",
                new com.BelviZo.Sdk.LabelMaker.PGL.QRBarcode(START, manual).toString());
        // TSPL with default settings has no cell size: the width parameter is left out
        assertEquals("QRCODE 10,20,M,A,0,M2,\"HELLO\"\r\n",
                new com.BelviZo.Sdk.LabelMaker.TSPL.QRBarcode(START, "HELLO").toString());
        com.BelviZo.Sdk.LabelMaker.TSPL.QRBarcode tspl = new com.BelviZo.Sdk.LabelMaker.TSPL.QRBarcode(START, manual);
        tspl.SetCellSize(Defaults.GetCellSize());
        tspl.SetErrorCorrection(com.BelviZo.Sdk.LabelMaker.Enum.QRCodeErrorCorrectionEnum.EC_25);
        assertEquals("QRCODE 10,20,Q,5,M,0,M2,\"N123!AAB!B0002xy\"\r\n", tspl.toString());
    }

    @Test
    public void dataMatrixSquareAndRectangular() {
        com.BelviZo.Sdk.LabelMaker.PGL.DataMatrixBarcode pgl = new com.BelviZo.Sdk.LabelMaker.PGL.DataMatrixBarcode(START, "DM1");
        com.BelviZo.Sdk.LabelMaker.TSPL.DataMatrixBarcode tspl = new com.BelviZo.Sdk.LabelMaker.TSPL.DataMatrixBarcode(START, "DM1");
        assertEquals("BARCODE\r\nDATAMATRIX;XD5;ECC200;20;10\r\n*DM1*\r\nSTOP\r\n", pgl.toString());
        assertEquals("DMATRIX 10,20,144000,144000,c126,x5,\"DM1\"\r\n", tspl.toString());
        pgl.SetRectangle(true);
        pgl.SetRowsCols(new Tuple<>(16, 48));
        tspl.SetRectangle(true);
        tspl.SetRowsCols(new Tuple<>(16, 48));
        assertEquals("BARCODE\r\nDATAMATRIX;XD5;C48;R16;SH2;ECC200;20;10\r\n*DM1*\r\nSTOP\r\n", pgl.toString());
        assertEquals("DMATRIX 10,20,144000,144000,c126,x5,a1,16,48,\"DM1\"\r\n", tspl.toString());
    }

    @Test
    public void pdf417RowsColumnsAndLevel() {
        com.BelviZo.Sdk.LabelMaker.PGL.Pdf417Barcode pgl = new com.BelviZo.Sdk.LabelMaker.PGL.Pdf417Barcode(START, "PDF DATA");
        com.BelviZo.Sdk.LabelMaker.TSPL.Pdf417Barcode tspl = new com.BelviZo.Sdk.LabelMaker.TSPL.Pdf417Barcode(START, "PDF DATA");
        for (com.BelviZo.Sdk.LabelMaker.Abstract.APdf417 pdf : List.of(pgl, tspl)) {
            pdf.SetRows(10);
            pdf.SetColumns(5);
            pdf.SetErrorCorrection(Pdf417ErrCorrectionEnum.LEVEL_4);
        }
        assertEquals("BARCODE\r\nPDF417;R10;S4;20;10\r\n*PDF DATA*\r\nSTOP\r\n", pgl.toString());
        assertEquals("PDF417 10,20,153,0,0,C5,E4,\"PDF DATA\"\r\n", tspl.toString());
    }

    @Test
    public void aztecOfEachType() {
        String[] pgl = {"FORMAT0,0", "FORMAT23,0", "FORMAT100,1", "FORMAT101,1", "FORMAT102,0"};
        String[] tspl = {"0", "23", "101", "201", "300"};
        for (AztecCodeTypeEnum type : AztecCodeTypeEnum.values()) {
            com.BelviZo.Sdk.LabelMaker.PGL.AztecBarcode p = new com.BelviZo.Sdk.LabelMaker.PGL.AztecBarcode(START, "AZ12");
            com.BelviZo.Sdk.LabelMaker.TSPL.AztecBarcode t = new com.BelviZo.Sdk.LabelMaker.TSPL.AztecBarcode(START, "AZ12");
            p.SetType(type);
            t.SetType(type);
            assertEquals("BARCODE\r\nAZTEC;XD5;" + pgl[type.ordinal()] + ";20;10\r\n*AZ12*\r\nSTOP\r\n", p.toString());
            assertEquals("AZTEC 10,20,0,5," + tspl[type.ordinal()] + ",1,\"AZ12\"\r\n", t.toString());
        }
    }

    @Test
    public void maxicodeOfEachMessageKind() {
        for (MaxicodeModeEnum mode : MaxicodeModeEnum.values()) {
            String m = "MAXICODE;M" + mode.GetValue() + ";20;10\r\n";
            assertEquals("BARCODE\r\n" + m + "*PRIMARYREST*\r\nSTOP\r\n", new com.BelviZo.Sdk.LabelMaker.PGL.MaxicodeBarcode(START,
                    new com.BelviZo.Sdk.LabelMaker.PGL.MaxicodeMsg(mode, "PRIMARY", "REST")).toString());
            assertEquals("BARCODE\r\n" + m + "*001840123456789\u000e;REST\u0004*\r\nSTOP\r\n", new com.BelviZo.Sdk.LabelMaker.PGL.MaxicodeBarcode(START,
                    new com.BelviZo.Sdk.LabelMaker.PGL.MaxicodeMsgStructured(mode, "123456789", "840", "001", "REST")).toString());
            assertEquals("BARCODE\r\n" + m + "*" + OSS + "*\r\nSTOP\r\n", new com.BelviZo.Sdk.LabelMaker.PGL.MaxicodeBarcode(START,
                    new com.BelviZo.Sdk.LabelMaker.PGL.MaxicodeMsgStructuredOpenSystemStandard(mode, "24", "123456789", "840", "001", "REST")).toString());
            assertEquals("MAXICODE 10,20," + mode.GetValue() + ",\"PRIMARYREST\"\r\n", new com.BelviZo.Sdk.LabelMaker.TSPL.MaxicodeBarcode(START,
                    new com.BelviZo.Sdk.LabelMaker.TSPL.MaxicodeMsg(mode, "PRIMARY", "REST")).toString());
        }
        assertEquals("MAXICODE 10,20,2,001,840,12345,6789,\"REST\"\r\n", tsplStructured(MaxicodeModeEnum.MODE_2, "123456789"));
        assertEquals("MAXICODE 10,20,3,001,840,\"ABC123\",\"REST\"\r\n", tsplStructured(MaxicodeModeEnum.MODE_3, "ABC123"));
        assertEquals("MAXICODE 10,20,4,\"" + OSS + "\"\r\n", new com.BelviZo.Sdk.LabelMaker.TSPL.MaxicodeBarcode(START,
                new com.BelviZo.Sdk.LabelMaker.TSPL.MaxicodeMsgStructuredOpenSystemStandard(MaxicodeModeEnum.MODE_4, "24", "123456789", "840", "001", "REST")).toString());
        // TSPL writes the open-system-standard message only in mode 4
        assertThrows(UnsupportedOperationException.class, () -> new com.BelviZo.Sdk.LabelMaker.TSPL.MaxicodeBarcode(START,
                new com.BelviZo.Sdk.LabelMaker.TSPL.MaxicodeMsgStructuredOpenSystemStandard(MaxicodeModeEnum.MODE_2, "24", "123456789", "840", "001", "REST")).toString());
    }

    private static String tsplStructured(MaxicodeModeEnum mode, String postalCode) {
        return new com.BelviZo.Sdk.LabelMaker.TSPL.MaxicodeBarcode(START,
                new com.BelviZo.Sdk.LabelMaker.TSPL.MaxicodeMsgStructured(mode, postalCode, "840", "001", "REST")).toString();
    }

    @Test
    public void rfidWriteAndConvert() {
        com.BelviZo.Sdk.LabelMaker.PGL.RfidWrite pgl = new com.BelviZo.Sdk.LabelMaker.PGL.RfidWrite(RfidMemBlockEnum.EPC, "0123ABCD");
        com.BelviZo.Sdk.LabelMaker.TSPL.RfidWrite tspl = new com.BelviZo.Sdk.LabelMaker.TSPL.RfidWrite(RfidMemBlockEnum.EPC, "0123ABCD");
        assertEquals("RFWTAG;32;0;EPC\r\n32;H;*0123ABCD*\r\nSTOP\r\n", pgl.toString());
        assertEquals("RFID WRITE 0,H,0,32,EPC,\"0123ABCD\"\r\n", tspl.toString());
        pgl.SetPasswordType(RfidPasswordTypeEnum.Lock);
        pgl.SetPassword("1A2B3C4D");
        tspl.SetPasswordType(RfidPasswordTypeEnum.Lock);
        tspl.SetPassword("1A2B3C4D");
        assertEquals("RFWTAG;LOCK1A2B3C4D;H;32;0;EPC\r\n32;H;*0123ABCD*\r\nSTOP\r\n", pgl.toString());
        assertEquals("RFID WRITE 1A2B3C4D,H,0,32,EPC,\"0123ABCD\"\r\n", tspl.toString());
        tspl.SetPasswordType(RfidPasswordTypeEnum.PermaLock);
        assertThrows(IllegalArgumentException.class, tspl::toString);

        assertEquals(0x01020304, RfidConvert.ToUInt(new byte[] {1, 2, 3, 4}));
        assertEquals("FFFEFDFC", RfidConvert.ToHex(RfidConvert.ToUInt(new byte[] {-1, -2, -3, -4, 0})));
        assertEquals(0xABCD, RfidConvert.ToUShort(new byte[] {(byte) 0xAB, (byte) 0xCD}));
        assertArrayEquals(new byte[] {0, 0, 1, 0}, RfidConvert.ToBytes(256L));
        assertArrayEquals(new byte[] {1, 0}, RfidConvert.ToBytes(256));
        assertEquals("4142", RfidConvert.ToHex("AB"));
        assertEquals("00000100", RfidConvert.ToHex(256L));
    }

    @Test
    public void tsplPictureAtItsPoint() {
        assertEquals("PUTBMP 10,20,\"LOGO.BMP\"\r\n\r\n", new com.BelviZo.Sdk.LabelMaker.TSPL.Picture(START, "LOGO").toString());
    }

    /** Rotation and alignment translation, and the barcode type a language can't write. */
    @Test
    public void translateRules() {
        for (RotateEnum rotation : RotateEnum.values()) {
            assertEquals(rotation.name(), com.BelviZo.Sdk.LabelMaker.PGL.Translate.ToPgl.Rotation(rotation).name());
            assertEquals(rotation.name(), com.BelviZo.Sdk.LabelMaker.TSPL.Translate.ToTspl.Rotation(rotation).name());
        }
        for (AlignEnum align : AlignEnum.values()) {
            String expected = align == AlignEnum.Default ? "Left" : align.name();
            assertEquals(expected, com.BelviZo.Sdk.LabelMaker.PGL.Translate.ToPgl.Alignment(align).name());
            assertEquals(expected, com.BelviZo.Sdk.LabelMaker.TSPL.Translate.ToTspl.Alignment(align).name());
        }
        assertThrows(IllegalArgumentException.class,
                () -> com.BelviZo.Sdk.LabelMaker.PGL.Translate.ToPgl.BarcodeType1D(BarcodeTypeEnum_1D.NOT_DEFINED));
    }

    /** The frame character around data: PGL picks one the data lacks; TSPL always quotes. */
    @Test
    public void frameCharacterAroundData() {
        assertEquals('*', PGL.GetPrintableDataFrameChar("ABC"));
        assertEquals('"', PGL.GetPrintableDataFrameChar("A*B"));
        assertEquals('\'', PGL.GetPrintableDataFrameChar("*\""));
        assertEquals('"', TSPL.GetPrintableDataFrameChar("A\"B"));
    }
}
