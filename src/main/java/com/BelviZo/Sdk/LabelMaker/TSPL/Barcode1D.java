package com.BelviZo.Sdk.LabelMaker.TSPL;

import com.BelviZo.Sdk.LabelMaker.Abstract.ABarcode1D;
import com.BelviZo.Sdk.LabelMaker.Interface.IBarcodeItem;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;
import com.BelviZo.Sdk.LabelMaker.PrintPlane;

/**
 * Use barcode command to draw a specified 1D barcode
 */
public class Barcode1D extends ABarcode1D {

    public Barcode1D() {
        this.SetBarWidths(new BarWidths());
    }

    /**
     * toString casts GetBarWidths() to this package's BarWidths, so both constructors install one.
     */
    public Barcode1D(IBarcodeItem barcode) {
        super(barcode);
        this.SetBarWidths(new BarWidths());
    }

    /**
     * Use barcode command to draw a specified 1D barcode
     *
     * @return TSPL command string
     */
    @Override
    public String toString() {
        StringBuilder tsplStr = new StringBuilder(160);
        PrintPlane pp = new PrintPlane(GetRuler());
        /*
         * Measurement Unit convert for these value
         * X Start Position
         * Y Start Position
         * Height
         */
        for (IBarcodeItem barCode : this.GetBarcodes()) {
            IPoint startInDots = pp.ToDots(barCode.GetStart());

            com.BelviZo.Sdk.LabelMaker.TsplLib.Barcode1D tsplBarcode = new com.BelviZo.Sdk.LabelMaker.TsplLib.Barcode1D(
                    Translate.ToTspl.BarcodeType1D(GetBarcodeType()),
                    (int) Math.floor(startInDots.GetY()),//use Y firstly as Tspl inner call specify the start position params's order: y,x
                    (int) Math.floor(startInDots.GetX()),
                    barCode.GetData()
            );
            // Height goes out as inches × 10, e.g. 0.5 in becomes 5.
            tsplBarcode.SetHeight(pp.ToInch(barCode.GetHeight())*10);//CP need Dots, line need inch, use inch as common API for Tspl
            tsplBarcode.SetPDF(IsPrintHumanReadable());
            tsplBarcode.SetMagnification(((BarWidths) GetBarWidths()).BcdMagnification1D(GetBarcodeType(), pp, GetBarWidths()));
            tsplBarcode.SetRotation(Translate.ToTspl.Rotation(GetRotation()));
            tsplStr.append(tsplBarcode.toString());
        }
        return tsplStr.toString();
    }
}
