/*
 * Holds the narrow and wide bar widths for TSPL 1D barcodes and turns them into the "narrow,wide"
 * magnification string in dots. Depending on the barcode type, BcdMagnification1D forces a 1:1 or
 * 1:3 ratio, or accepts 1:2, 1:3 or 2:5. A mismatch is only printed to standard output, and the
 * forced ratio is still returned.
 */
package com.BelviZo.Sdk.LabelMaker.TSPL;

import com.BelviZo.Sdk.LabelMaker.Abstract.ABarWidths;
import com.BelviZo.Sdk.LabelMaker.Enum.BarcodeTypeEnum_1D;
import com.BelviZo.Sdk.LabelMaker.Enum.ScaleEnum;
import com.BelviZo.Sdk.LabelMaker.Interface.IBarWidths;
import com.BelviZo.Sdk.LabelMaker.PrintPlane;
import com.BelviZo.Sdk.LabelMaker.Ruler;

import java.util.function.Function;

public class BarWidths extends ABarWidths {
    public BarWidths() {
        // The default widths are in inches, which is why the ruler set on the next line is Inch.
        super(0.014778325f, 0.03103448f);
        SetRuler(new Ruler(ScaleEnum.Inch));
    }

    public BarWidths(float narrowBar, float wideBar) {
        super(narrowBar, wideBar);
    }

    /**
     * 将窄条和宽条的宽度转换为点单位，并计算适合指定条码类型的放大倍率
     * TSPL magnification string
     *
     * @param bcdType 条码类型
     * @param pp PrintPlane 对象，用于单位转换
     * @param barWidths IBarWidths对象，包含窄条和宽条的宽度
     * @return 返回表示放大倍率的字符串
     */
    public String BcdMagnification1D(BarcodeTypeEnum_1D bcdType, PrintPlane pp, IBarWidths barWidths) {
        // 定义四舍五入转换函数
        Function<Float, Integer> round = (num) -> (int) (num + 0.5f);

        // 将窄条和宽条的宽度转换为点单位
        int narrow = round.apply(pp.ToDots(barWidths.GetNarrowBar(), barWidths.GetRuler()));
        // Each width is converted with the barWidths argument's own ruler, then rounded half up by
        // adding 0.5 and truncating, so 2.6 dots becomes 3.
        int wide = round.apply(pp.ToDots(barWidths.GetWideBar(), barWidths.GetRuler()));

        // 根据不同的条码类型，计算适合的放大倍率
        switch (bcdType) {
            // For these types the wide width is ignored, so narrow 3 gives "3,3" even when wide
            // differs.
            case Code_128:
            case EAN13:
            case UPCA:
            case EAN8:
                // 一维条码类型，窄条:宽条 必须是1:1
                if (narrow != wide)
                    System.out.println("Narrow:Wide must be 1:1");
                return String.format("%d,%d", narrow, narrow);
            case Code_93:
                // 一维条码类型，窄条:宽条 必须是1:3
                if (narrow * 3 != wide)
                    System.out.println("Narrow:Wide must be 1:3");
                // The wide value is always 3 × narrow, whatever width was given.
                return String.format("%d,%d", narrow, narrow * 3);
            case Code_39:
            case I2of5:
            case CODABAR:
                // 一维条码类型，窄条:宽条 必须是1:2 或 1:3 或 2:5
                if (narrow * 2 == wide)
                    return String.format("%d,%d", narrow, narrow * 2);
                if (narrow * 3 == wide)
                    return String.format("%d,%d", narrow, narrow * 3);
                if (narrow * 5 == wide * 2)
                    return String.format("%d,%d", narrow, wide);
                System.out.println("Narrow:Wide must be 1:2 or 1:3 or 2:5");
                return String.format("%d,%d", narrow, narrow * 3);
            // Any other barcode type throws, so new 1D types need a case here.
            default:
                // 如果条码类型未知，抛出异常
                throw new IllegalArgumentException(String.format("Magnification for Barcode type %s not handled", bcdType));
        }
    }
}
