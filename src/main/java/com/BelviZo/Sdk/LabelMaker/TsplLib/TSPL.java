package com.BelviZo.Sdk.LabelMaker.TsplLib;

import com.BelviZo.Sdk.LabelMaker.Const;

/**
 * This class includes TSPL-specific data types and some common used TSPL
 * constants and functions.
 */
public final class TSPL {
    /**
     * TSC Fire Label's font scale range start with expand scale 1
     */
    public static final float ALPHA_EXPANSION_MIN = 1.0f;
    /**
     * TSC Fire Label's font scale range end with expand scale 10
     */
    public static final float ALPHA_EXPANSION_MAX = 10.0f;

    /**
     * TSC Fire label's two-byte font scale range start with expandscale 1
     */
    public static final float TWOBYTE_EXPANSION_MIN = 1.0f;
    /**
     * TSC Fire Label's two-byte font scale range end with expand scale 10
     */
    public static final float TWOBYTE_EXPANSION_MAX = 10.0f;

    /**
     * TSC Fire Label's Data start and end frame character, a quote character '"'.
     */
    public static final char DATA_FRAME_CHAR = '\42';

    /**
     * Character that concludes a Firelabel command
     */
    public static final char CMD_POST_CHAR = ' ';

    /**
     * Delimiter used to separate parameters in a TSC Firelabel command
     */
    public static final char DELIMITER_PARAMS = ',';

    /**
     * Line terminator character for TSPL.<br>
     * Uses both Carriage Return and Line Feed
     */
    public static final String LINE_TERMINATOR = "\r\n";

    /**
     * TSC Fire Label's Comment start.
     */
    public static final String START_OF_COMMENT = "/";


    /**
     * TSC Fire Label's restricted data frame <br>
     * Some printers restrict on the presence of this TSPL comment character when
     * marking data.
     */
    private static final char DATA_FRAME_RESTRICTED_CHAR = '\57';

    /**
     * TSC Fire Label's Scale DOT Direction.
     */
    // @formatter:off
    public enum SCALE_DOT {
        /**
         * TSC Fire Label's Default Horizontal DPIs 300 dpi
         */
        DFLT_HORZ_DPI(300),
        /**
         * TSC Fire Label's Default Vertical DPIs 300 dpi
         */
        DFLT_VERT_DPI(300);
        // @formatter:on

        private final int dpi;

        private SCALE_DOT(int dpi) {
            this.dpi = dpi;
        }

        /**
         * Get TSPL scale dot's dpi number
         *
         * @return TSPL scale dot's dpi number
         */
        public int GetDpi() {
            return dpi;
        }
    }

    /**
     * TSC Fire Label's Scale Row/Col Direction.
     */
    // @formatter:off
    public enum SCALE_CHAR {
        /**
         * TSC Fire Label's Default Horizontal CPI
         */
        DFLT_CPI(10),
        /**
         * TSC Fire Label's Default Vertical LPI
         */
        DFLT_LPI(6);
        // @formatter:on

        private final int value;

        private SCALE_CHAR(int value) {
            this.value = value;
        }

        /**
         * Get TSPL scale char's value
         *
         * @return TSPL scale char's value
         */
        public int GetValue() {
            return value;
        }
    }

    /**
     * TSC Fire Label's Reference point direction.
     */
    public enum Reference_Point {
        /**
         * TSC Fire Label's Left Top reference point
         */
        LeftTop,

        /**
         * TSC Fire Label's Left Down reference point
         */
        LeftDown
    }

    /**
     * TSC Fire Label's Scale Unit Direction.
     */
    public enum SCALE_UNITS {
        /**
         * TSC Fire Label's Dot units.
         */
        DOT,

        /**
         * TSC Fire Label's MM units
         */
        MM
    }

    /**
     * Rfid Types for read/write commands.
     */
    public enum Rfid_Format {
        /**
         * The selected rfid number format is invalid.
         */
        InvalidFormat,

        /**
         * The read/write field will be in binary format
         */
        Binary,

        /**
         * The read field will be in decimal format for verify
         */
        Decimal,
        /**
         * The read field will be in string format for verify
         */
        String,
        /**
         * The read field will be in hex format for verify
         */
        Hex
    }

