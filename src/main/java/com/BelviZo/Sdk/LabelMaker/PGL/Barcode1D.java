/*
 * Renders each bar code item of a 1D bar code as its own PGL bar code command and joins the
 * results. The items share this object's type, rotation, human-readable flag, ruler and bar
 * widths, while each one supplies its own start, height and data. An empty item list yields an
 * empty string.
 */
package com.BelviZo.Sdk.LabelMaker.PGL;

import com.BelviZo.Sdk.LabelMaker.Abstract.ABarcode1D;
import com.BelviZo.Sdk.LabelMaker.Interface.IBarcodeItem;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;
import com.BelviZo.Sdk.LabelMaker.PrintPlane;

public class Barcode1D extends ABarcode1D {
    public Barcode1D() {
        super();
        this.SetBarWidths(new BarWidths());
    }

    /**
     * Both constructors install BarWidths; the cast in toString throws unless a BarWidths is set.
     */
    public Barcode1D(IBarcodeItem barcode) {
        super(barcode);
        this.SetBarWidths(new BarWidths());
    }

    @Override
    public String toString() {
        StringBuilder pglStr = new StringBuilder(160);

        PrintPlane pp = new PrintPlane(GetRuler());

        for (IBarcodeItem barCode : GetBarcodes()) {
            IPoint startInDots = pp.ToDots(barCode.GetStart());

            // The position in dots is passed as row (Y) and then column (X), truncated toward zero
            // by the float-to-int cast.
            com.BelviZo.Sdk.LabelMaker.PglLib.Barcode1D pglBarcode = new com.BelviZo.Sdk.LabelMaker.PglLib.Barcode1D(
                    Translate.ToPgl.BarcodeType1D(GetBarcodeType()),
                    (int) startInDots.GetY().floatValue(),
                    (int) startInDots.GetX().floatValue(),
                    barCode.GetData());

            // Height is converted to inches and then to tenths of an inch, so 0.5 inch becomes 5.
            pglBarcode.SetHeight(pp.ToInch(barCode.GetHeight()) * 10);

            pglBarcode.SetPDF(this.IsPrintHumanReadable());

            // The magnification is XRD followed by the width list, for example XRD2:2:8:8 for Code
            // 39.
            pglBarcode.SetMagnification("XRD" + ((BarWidths) this.GetBarWidths()).BcdMagnification1D(this.GetBarcodeType(), pp, this.GetBarWidths()));

            pglBarcode.SetRotation(Translate.ToPgl.Rotation(this.GetRotation()));

            pglStr.append(pglBarcode.toString());
        }

        return pglStr.toString();
    }
}
