/*
 * Builds a TSPL command that draws an Aztec 2D barcode, plus static helpers that estimate how
 * large the symbol will be. toString converts the start point and module size to dots and
 * estimates the symbol width in modules from the type: from the data length plus error correction
 * for Default and FixedErrCorrection, from the layer count for Compact and Full, and fixed at 15
 * for Rune. For rotated symbols it shifts the anchor by moduleCount × dotSize, then appends the
 * rotation, the module size, a type/ECC code, a "1" and the framed data. Each call builds a new
 * TsplCmd, so no state carries over between calls.
 */
package com.BelviZo.Sdk.LabelMaker.TSPL;

import com.BelviZo.Sdk.LabelMaker.Abstract.AAztecBarcode;
import com.BelviZo.Sdk.LabelMaker.Enum.AztecCodeTypeEnum;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;
import com.BelviZo.Sdk.LabelMaker.PrintPlane;
import com.BelviZo.Sdk.LabelMaker.TsplLib.ITsplParamLine;
import com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL;
import com.BelviZo.Sdk.LabelMaker.TsplLib.TsplCmd;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Use aztecbarcode, to draw a Aztec Code 2D barcode
 */
public class AztecBarcode extends AAztecBarcode {

    public AztecBarcode() {
        super();
    }

    public AztecBarcode(IPoint start, String data) {
        super(start, data);
    }

    /**
     * Use barcode command to draw a Aztec Code 2D barcode
     *
     * @return TSPL command string
     */
    @Override
    public String ToString() {
        // Delegates to toString, so both method names return the same command text.
        return toString();
    }


    /**
     * Use aztecbarcode, to draw a Aztec Code 2D barcode
     *
     * @return TSPL command string
     */
    @Override
    public String toString()
    {
        // The base class's ruler decides the units of GetStart(), and the start point is converted
        // from those units to dots.
        PrintPlane pp = new PrintPlane(GetRuler());
        IPoint startInDots = pp.ToDots(GetStart());
        TsplCmd cmd = new TsplCmd(false, TSPL.GetBarcodeType2D(TSPL.Barcode_Type2D.AZTEC), "STOP");
        cmd.ClearParameterLines();
        ITsplParamLine<String> paramLine = cmd.GetNewParameterLine("\r\n");
        paramLine.SetPrefix("");
        List<String> params = paramLine.GetParameters();
        params.clear();

        byte[] dataBytes = GetData()
                .replace("ESC 0", "").
                replace("ESC 1", "").
                replace("ESC 2", "").
                replace("ESC 3", "").
                replace("ESC 4", "").
                replace("ESC 5", "").
                replace("ESC 6", "").
                replace("ESC ESC", "ESC")
                .getBytes(StandardCharsets.UTF_8);
        int dataSize = 0;
        int moduleCount = 15;

        PrintPlane ppXdim = new PrintPlane(GetCellSize().GetRuler());
        // The cell size is converted with its own ruler, then rounded to whole dots per module.
        int dotSize = PrintPlane.Round(ppXdim.ToDots(GetCellSize().GetXdim()));

        int x_type = 0;
        int y_layers = 0;

        switch (GetType()) {
            case Default:
                // For example, 10 bytes gives (int)(10 × 1.23) = 12, plus 3 = 15. With one layer
                // there are 88 codewords, 20 of them for ECC and 68 for data, so the size is 15
                // modules.
                dataSize = CalculateLengthWithECC(dataBytes.length, 23) + 3;
                moduleCount = CalculateAztecModuleCount(dataSize, 23);
                break;
            case Compact:
                // Each extra layer adds 4 modules, so 3 layers give 15 + 8 = 23.
                moduleCount = 15 + (GetLayersWithinRange() - 1) * 4;
                break;
            case Full:
                // A full-range symbol is 4 modules larger than a compact one of the same layers.
                moduleCount = 19 + (GetLayersWithinRange() - 1) * 4;
                break;
            case FixedErrCorrection:
                // The percentage is checked here, before any sizing, so a value outside 1 to 99
                // throws instead of producing a command.
                if (GetFixedErrCorrection() < 1 || GetFixedErrCorrection() > 99) throw new IllegalArgumentException("ECC Range must between 1~99");

                dataSize = CalculateLengthWithECC(dataBytes.length, GetFixedErrCorrection());
                moduleCount = CalculateAztecModuleCount(dataSize, GetFixedErrCorrection());
                break;
            case Rune:
                moduleCount = 15;
                break;
            default:

                break;
        }

        // The anchor moves by the symbol width: ClockWise shifts x, Inverted shifts both x and y,
        // and CounterClockWise shifts y. For example, 23 modules × 4 dots add 92 dots.
        switch (GetRotation()){
            case None:
                params.add(String.valueOf((int) Math.floor(startInDots.GetX())));
                params.add(String.valueOf((int) Math.floor(startInDots.GetY())));
                break;
            case ClockWise:
                params.add(String.valueOf(((int) Math.floor(startInDots.GetX()) + (moduleCount * dotSize))));
                params.add(String.valueOf((int) Math.floor(startInDots.GetY())));
                break;
            case Inverted:
                params.add(String.valueOf(((int) Math.floor(startInDots.GetX()) + (moduleCount * dotSize))));
                params.add(String.valueOf(((int) Math.floor(startInDots.GetY()) + (moduleCount * dotSize))));
                break;
            case CounterClockWise:
                params.add(String.valueOf((int) Math.floor(startInDots.GetX())));
                params.add(String.valueOf(((int) Math.floor(startInDots.GetY()) + (moduleCount * dotSize))));
                break;
            default:

                break;
        }
        TSPL.Rotation tsplRotation = Translate.ToTspl.Rotation(GetRotation());
        params.add(TSPL.GetRotation(tsplRotation));

        // The module size is added only when xdim is positive; otherwise the field is left out.
        if (GetCellSize().GetXdim() > 0) {
            params.add(String.valueOf(dotSize));
        };

        // FixedErrCorrection passes its percentage, Compact and Full add 100 or 200 to the layer
        // count (Full with 2 layers gives 202), Rune gives 300, and Default stays 0.
        int ecp = 0;
        switch (GetType()) {//todo test
            case FixedErrCorrection:
                ecp = GetFixedErrCorrection();
                break;
            case Compact:
                ecp = 100 + GetLayersWithinRange();
                break;
            case Full:
                ecp = 200 + GetLayersWithinRange();
                break;
            case Rune:
                ecp = 300;
                break;
            default:
                break;
        }
        params.add(String.valueOf(ecp));
        params.add("1");
        // The framing character is chosen from the same data that it wraps.
        char frameChar = TSPL.GetPrintableDataFrameChar(GetData());
        params.add(frameChar + GetData() + frameChar);
        return cmd.toString();
    }


