package com.BelviZo.Sdk.LabelMaker.PglLib;

/**
 * PGL.java
 * This class contains enumerated values that help with parameter values for PGL commands
 */
public final class PGL {

    //region PGL Statement Generation Data and Enumerations
    // Expand value printer decoding - need effective min and max
    public static final float ALPHA_EXPANSION_MIN = 0;
    public static final float ALPHA_EXPANSION_MAX = 139;
    public static final float TWOBYTE_EXPANSION_MIN = 0;
    public static final float TWOBYTE_EXPANSION_MAX = 63;

    //region PGL Constants
    public static final char DELIMITER_SFCC = '~';
    public static final char DATA_FRAME_CHAR = '*';
    public static final char DELIMITER_PARAMS = ';';
    public static final String LINE_TERMINATOR = "\r\n";
    public static final String START_OF_COMMENT = "/";
    /**
     * Same char as START_OF_COMMENT, and never chosen as a data frame char.
     */
    private static final char DATA_FRAME_RESTRICTED_CHAR = '/';

    /**
     * Default DPI values for PGL
     */
    public enum SCALE_DOT {
        DFLT_HORZ_DPI(300), DFLT_VERT_DPI(300);

        private final int dpi;

        SCALE_DOT(int dpi) {
            this.dpi = dpi;
        }

        public int GetDpi() {
            return this.dpi;
        }
    }

    /**
     * Default CPI and LPI values for PGL
     */
    public enum SCALE_CHAR {
        DFLT_CPI(6), DFLT_LPI(10);

        private final int value;

        SCALE_CHAR(int value) {
            this.value = value;
        }

        public int GetValue() {
            return this.value;
        }
    }

    public enum SCALE_UNITS {
        DOT,
        MM
    }

    public enum Rfid_Format {
        InvalidFormat,
        Binary,
        Decimal,
        String,
        Hex
    }

    public static String GetRfidFormat(Rfid_Format format) {
        // InvalidFormat throws, and a null format throws NullPointerException from the switch. The
        // default branch only matters for constants added later.
        switch (format) {
            case Binary:
                return "B";
            case Decimal:
                return "D";
            case String:
                return "S";
            case Hex:
                return "H";
            case InvalidFormat:
                throw new IllegalArgumentException("A valid RFID data format needs to be selected.");
            default:
                return "";
        }
    }

    public enum Rfid_MemBlock {
        InvalidMemBlock,
        EPC,
        TID,
        USR,
        ACS,
        KIL,
        PC,
        RSV
    }

    public static String GetRfidMemBlock(Rfid_MemBlock memBlock) {
        // InvalidMemBlock throws, and null throws NullPointerException. The default "" only
        // matters for constants added later.
        switch (memBlock) {
            case EPC:
                return "EPC";
            case TID:
                return "TID";
            case USR:
                return "USR";
            case ACS:
                return "ACS";
            case KIL:
                return "KIL";
            case PC:
                return "PC";
            case RSV:
                return "RSV";
            case InvalidMemBlock:
                throw new IllegalArgumentException("A valid RFID memory bank needs to be selected.");
            default:
                return "";
        }
    }

    public enum Rotation {
        None,
        ClockWise,
        CounterClockWise,
        Inverted
    }

    public static String GetRotation(Rotation rotation) {
        // None produces "", so no rotation token is written.
        switch (rotation) {
            case ClockWise:
                return "CW";
            case CounterClockWise:
                return "CCW";
            case Inverted:
                return "INV";
            default:
                return "";
        }
    }

    public enum AlignEnum {
        None,
        Left,
        Center,
        Right
    }

    public static String GetAlignment(AlignEnum align) {
        // Left and None both produce "", so left alignment is written as no token at all.
        switch (align) {
            case Center:
                return "CJUST";
            case Right:
                return "RJUST";
            default:
                return "";
        }
    }