    /**
     * Get the Rfid format.
     *
     * @param format the format to get.
     * @return the string associated with the format.
     * @throws IllegalArgumentException When InvalidFormat is passed in.
     */
    public static String GetRfidFormat(Rfid_Format format) throws IllegalArgumentException {
        // InvalidFormat throws. String has no case here, so it falls through to the empty string.
        switch (format) {
            case InvalidFormat:
                throw new IllegalArgumentException("A valid RFID data format needs to be selected.");

            case Binary:
                return "B";

            case Decimal:
                return "D";

            case Hex:
                return "H";

            default:
                break;
        }
        return "";
    }

    /**
     * Rfid memory blocks for read/write.
     */
    public enum Rfid_MemBlock {
        /**
         * The read memory block does not exist.
         */
        InvalidMemBlock,

        /**
         * The read/write field will be in a tag's EPC memory bank
         */
        EPC,

        /**
         * The read/write field will be in a tag's TID memory bank
         */
        TID,

        /**
         * The read/write field will be in a tag's USR memory bank
         */
        USR,

        /**
         * The read/write field will be in a tag's ACS memory bank
         */
        ACS,

        /**
         * The read/write field will be in a tag's KIL memory bank
         */
        KIL,

        /**
         * The read field will be in a tag's PC memory bank
         */
        PC,

        /**
         * The read/write field will be in a tag's RSV memory bank
         */
        RSV
    }

    /**
     * Get the Rfid memory block for read/write.
     *
     * @param memBlock the block to get.
     * @return the string associated with the memory block.
     * @throws IllegalArgumentException When InvalidMemBlock is passed in.
     */
    public static String GetRfidMemBlock(Rfid_MemBlock memBlock) throws IllegalArgumentException {
        // InvalidMemBlock throws. Every other block maps to a code with the same name as the enum
        // constant.
        switch (memBlock) {
            case InvalidMemBlock:
                throw new IllegalArgumentException("A valid RFID memory bank needs to be selected.");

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

            default:
                break;
        }
        return "";
    }

    /**
     * Rotation supported by TSC Fire Label's.
     */
    public enum Rotation {
        /**
         * 0 rotation
         */
        None,

        /**
         * 90-degree rotation
         */
        ClockWise,

        /**
         * 270-degree rotation
         */
        CounterClockWise,

        /**
         * 180-degree rotation
         */
        Inverted
    }

    /**
     * Get the rotation for the given rotation type.
     *
     * @param rotation the rotation you want to get.
     * @return the rotation.
     */
    public static String GetRotation(Rotation rotation) {
        // The default is grouped with None, so any unlisted value gives "0" and this switch always
        // returns.
        switch (rotation) {
            case None:
            default:
                return "0";

            case ClockWise:
                return "90";

            case Inverted:
                return "180";

            case CounterClockWise:
                return "270";
        }
    }

    /**
     * Align supported by TSC Fire Label's.
     */
    public enum AlignEnum {
        /**
         * No align applied
         */
        None,

        /**
         * Left align
         */
        Left,

        /**
         * Center align
         */
        Center,

        /**
         * Right align
         */
        Right
    }

    /**
     * Get the enum string
     *
     * @param align align enum type
     * @return align string
     */
    public static String GetAlignment(AlignEnum align) {
        // None and Left both give "0". Center gives "2" and Right gives "3". No value maps to "1".
        String alignValue = "0";

        switch (align) {
            case Left:
                break;

            case Center:
                alignValue = "2";
                break;

            case Right:
                alignValue = "3";
                break;

            default:
                break;
        }

        return alignValue;
    }

    /**
     * Barcode TSC Fire Label's 1D type.
     */
    public enum Barcode_Type1D {
        /**
         * Not define
         */
        NOT_DEFINED,

        /**
         * Code 39
         */
        Code_39,

        /**
         * Code 128
         */
        Code_128,

        /**
         * EAN-13
         */
        EAN13,

        /**
         * EAN-8
         */
        EAN8,

        /**
         * UPC-A
         */
        UPCA,

        /**
         * 2 of 5 interleaved
         */
        I2of5,

        /**
         * Codabar
         */
        CODABAR,

        /**
         * Ean128, a type of C128 with FNC1
         */
        GS128,

        /**
         * Code 93
         */
        Code_93
    }

    /**
     * Get the barcode TSC Fire Label's 1D type
     *
     * @param barcodeType barcode Tsc Fire label's 1D type
     * @return barcode TSC Fire Label's 1D ID
     */
    public static String GetBarcodeType1D(Barcode_Type1D barcodeType) {
        // NOT_DEFINED has no case here and yields an empty type string.
        switch (barcodeType) {
            case Code_39:
                return "39";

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

            case Code_93:
                return "93";

            case GS128:
                return "EAN128";

            default:
                break;
        }
        return "";
    }