    /**
     * 辅助函数，计算 Aztec 码的尺寸
     * 将辅助函数定义为私有静态方法
     */
    private static int CalculateAztecModuleCount(int dataSize, int errorCorrectionPercentage) {
        int minLayers = 1;
        int maxLayers = 32;
        int layerIncrement = 1;
        // 找到能容纳数据的最小层数，每层增加 4 个模块；找不到时返回 -1
        for (int layers = minLayers; layers <= maxLayers; layers += layerIncrement) {
            int totalCodewords = CalculateTotalCodewordsForLayers(layers);
            // The ECC share is truncated, so the data capacity rounds in its favour.
            int eccCodewords = (int) (totalCodewords * errorCorrectionPercentage / 100.0);
            int dataCodewords = totalCodewords - eccCodewords;
            if (dataCodewords >= dataSize) {
                // This returns the smallest size whose data codewords hold dataSize, using 4 more
                // modules per layer, or -1 if none of the 32 layers is large enough.
                return 15 + (layers - 1) * 4;
            }
        }
        return -1;
    }

    /**
     * 辅助函数，计算给定层数的 Aztec 码的总字码数
     * 将辅助函数定义为私有静态方法
     */
    private static int CalculateTotalCodewordsForLayers(int layers) {
        // Worked counts: 2 layers give 88 + 32 = 120; 3 layers give 88 + 48 + 15 = 151; 4 layers
        // give 88 + 64 + 15 = 167, because the loop runs only for i = 2.
        if (layers == 1) {
            return 88; // 1 层的字码数
        }
        int baseIncrease = 16 * layers;
        int middleIncrease = 0;
        if (layers > 2) {
            for (int i = 2; i < layers; i += 2) {
                middleIncrease += (i - 1) * 15 + (i - 2) * 15;
            }
        }
        return 88 + baseIncrease + middleIncrease;
    }

    /**
     * 根据数据内容长度和Aztec类型参数，计算Aztec编码的尺寸
     *
     * @param input   要编码的数据内容
     * @param formatType    Aztec编码的类型
     * @param parameter 对应类型的扩展属性
     * @return 计算得到的Aztec编码尺寸
     */
    public static int CalculateDataLength(String input, AztecCodeTypeEnum formatType, int parameter) {
        // Unlike toString, this counts the raw UTF-8 bytes without stripping the ESC markers.
        byte[] dataBytes = input.getBytes(StandardCharsets.UTF_8);
        int dataLength = dataBytes.length;
        int totalLength = 0;

        switch (formatType) {
            case Default:
                // 默认使用 23% 的错误校正，再加上 3
                totalLength = CalculateLengthWithECC(dataLength, 23) + 3;
                break;
            case FixedErrCorrection:
                if (parameter < 1 || parameter > 99) throw new IllegalArgumentException("ECC Range must be between 1~99");
                totalLength = CalculateLengthWithECC(dataLength, parameter);
                break;
            case Compact:
            case Full:
            case Rune:
                totalLength = -1;// must use assigned layers/rune code
                break;
            default:
                throw new UnsupportedOperationException("Unknown format type: " + formatType);
        }

        return totalLength;
    }

    /**
     * 计算包含错误校正的数据长度
     *
     * @param dataLength 数据长度
     * @param eccPercentage  错误校正百分比
     * @return 包含错误校正的长度
     */
    private static int CalculateLengthWithECC(int dataLength, int eccPercentage) {
        double eccMultiplier = eccPercentage / 100.0;
        // The cast truncates, so 10 bytes at 23% gives 12, not 12.3.
        return (int) (dataLength * (1 + eccMultiplier)); // 简化的计算方法
    }
}
