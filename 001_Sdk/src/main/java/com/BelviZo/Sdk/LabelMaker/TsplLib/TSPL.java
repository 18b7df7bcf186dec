package com.BelviZo.Sdk.LabelMaker.TsplLib;

/**
 * Static constants and lookups that turn the enums here into the text tokens written into TSPL
 * commands.
 */
public final class TSPL {
    public static final float ALPHA_EXPANSION_MIN = 1F;
    public static final float ALPHA_EXPANSION_MAX = 10F;
    public static final float TWOBYTE_EXPANSION_MIN = 1F;
    public static final float TWOBYTE_EXPANSION_MAX = 10F;

    public static final char DATA_FRAME_CHAR = '"';
    public static final char CMD_POST_CHAR = ' ';
    /**
     * Character code 44, the comma that separates command parameters.
     */
    public static final char DELIMITER_PARAMS = 44;
    public static final String LINE_TERMINATOR = "\r\n";
    public static final String START_OF_COMMENT = "/";
    private static final char DATA_FRAME_RESTRICTED_CHAR = 47;

    public enum SCALE_DOT {
        DFLT_HORZ_DPI(300),
        DFLT_VERT_DPI(300);

        private final int dpi;

        SCALE_DOT(int dpi) {
            this.dpi = dpi;
        }  // private constructor

        public int GetDpi() {
            return dpi;
        }
    }

    public enum SCALE_CHAR {
        DFLT_CPI(6),
        DFLT_LPI(10);

        private final int value;

        SCALE_CHAR(int value) {
            this.value = value;
        }  // private constructor

        public int GetValue() {
            return value;
        }
    }

    public enum Reference_Point {
        LeftTop,
        LeftDown;
    }

    public enum SCALE_UNITS {
        DOT,
        MM
    }



    public enum Rfid_Format {
        InvalidFormat,
        Binary,         // Binary
        Decimal,        // Decimal
        String,         // String
        Hex             // Hexadecimal
    }

    /**
     * Only Binary, Decimal and Hex have a token. String yields an empty string and InvalidFormat
     * throws. A null format throws NullPointerException from the switch.
     */
    public static String GetRfidFormat(Rfid_Format format) {
        switch (format) {
            case Binary:
                return "B";
            case Decimal:
                return "D";
            case Hex:
                return "H";
            case InvalidFormat:
                throw new IllegalArgumentException("A valid RFID data format needs to be selected.");
        }
        return "";
    }


    public enum Rfid_MemBlock {
        InvalidMemBlock,
        EPC,            // EPC memory bank
        TID,            // TID memory bank
        USR,            // USR Memory bank
        ACS,            // Access password
        KIL,            // Kill password
        PC,             // PC in EPC memory
        RSV             // Reserved
    }

    /**
     * Each valid bank maps to its own name. InvalidMemBlock throws IllegalArgumentException
     * instead of giving an empty bank.
     */
    public static String GetRfidMemBlock(Rfid_MemBlock memBlock) {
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
        }
        return "";
    }





    public enum Rotation {
        None, // default
        ClockWise,
        CounterClockWise,
        Inverted
    }

    /**
     * Angles are in degrees, and None yields "0".
     */
    public static String GetRotation(Rotation rotation) {
        switch (rotation) {
            case ClockWise:
                return "90";
            case CounterClockWise:
                return "270";
            case Inverted:
                return "180";
        }
        return "0";
    }


    public enum AlignEnum {
        None, Left, Center, Right
    }

    /**
     * Left and None both yield "0", the same as the fallback.
     */
    public static String GetAlignment(AlignEnum align) {
        switch (align) {
            case Center:
                return "2";
            case Right:
                return "3";

        }
        return "0";
    }


    public enum Barcode_Type1D {
        NOT_DEFINED,
        Code_39,
        Code_128,
        EAN13,
        EAN8,
        UPCA,
        I2of5,
        CODABAR,
        GS128,
        Code_93
    }

    /**
     * GS128 and NOT_DEFINED have no token and yield an empty string.
     */
    public static String GetBarcodeType1D(Barcode_Type1D barcodeType) {
        switch (barcodeType) {

            case Code_39:
                return "39";

            case Code_93:
                return "93";

            case Code_128:
                return "128";

            case EAN13:
                return "EAN13";

            case EAN8:
                return "EAN8";

            case UPCA:
                return "UPCA";

            case I2of5:
                return "25";

            case CODABAR:
                return "CODABAR";
        }
        return "";
    }


    public enum Barcode_Type2D {
        NOT_DEFINED,
        MAXICODE,
        QR,
        PDF417,
        AZTEC,
        DMATRIX,
    }

    /**
     * NOT_DEFINED yields an empty string.
     */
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
                return "DMATRIX";
        }

        return "";
    }


    // Get the Data Frame character that is valid for the printable string passed in
    public static char GetPrintableDataFrameChar(String dataToFrame) {
        // The argument is ignored, so the frame is always the double quote.
        return TSPL.DATA_FRAME_CHAR;
    }


    /**
     * Converts dots to points at 72 per inch. For example, 300 dots at 300 dpi gives 300 * 72 /
     * 300 = 72 points.
     */
    public static float IgpDots(float dots, float dpiResolution) {
        final float POINTS_PER_INCH = 72F;
        // resolutions below 72 pt/in are returned unscaled
        if (dpiResolution < POINTS_PER_INCH) return dots;
        return dots * POINTS_PER_INCH / dpiResolution;
    }

    // Ensures that a value is never less than the min limit passed in
    public static int minLT(int ltCheck){
        // The floor is fixed at 1, so 0 or -5 becomes 1.
        return Math.max(ltCheck,1);
    }

    /**
     * Returns a fresh {horizontal, vertical} pair for built-in fonts "1" to "8", and TsplForm
     * writes element 0 as FH and element 1 as FV. Any other name throws, and null throws
     * NullPointerException.
     */
    public static int[] GetBuildInFontSize(String fontName){
        switch (fontName){
            case "1":
                return new int[]{8,12};
            case "2":
                return new int[]{12, 20};
            case "3":
                return new int[]{16, 24};
            case "4":
                return new int[]{24, 32};
            case "5":
                return new int[]{32, 48};
            case "6":
                return new int[]{14, 19};
            case "7":
                return new int[]{21, 27};
            case "8":
                return new int[]{14, 25};
        }

        throw new IllegalArgumentException("Invalid Build-In FontName");
    }


}
