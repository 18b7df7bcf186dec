/*
 * Holds the narrow and wide widths of 1D bars and turns them into the colon-separated width list
 * of a PGL magnification. Each width is converted to dots with the given PrintPlane and this
 * object's ruler.
 */
package com.BelviZo.Sdk.LabelMaker.PGL;

import com.BelviZo.Sdk.LabelMaker.Abstract.ABarWidths;
import com.BelviZo.Sdk.LabelMaker.Enum.BarcodeTypeEnum_1D;
import com.BelviZo.Sdk.LabelMaker.Enum.ScaleEnum;
import com.BelviZo.Sdk.LabelMaker.Interface.IBarWidths;
import com.BelviZo.Sdk.LabelMaker.PrintPlane;
import com.BelviZo.Sdk.LabelMaker.Ruler;

import java.util.function.Function;

public class BarWidths extends ABarWidths {

    public BarWidths() {
        super(0.014778325f, 0.03103448f);
        // The default widths are in inches, so the ruler is set to an inch scale to match them.
        this.SetRuler(new Ruler(ScaleEnum.Inch));
    }

    public BarWidths(float narrowBar, float wideBar) {
        super(narrowBar, wideBar);
    }

    public String BcdMagnification1D(BarcodeTypeEnum_1D bcdType, PrintPlane pp, IBarWidths barWidths) {
        // Adds 0.5 and then truncates, so 2.5 dots becomes 3 and 2.4 becomes 2.
        Function<Float, Integer> round = (num -> (int) (num + 0.5f));
        String narrow = String.valueOf(round.apply(pp.ToDots(GetNarrowBar(), GetRuler())));
        String wide = String.valueOf(round.apply(pp.ToDots(GetWideBar(), GetRuler())));
        switch (bcdType) {
            // narrow:narrow:wide:wide
            case Code_39:
            case I2of5:
            case CODABAR:
                return String.format("%s:%s:%s:%s", narrow, narrow, wide, wide);
            // eight widths: narrow, 2/5 and 3/5 of (narrow + wide), wide; each given twice
            case Code_93:
            case Code_128:
            case EAN13:
            case UPCA:
            case EAN8:
                String s2n = String.valueOf(round.apply(pp.ToDots(2 * (GetNarrowBar() + GetWideBar()) / (1 + 4), GetRuler())));
                String s3n = String.valueOf(round.apply(pp.ToDots(3 * (GetNarrowBar() + GetWideBar()) / (1 + 4), GetRuler())));

                return String.format("%s:%s:%s:%s:%s:%s:%s:%s", narrow, narrow, s2n, s2n, s3n, s3n, wide, wide);

            // Any other symbology throws instead of getting a width list.
            default:
                throw new IllegalArgumentException(
                        "Magnification for Barcode type " +
                                bcdType + " not handled");
        }
    }
}
