/*
 * Maps SDK enums to the PGL enums, numeric codes and keywords used by the PGL label elements.
 * Rotation and Alignment fall back to None and Left for unlisted values, and RfidLockType falls
 * back to an empty string. The barcode type, QR model, error correction, manual encoding and
 * memory bank mappings throw IllegalArgumentException instead. QRBarcode calls Rotation,
 * QRCodeModel and QRCodeErrorCorrection; RfidWrite calls RfidMemBlock and RfidLockType; Text calls
 * Rotation and Alignment. Every method switches on its argument, so a null enum throws
 * NullPointerException.
 */
package com.BelviZo.Sdk.LabelMaker.PGL;

import com.BelviZo.Sdk.LabelMaker.Enum.AlignEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.BarcodeTypeEnum_1D;
import com.BelviZo.Sdk.LabelMaker.Enum.QRCodeErrorCorrectionEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.QRCodeManualEncodingEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.QRCodeModelEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.RfidMemBlockEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.RfidPasswordTypeEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.RotateEnum;
import com.BelviZo.Sdk.LabelMaker.PglLib.PGL;

public class Translate {
    public static class ToPgl {
        /**
         * Any value besides the three listed turns into None, which QRBarcode takes as the signal
         * to omit the rotation parameter.
         */
        public static PGL.Rotation Rotation(RotateEnum rotation) {
            switch (rotation) {
                case ClockWise:
                    return PGL.Rotation.ClockWise;

                case CounterClockWise:
                    return PGL.Rotation.CounterClockWise;

                case Inverted:
                    return PGL.Rotation.Inverted;

                default:
                    return PGL.Rotation.None;
            } // switch
        }

        /**
         * Left and any unlisted value share the fall-through to Left, so alignment never fails.
         */
        public static PGL.AlignEnum Alignment(AlignEnum align) {
            switch (align) {
             case Center:
                 return PGL.AlignEnum.Center;

             case Right:
                 return PGL.AlignEnum.Right;

             case Left:
                default:
                    return PGL.AlignEnum.Left;
            } // switch
        }

        /**
         * Code_128 is mapped specifically to the B subset, Code128B; the other types map to PGL
         * types of the same name, and anything else is rejected.
         */
        public static PGL.Barcode_Type1D BarcodeType1D(BarcodeTypeEnum_1D barcodeType) {
            switch (barcodeType) {
                case Code_93:
                    return PGL.Barcode_Type1D.Code_93;

                case Code_39:
                    return PGL.Barcode_Type1D.Code_39;

                case Code_128:
                    return PGL.Barcode_Type1D.Code128B;

                case EAN13:
                    return PGL.Barcode_Type1D.EAN13;

                case EAN8:
                    return PGL.Barcode_Type1D.EAN8;

                case UPCA:
                    return PGL.Barcode_Type1D.UPCA;

                case I2of5:
                    return PGL.Barcode_Type1D.I2of5;

                case CODABAR:
                    return PGL.Barcode_Type1D.CODABAR;

                default:
                    throw new IllegalArgumentException("Barcode type " + barcodeType + " not handled");
            } // switch
        }

        /**
         * The returned number follows the T prefix in the QR command, so MODEL_2 is written as T2.
         */
        public static int QRCodeModel(QRCodeModelEnum model) {
            switch (model) {
                case MODEL_1:
                    return 1;

                case MODEL_2:
                    return 2;

                default:
                    throw new IllegalArgumentException("PGL QR Code mode " + model + " not handled");
            } // switch
        }

        /**
         * Levels are numbered 0 to 3 in ascending order of recovery percentage; for example, EC_15
         * is written as E1.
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

                default:
                    throw new IllegalArgumentException("PGL QR Code Error Correction Level " + errCorr + " not handled");
            } // switch
        }

        /**
         * These letters match the segment prefixes that QRBarcode writes inline for manually
         * encoded data.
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

                default:
                    throw new IllegalArgumentException("PGL QR Code Manual Encoding Type " + manualEncodeType + " not handled");
            } // switch
        }

        /**
         * No bank is chosen by default, so an unlisted value is rejected rather than guessed.
         * Every keyword has three letters except PC.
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

                case Reserve:
                    return "RSV";

                case TID:
                    return "TID";

                case User:
                    return "USR";

                default:
                    throw new IllegalArgumentException ("A valid RFID memory bank needs to be selected.");
            } // switch
        }

        /**
         * An empty string comes back for an unlisted type. RfidWrite calls this only when the type
         * is not None and a password is present.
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
            } // switch
        }
    }

}
