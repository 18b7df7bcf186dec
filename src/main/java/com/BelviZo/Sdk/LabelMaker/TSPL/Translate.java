/*
 * Maps the SDK's own enum values onto the values used in TSPL output. These cover rotation and
 * alignment, 1D barcode types, QR code model, error correction level and manual encoding, and RFID
 * memory banks and lock types. Rotation and alignment never fail: they fall back to no rotation
 * and left alignment. Barcode types, QR settings and memory banks throw IllegalArgumentException
 * for any value without a case, while lock types fall back to an empty string. As with any Java
 * switch on an enum, a null argument throws NullPointerException before any case is checked.
 */
package com.BelviZo.Sdk.LabelMaker.TSPL;

import com.BelviZo.Sdk.LabelMaker.Enum.AlignEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.BarcodeTypeEnum_1D;
import com.BelviZo.Sdk.LabelMaker.Enum.QRCodeErrorCorrectionEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.QRCodeManualEncodingEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.QRCodeModelEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.RfidMemBlockEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.RfidPasswordTypeEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.RotateEnum;
import com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL;

public class Translate {

    /**
     * Static converters that keep no state; each takes one SDK enum value and returns its TSPL
     * counterpart.
     */
    public static class ToTspl {
        /**
         * Any value other than the three listed gives TSPL.Rotation.None.
         */
        public static TSPL.Rotation Rotation(RotateEnum rotation) {
            switch (rotation) {
                case ClockWise:
                    return TSPL.Rotation.ClockWise;
                case CounterClockWise:
                    return TSPL.Rotation.CounterClockWise;
                case Inverted:
                    return TSPL.Rotation.Inverted;
                default:
                    return TSPL.Rotation.None;
            }
        }

        /**
         * Any value other than Center and Right gives TSPL.AlignEnum.Left.
         */
        public static TSPL.AlignEnum Alignment(AlignEnum align) {
            switch (align) {
                case Center:
                    return TSPL.AlignEnum.Center;
                case Right:
                    return TSPL.AlignEnum.Right;
                default:
                    return TSPL.AlignEnum.Left;
            }
        }

        /**
         * Only the eight listed types are supported; any other value falls out of the switch to
         * the exception below.
         */
        public static TSPL.Barcode_Type1D BarcodeType1D(BarcodeTypeEnum_1D barcodeType) {
            switch (barcodeType) {
                case Code_93:
                    return TSPL.Barcode_Type1D.Code_93;

                case Code_39:
                    return TSPL.Barcode_Type1D.Code_39;

                case Code_128:
                    return TSPL.Barcode_Type1D.Code_128;

                case EAN13:
                    return TSPL.Barcode_Type1D.EAN13;

                case EAN8:
                    return TSPL.Barcode_Type1D.EAN8;

                case UPCA:
                    return TSPL.Barcode_Type1D.UPCA;

                case I2of5:
                    return TSPL.Barcode_Type1D.I2of5;

                case CODABAR:
                    return TSPL.Barcode_Type1D.CODABAR;
            }

            throw new IllegalArgumentException("Barcode type " + barcodeType + " not handled");
        }

        /**
         * Returns the model as a plain number, 1 or 2.
         */
        public static int QRCodeModel(QRCodeModelEnum model) {
            switch (model) {
                case MODEL_1:
                    return 1;
                case MODEL_2:
                    return 2;
            }
            throw new IllegalArgumentException("TSPL QR Code mode " + model + " not handled");
        }

        /**
         * Levels map in order to the indices 0 to 3, so EC_7 gives 0 and EC_30 gives 3.
         */
        public static int QRCodeErrorCorrection(QRCodeErrorCorrectionEnum errCorr) {
            switch (errCorr) {
                case EC_7:
                    return 0;
                case EC_15:
                    return 1;
                case EC_25:
                    return 2;
                case EC_30:
                    return 3;
            }
            throw new IllegalArgumentException("TSPL QR Code Error Correction Level " + errCorr + " not handled");
        }

        /**
         * Returns a single letter as a char rather than a String, for example 'K' for Kanji.
         */
        public static char QRCodeEncoding(QRCodeManualEncodingEnum manualEncodeType) {
            switch (manualEncodeType) {
                case AlphaNumeric:
                    return 'A';
                case Binary:
                    return 'B';
                case Kanji:
                    return 'K';
                case Numeric:
                    return 'N';
            }
            throw new IllegalArgumentException("TSPL QR Code Manual Encoding Type " + manualEncodeType + " not handled");
        }

        /**
         * Bank codes are three letters except "PC"; the default branch throws, so every write must
         * name a listed bank.
         */
        public static String RfidMemBlock(RfidMemBlockEnum memBlockSelect) {
            switch (memBlockSelect) {
                case AccessCode:
                    return "ACS";
                case EPC:
                    return "EPC";
                case KillCode:
                    return "KIL";
                case PC:
                    return "PC";
                case TID:
                    return "TID";
                case User:
                    return "USR";
                default:
                    throw new IllegalArgumentException("A valid RFID memory bank needs to be selected.");
            }
        }

        /**
         * Unlike the converters above it, an unmatched value such as RfidPasswordTypeEnum.None
         * gives an empty string rather than an exception.
         */
        public static String RfidLockType(RfidPasswordTypeEnum lockType) {
            switch (lockType) {
                case Lock:
                    return "LOCK";
                case Unlock:
                    return "UNLOCK";
                case PermaLock:
                    return "PERMALOCK";
                case PermaUnlock:
                    return "PERMAUNLOCK";
                default:
                    return "";
            }
        }
    }
}
