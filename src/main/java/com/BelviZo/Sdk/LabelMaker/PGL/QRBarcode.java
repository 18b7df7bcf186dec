package com.BelviZo.Sdk.LabelMaker.PGL;

import com.BelviZo.Sdk.LabelMaker.Abstract.AQRBarcode;
import com.BelviZo.Sdk.LabelMaker.Enum.QRCodeManualEncodingEnum;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;
import com.BelviZo.Sdk.LabelMaker.PglLib.IPglParamLine;
import com.BelviZo.Sdk.LabelMaker.PglLib.PGL;
import com.BelviZo.Sdk.LabelMaker.PglLib.PglCmd;
import com.BelviZo.Sdk.LabelMaker.PrintPlane;
import com.BelviZo.Sdk.Utilities.Tuple;

import java.util.List;

public class QRBarcode extends AQRBarcode {
    public QRBarcode() {
        super();
    }

    public QRBarcode(IPoint start, String data) {
        super(start, data);
    }

    public QRBarcode(IPoint start, List<Tuple<QRCodeManualEncodingEnum, String>> dataManuallyEncoded) {
        super(start, dataManuallyEncoded);
    }   

    @Override
    public String ToString() {
            return toString();
    }

    @Override
    public String toString() {
        PrintPlane pp = new PrintPlane(GetRuler());
        IPoint startInDots = pp.ToDots(GetStart());

        PglCmd cmd = new PglCmd(false, "BARCODE", "STOP");
        // The command and its first line are emptied before filling, so the output holds only the
        // parameters added below.
        cmd.ClearParameterLines();
        IPglParamLine<String> paramLine = cmd.GetNewParameterLine("\r\n");
        List<String> params = paramLine.GetParameters();
        params.clear();

        params.add(PGL.GetBarcodeType2D(PGL.Barcode_Type2D.QR));
        PGL.Rotation pglRotation = Translate.ToPgl.Rotation(GetRotation());
        // The rotation parameter is left out entirely when there is no rotation, rather than being
        // written as a zero value.
        if (pglRotation != PGL.Rotation.None) {
            params.add(PGL.GetRotation(pglRotation));
        }

        // Cell width is written only when a size is set and positive. It is converted with the
        // cell size's own ruler, which may differ from the label ruler used for the start point.
        if ((GetCellSize() != null) && (GetCellSize().GetXdim() > 0f)) {
            PrintPlane ppXdim = new PrintPlane(GetCellSize().GetRuler());
            params.add("XD" + PrintPlane.Round(ppXdim.ToDots(GetCellSize().GetXdim())));
        }

        params.add("T" + Translate.ToPgl.QRCodeModel(GetModel()));
        params.add("E" + Translate.ToPgl.QRCodeErrorCorrection(GetErrorCorrection()));
        params.add("M" + GetMask().GetValue());
        // I1 marks manually encoded input and I0 automatic input, so this flag must match the data
        // format chosen below.
        if (GetDataManuallyEncoded() != null) {
            params.add("I1");
        } else {
            params.add("I0");
        }

        //Add barcode Data
        String barcodeData = "";
        if (GetDataManuallyEncoded() != null) {
            // If data is manually encode need to format it as follows
            // Data is separated by commas
            // A - Alphanumeric data- in text string format
            // B - Binary data - example 150 bytes binary data would be B0150<data>
            // K - Kanji data
            // N - Numeric data
            boolean addListSeparator = false;
            for (Tuple<QRCodeManualEncodingEnum, String> manualItem : GetDataManuallyEncoded()) {
                if (addListSeparator) {
                    barcodeData += ",";
                }
                switch (manualItem.GetX()) {
                    case AlphaNumeric:
                        barcodeData += "A" + manualItem.GetY();
                        break;

                    case Binary:
                        // The length is the byte count under the platform default charset,
                        // zero-padded to four digits. For example, "abc" becomes B0003abc, and a
                        // non-ASCII character may count as more than one byte.
                        barcodeData += "B" + String.format("%04d", manualItem.GetY().getBytes().length) + manualItem.GetY();
                        break;

                    case Numeric:
                        barcodeData += "N" + manualItem.GetY();
                        break;

                    case Kanji:
                        barcodeData += "K" + manualItem.GetY();
                        break;

                    default:
                        throw new IllegalArgumentException("PGL QR Code Manual Format not handled: " + manualItem.GetX());
                } // switch
                // The separator is enabled only after the first segment, so commas fall between
                // segments. For example, (Numeric, "123") then (AlphaNumeric, "AB") gives
                // N123,AAB.
                addListSeparator = true;
            }
        } else {
            barcodeData = GetData();
        }

        // Row (Y) is written before column (X), each floored to a whole dot; for example, 12.7
        // dots becomes 12.
        params.add(Integer.toString((int)Math.floor(startInDots.GetY())));
        params.add(Integer.toString((int)Math.floor(startInDots.GetX())));

        // A fresh parameter line holds only the framed data, keeping it apart from the option line
        // above.
        paramLine = cmd.GetNewParameterLine("\r\n", "\r\n");
        params = paramLine.GetParameters();

        // The frame character is picked by PGL from the data itself, and the same character both
        // opens and closes it.
        char frameChar = PGL.GetPrintableDataFrameChar(barcodeData);
        params.add(frameChar + barcodeData + frameChar);
        
        return cmd.toString();
    }

}