    /**
     * Barcode TSC Fire Label's 2D type.
     */
    public enum Barcode_Type2D {
        /**
         * Not define
         */
        NOT_DEFINED,

        /**
         * MAXI code
         */
        MAXICODE,

        /**
         * QR code
         */
        QR,

        /**
         * PDF-417
         */
        PDF417,

        /**
         * AZTEC
         */
        AZTEC,

        /**
         * DMATRIX
         */
        DMATRIX
    }

    /**
     * Get the barcode TSC Fire label's 2D type
     *
     * @param bcdType2D barcode TSC Fire label's 2D type
     * @return barcode TSC Fire Label's 2D ID
     */
    public static String GetBarcodeType2D(Barcode_Type2D bcdType2D) {
        // NOT_DEFINED yields an empty type string.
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

            default:
                break;
        }
        return "";
    }

    /**
     * Returns the character used to frame printable data. TSPL 2 has no '/'
     * character frame restrictions, so the quote character (\42) is used in all
     * instances to keep printout statements readable.
     *
     * @param dataToFrame the data to frame
     * @return the framing character to use on the data
     */
    public static char GetPrintableDataFrameChar(String dataToFrame) {
        // The argument is ignored. Every call returns the quote character, whatever the data
        // holds.
        return DATA_FRAME_CHAR;
    }

    /**
     * The input to this function is supposed to be dots (pixels) on an image of
     * DPI resolution. The purpose of the function is to convert pixels on an
     * image of DPI resolution to Postscript IGP units. The Postscript IGP unit is
     * a true 72 dpi unit
     * <p>
     * For resolutions below 72 dpi the input is just returned (unchanged).
     *
     * @param dots          Dots or pixels
     * @param dpiResolution Printer resolution in DPI
     * @return a value of pixels or dots on a 'logical' coordinate system set to
     *         72dpi
     */
    public static float IgpDots(float dots, float dpiResolution) {
        // Scales dots to 72 per inch. For example, 300 dots at 300 dpi gives 72, and 150 dots at
        // 600 dpi gives 18.
        // Resolutions below 72 are never scaled up. Exactly 72 divides to a ratio of 1 and leaves
        // the value unchanged.
        if (dpiResolution < Const.POINTS_PER_INCH)
            return dots;

        return (dots * Const.POINTS_PER_INCH) / dpiResolution;
    }

    /**
     * Make sure a length or thickness point value is equal to or greater than the
     * expected minimum of 1
     *
     * @param ltCheck length or thickness parameter in need of a check for proper
     *                size. Unit is DOTs.
     *
     * @return return the adjusted length or thickness value if needed
     */
    public static int minLT(int ltCheck) {
        // Zero and negative values are raised to 1, so both 0 and -5 give 1.
        return Math.max(ltCheck, 1);
    }

    /**
     * Build-In font size
     *
     * @param fontName build-in font name (1-8)
     * @return row 0: font height(digits)，row 1: font width<br>
     *         Specifically, 1 digit = 1 dot, so the font pixel height = 1 digit
     *         height * 1 dot and font pixel width = character width * 1 dot.
     */
    public static int[] GetBuildInFontSize(String fontName) {
        int[] fontSize;
        // Element 0 is written as FH and element 1 as FV by the callers. A name outside 1 to 8
        // throws IllegalArgumentException, and a null name makes the String switch throw
        // NullPointerException.
        switch (fontName) {
            case "1":
                // A new array is created on every call, so a caller that changes the result does
                // not affect later lookups.
                fontSize = new int[] { 8, 12 };
                break;
            case "2":
                fontSize = new int[] { 12, 20 };
                break;
            case "3":
                fontSize = new int[] { 16, 24 };
                break;
            case "4":
                fontSize = new int[] { 24, 32 };
                break;
            case "5":
                fontSize = new int[] { 32, 48 };
                break;
            case "6":
                fontSize = new int[] { 14, 19 };
                break;
            case "7":
                fontSize = new int[] { 21, 27 };
                break;
            case "8":
                fontSize = new int[] { 14, 25 };
                break;
            default:
                throw new IllegalArgumentException("Invalid Build-In FontName");
        }
        return fontSize;
    }
}
