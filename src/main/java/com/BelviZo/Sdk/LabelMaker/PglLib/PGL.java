package com.BelviZo.Sdk.LabelMaker.PglLib;

import com.BelviZo.Sdk.LabelMaker.Const;

public final class PGL
{
// description of the dpi range for scaling of canvas
public enum SCALE_DOT
{
    DFLT_HORZ_DPI(300),
    DFLT_VERT_DPI(300);

    private final int dpi;

    SCALE_DOT(int dots)
    {
        dpi = dots;
    }

    public int GetDpi()
    {
        return dpi;
    }
}

// description of cpi and lpi range for scaling of canvas
public enum SCALE_CHAR
{
    DFLT_CPI(10),
    DFLT_LPI(6);
    private final int value;

    SCALE_CHAR(int v)
    {
        value = v;
    }

    public int GetValue()
    {
        return value;
    }
}

// description of the units of canvas
public enum SCALE_UNITS
{
    DOT,
    MM
}

// description of the formats for data to be written to the TAG
public enum Rfid_Format
{
    InvalidFormat,
    Binary,
    Decimal,
    String,
    Hex
}

/**
 * Maps the format to its one-letter code. InvalidFormat throws, Hex and any unlisted value give
 * "H", and a null argument throws NullPointerException from the switch.
 */
public static String GetRfidFormat(Rfid_Format fmt)
{
    switch (fmt)
    {
        case InvalidFormat:
            throw new IllegalArgumentException("A valid RFID data format needs to be selected.");
        case Binary:
            return "B";
        case Decimal:
            return "D";
        case String:
            return "S";
        case Hex:
        default:
            return "H";
    }
}

public enum Rfid_MemBlock
{
    InvalidMemBlock,
    EPC,
    TID,
    USR,
    ACS,
    KIL,
    PC,
    RSV
}

/**
 * InvalidMemBlock throws, RSV and any unlisted value give "RSV", and a null argument throws
 * NullPointerException from the switch.
 */
public static String GetRfidMemBlock(Rfid_MemBlock membank)
{
    switch (membank)
    {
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
        default:
            return "RSV";
    }
}

public enum Rotation
{
    None,
    ClockWise,
    CounterClockWise,
    Inverted
}

/**
 * None gives an empty string, not a rotation code.
 */
public static String GetRotation(Rotation rot)
{
    switch (rot)
    {
        case ClockWise:
            return "CW"; // clockwise
        case CounterClockWise:
            return "CCW"; // counterclockwise
        case Inverted:
            return "INV"; // inverted
        case None:
        default:
            return ""; // otherwise no value
    }
}

public enum AlignEnum // Form Construction alignments
{
    None,
    Left,
    Center,
    Right
}

/**
 * Left and None both give an empty string, so only Center and Right produce a justification code.
 */
public static String GetAlignment(AlignEnum align)
{
    switch (align)
    {
        case Center:
            return "CJUST"; // center justified
        case Right:
            return "RJUST"; // right justified
        case Left:
        case None:
        default:
            return ""; // otherwise no value
    }
}

// type of one dimension barcode
public enum Barcode_Type1D
{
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
    GS128,
    Code_93
}

// converts the 1D barcode type to its PGL name
public static String GetBarcodeType1D(Barcode_Type1D bType1D)
{
    switch (bType1D)
    {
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
        case Code_93:
            return "CODE93";
        case NOT_DEFINED:
        default:
            return "";
    }
}

// two dimensions barcode type
public enum Barcode_Type2D
{
    NOT_DEFINED,
    MAXICODE,
    QR,
    PDF417,
    AZTEC,
    DMATRIX
}

public static String GetBarcodeType2D(Barcode_Type2D bType2D)
{
    switch (bType2D)
    {
        case DMATRIX:
            return "DATAMATRIX";
        case AZTEC:
            return "AZTEC";
        case MAXICODE:
            return "MAXICODE";
        case PDF417:
            return "PDF417";
        case QR:
            return "QRCODE";
        case NOT_DEFINED:
        default:
            return "";
    }
}
// delimiters used by the PGL Interpreter
public static final char DELIMITER_SFCC = '~';
public static final char DATA_FRAME_CHAR = '*';
/**
 * Never used as a framing character, and it is the same character as START_OF_COMMENT.
 */
private static final char DATA_FRAME_RESTRICTED_CHAR = '/';
public static final char DELIMITER_PARAMS = ';';

/**
 * Picks a character absent from dataText. It tries the preferred set first, then '!' through '~',
 * then 0x80 through 0xFF. '?' comes back only when every candidate either occurs in the text or is
 * excluded. For an empty dataText the result is always '*'.
 */
public static char GetPrintableDataFrameChar(String dataText)
{
    // Preferred framing characters, checked first in this order.
    char[] stdSetFrameChars = {DATA_FRAME_CHAR, '"', '\'', '_', '`', '-', '#', '^', '+'};

    // Check the preferred framing characters
    for (char chCmp : stdSetFrameChars)
    {
        if (IsValidFramingChar(chCmp, dataText))
            return chCmp;
    }

    // Check the printable ASCII range, skipping delimiter and restricted characters.
    for (int chCmp = '!'; chCmp < 0x7F; chCmp++)
    {
        // Space (0x20) and DEL (0x7F) are never tried. Characters already in the preferred set are
        // checked again here with the same result.
        if (IsValidFramingChar((char)chCmp, dataText))
            return (char)chCmp;
    }

    // Check the extended character range, skipping delimiter and restricted characters.
    for (int chCmp = 0x80; chCmp < 0x100; chCmp++)
    {
        // Covers the single-byte range above DEL, used only once every printable ASCII candidate
        // is taken.
        if (IsValidFramingChar((char)chCmp, dataText))
            return (char)chCmp;
    }

    return '?';
}

/**
 * A candidate is rejected if it is '~', ';' or '/', or if it appears anywhere in dataText. A null
 * dataText throws NullPointerException.
 */
private static boolean IsValidFramingChar(char chCmp, String dataText)
{
    // Make sure these characters are not part of the expected data frame text.
    if (chCmp == DELIMITER_SFCC || chCmp == DELIMITER_PARAMS || chCmp == DATA_FRAME_RESTRICTED_CHAR)
        return false;

    return !dataText.contains(String.valueOf(chCmp));
}

public static final String LINE_TERMINATOR = "\r\n";
public static final String START_OF_COMMENT = "/";

public static final float ALPHA_EXPANSION_MIN = 0;
public static final float ALPHA_EXPANSION_MAX = 139;

public static final float TWOBYTE_EXPANSION_MIN = 0;
public static final float TWOBYTE_EXPANSION_MAX = 63;

/**
 * Converts a dot count at nativeRes dpi into 1/72-inch units, e.g. 300 dots at 300 dpi gives 72.
 * Below 72 dpi the value is returned unchanged, so a nativeRes of 0 never divides.
 */
public static float IgpDots(float rawDots, float nativeRes)
{
    if (nativeRes < Const.POINTS_PER_INCH)
        return rawDots;
    return (rawDots * Const.POINTS_PER_INCH) / nativeRes;
}

/**
 * Clamps to at least 1, so 0 or a negative value becomes 1.
 */
public static int minLT(int val)
{
    return Math.max(val, 1);
}
}
