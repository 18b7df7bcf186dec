/*
 * Builds one TSPL QRCODE command from the settings inherited from AQRBarcode. toString converts
 * the start point and cell width to dots through PrintPlane. It then adds parameters in a fixed
 * order: x, y, error correction letter, optional cell width, input mode, rotation, model, optional
 * mask and finally the framed data. ToString only delegates to toString. An error correction
 * level, model or manual segment mode without a case throws IllegalArgumentException.
 */
package com.BelviZo.Sdk.LabelMaker.TSPL;

import com.BelviZo.Sdk.LabelMaker.Abstract.AQRBarcode;
import com.BelviZo.Sdk.LabelMaker.Enum.QRCodeManualEncodingEnum;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;
import com.BelviZo.Sdk.LabelMaker.PrintPlane;
import com.BelviZo.Sdk.LabelMaker.TsplLib.ITsplParamLine;
import com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL;
import com.BelviZo.Sdk.LabelMaker.TsplLib.TsplCmd;
import com.BelviZo.Sdk.Utilities.Tuple;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * TSPL QR barcode
 */
public class QRBarcode extends AQRBarcode {
    /**
     * Constructor
     */
    public QRBarcode() {
    }

    /**
     * Constructor
     *
     * @param start Start point
     * @param data  The data to encode
     */
    public QRBarcode(IPoint start, String data) {
        super(start, data);
    }

    /**
     * Constructor
     *
     * @param start               Start point of the QR Code
     * @param dataManuallyEncoded valid groups of [mode,element]
     */
    public QRBarcode(IPoint start, List<Tuple<QRCodeManualEncodingEnum, String>> dataManuallyEncoded) {
        super(start, dataManuallyEncoded);
    }

    @Override
    public String ToString() {
        return toString();
    }

    @Override
    public String toString() {
        // Uses the barcode's own ruler, so the start point is read in whatever units that ruler
        // defines.
        PrintPlane pp = new PrintPlane(GetRuler());
        IPoint startInDots = pp.ToDots(GetStart());

        TsplCmd cmd = new TsplCmd(false, TSPL.GetBarcodeType2D(TSPL.Barcode_Type2D.QR), "STOP");
        // The parameter list is cleared before filling, so the output holds only what this call
        // adds.
        cmd.ClearParameterLines();

        ITsplParamLine<String> paramLine = cmd.GetNewParameterLine("\r\n");
        paramLine.SetPrefix("");
        List<String> params = paramLine.GetParameters();
        params.clear();

        // X comes before Y, and both are floored: 40.9 dots gives "40".
        params.add(String.valueOf((int) Math.floor(startInDots.GetX())));
        params.add(String.valueOf((int) Math.floor(startInDots.GetY())));

        switch (GetErrorCorrection()) {
            case EC_7:
                params.add("L"); // 7%
                break;
            case EC_15:
                params.add("M"); // 15%
                break;
            case EC_25:
                params.add("Q"); // 25%
                break;
            case EC_30:
                params.add("H"); // 30%
                break;
            default:
                throw new IllegalArgumentException(
                        "TSPL QR Code Error Correction Level " + GetErrorCorrection() + " not handled");
        }

        // A missing, zero or negative cell width leaves this parameter out entirely, so the mode
        // letter follows the error correction letter directly.
        if (GetCellSize() != null && GetCellSize().GetXdim() > 0) {
            // The cell width carries its own ruler, which may differ from the barcode's, so it
            // gets a separate PrintPlane.
            PrintPlane ppXdim = new PrintPlane(GetCellSize().GetRuler());
            int dotSize = PrintPlane.Round(ppXdim.ToDots(GetCellSize().GetXdim()));
            params.add(Integer.toString(dotSize));
        }
        // "M" here is the input mode and appears whenever a manual segment list is set, even an
        // empty one; otherwise "A".
        if (GetDataManuallyEncoded() != null) {
            params.add("M");
        } else {
            params.add("A");
        }
        // Each turned rotation also adds a J code after the angle: 90 gives "90","J7". Any other
        // value adds nothing.
        switch (GetRotation()) {
            case None:
                params.add("0");
                break;
            case ClockWise:
                params.add("90");
                params.add("J7");
                break;

            case Inverted:
                params.add("180");
                params.add("J9");
                break;

            case CounterClockWise:
                params.add("270");
                params.add("J3");
                break;
        }

        switch (GetModel()) {
            case MODEL_1:
                params.add("M1");
                break;
            case MODEL_2:
                params.add("M2");
                break;
            default:
                throw new IllegalArgumentException("TSPL QR Code mode " + GetModel() + " not handled");
        }
        // The stored mask value is one above the printed index: value 1 gives "S0", and 0 leaves
        // the parameter out.
        if (GetMask().GetValue() > 0) {
            params.add("S" + (GetMask().GetValue() - 1));
        }
        StringBuilder barcodeData = new StringBuilder();
        // Segments are joined with "!" and each starts with its mode letter: Numeric "123" then
        // AlphaNumeric "AB" gives "N123!AAB".
        if (GetDataManuallyEncoded() != null) {
            boolean addListSeparator = false;
            for (Tuple<QRCodeManualEncodingEnum, String> manualItem : GetDataManuallyEncoded()) {
                if (addListSeparator)
                    barcodeData.append("!");
                switch (manualItem.GetX()) {
                    case AlphaNumeric:
                        barcodeData.append("A").append(manualItem.GetY());
                        break;

                    case Binary:
                        // "B" + 4-digit byte count, for example: "0012"
                        barcodeData.append("B")
                                .append(String.format("%04d",
                                        manualItem.GetY().getBytes(StandardCharsets.UTF_8).length))
                                .append(manualItem.GetY());
                        break;

                    case Numeric:
                        barcodeData.append("N").append(manualItem.GetY());
                        break;

                    case Kanji:
                        barcodeData.append("K").append(manualItem.GetY());
                        break;

                    default:
                        throw new IllegalArgumentException(
                                "TSPL QR Code Manual Format " + manualItem.GetX() + " not handled");
                }
                addListSeparator = true;
            }
        } else {
            barcodeData.append(GetData());
        }
        // The data goes last, wrapped on both sides in the character TSPL returns, which is always
        // the quote.
        char frameChar = TSPL.GetPrintableDataFrameChar(barcodeData.toString());
        params.add(frameChar + barcodeData.toString() + frameChar);

        return cmd.toString();
    }
}