    public enum Barcode_Type1D {
        NOT_DEFINED,
        Code_39,
        Code128A,
        Code128B,
        Code128C,
        EAN13,
        EAN8,
        UPCA,
        I2of5,
        CODABAR,
        GS128,		// UCC-128 in PGL
        Code_93;
    }

    public static String GetBarcodeType1D(Barcode_Type1D barcodeType) {
        // NOT_DEFINED falls to the default and yields "". GS128 is written as "UCC-128".
        switch (barcodeType) {
            case Code_93:
                return "CODE93";
            case Code_39:
                return "C3/9";
            case Code128A:
                return "C128A";
            case Code128B:
                return "C128B";
            case Code128C:
                return "C128C";
            case EAN13:
                return "EAN13";
            case EAN8:
                return "EAN8";
            case UPCA:
                return "UPC-A";
            case I2of5:
                return "I-2/5";
            case CODABAR:
                return "CODABAR";
            case GS128:
                return "UCC-128";
            default:
                return "";
        }
    }

    public enum Barcode_Type2D {
        NOT_DEFINED,
        MAXICODE,
        QR,
        PDF417,
        AZTEC,
        DMATRIX;
    }

    public static String GetBarcodeType2D(Barcode_Type2D bcdType2D) {
        switch (bcdType2D) {
            case MAXICODE:
                return "MAXICODE";
            case QR:
                return "QRCODE";
            case PDF417:
                return "PDF417";
            case AZTEC:
                return "AZTEC";
            case DMATRIX:
                return "DATAMATRIX";
            default:
                return "";
        }
    }

    /**
     * Returns the first char that does not occur in the data and is not reserved. Candidates are
     * tried in order: the preferred set, then printable ASCII 33-126, then 128-255. For example,
     * data "AB*CD" rejects '*' and gets '"'.
     */
    public static char GetPrintableDataFrameChar(String dataToFrame) {
        // try preferred characters first
        char[] stdSetFrameChars = {DATA_FRAME_CHAR, '\"', '\'', '_', '`', '-', '#', '^', '+'};
        for (char chCmp : stdSetFrameChars) {
            if (IsValidFramingChar(chCmp, dataToFrame)) {
                return chCmp;
            }
        }

        // try the rest of the printable range (33 - 126)
        for (int i = 33; i < 127; i++) {
            char chCmp = (char) i;
            if (IsValidFramingChar((char) i, dataToFrame)) {
                return chCmp;
            }
        }

        // lastly try the upper character set
        for (int i = 128; i < 256; i++) {
            char chCmp = (char) i;
            if (IsValidFramingChar((char) i, dataToFrame)) {
                return chCmp;
            }
        }

        // Reached only when every candidate is either reserved or present in the data.
        return '?';
    }

    private static boolean IsValidFramingChar(char chCmp, String dataToFrame) {
        // '~', ';' and '/' are the command, parameter and comment markers, so they are never used
        // for framing, even when absent from the data.
        if (chCmp == DELIMITER_SFCC || chCmp == DELIMITER_PARAMS || chCmp == DATA_FRAME_RESTRICTED_CHAR)
            return false;

        // Null data throws NullPointerException here.
        return !dataToFrame.contains(String.valueOf(chCmp));
    }

    /**
     * Converts dots to points at 72 per inch, e.g. 300 dots at 300 dpi gives 72. A resolution
     * below 72, including 0 or a negative one, returns the input unchanged, so it never divides by
     * zero.
     */
    public static float IgpDots(float dots, float dpiResolution) {
        float POINTS_PER_INCH = 72.0f;

        // return no-change if no usable dpi sent in
        if (dpiResolution < POINTS_PER_INCH)
            return dots;

        return dots * POINTS_PER_INCH / dpiResolution;
    }

    public static int minLT(int ltCheck) {
        // Clamps to at least 1, so 0 or a negative value becomes 1.
        return Math.max(ltCheck, 1);
    }

    //endregion

}
