/*
 * Renders an Aztec symbol as a PGL BARCODE command. The start point and cell size are converted to
 * dots. A first parameter line collects the symbol type, an optional rotation, an optional XD cell
 * width, the FORMAT pair and the position, and a second line carries the framed data. ToString and
 * toString return the same text, and each call rebuilds the command from the current settings.
 */
package com.BelviZo.Sdk.LabelMaker.PGL;

import com.BelviZo.Sdk.LabelMaker.Abstract.AAztecBarcode;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;
import com.BelviZo.Sdk.LabelMaker.PglLib.IPglParamLine;
import com.BelviZo.Sdk.LabelMaker.PglLib.PGL;
import com.BelviZo.Sdk.LabelMaker.PglLib.PglCmd;
import com.BelviZo.Sdk.LabelMaker.PrintPlane;

import java.util.List;

public class AztecBarcode extends AAztecBarcode {

    public AztecBarcode() {
        super();
    }

    public AztecBarcode(IPoint start, String data) {
        super(start, data);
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

        // The command's lines are cleared and the first line emptied, so only the parameters added
        // below appear, in this order.
        cmd.ClearParameterLines();
        IPglParamLine<String> paramLine = cmd.GetNewParameterLine("\r\n");
        List<String> params = paramLine.GetParameters();

        params.clear();

        params.add(PGL.GetBarcodeType2D(PGL.Barcode_Type2D.AZTEC));

        PGL.Rotation pglRotation = Translate.ToPgl.Rotation(GetRotation());

        if (pglRotation != PGL.Rotation.None) {
            params.add(PGL.GetRotation(pglRotation));
        }

        // XD is sent only for a positive width, and it is converted with the cell size's own
        // ruler, which may differ from the barcode's ruler.
        if ((GetCellSize() != null && GetCellSize().GetXdim() > 0)) {
            PrintPlane ppXdim = new PrintPlane(GetCellSize().GetRuler());

            params.add("XD" + PrintPlane.Round(ppXdim.ToDots(GetCellSize().GetXdim())));
        }

        // Both values start at 0, so FixedErrCorrection and Rune always send 0 layers, and an
        // unmatched type gives FORMAT0,0; Full with GetLayersWithinRange returning 5 gives
        // FORMAT101,5.
        int x_type = 0;
        int y_layers = 0;
        switch (GetType()) {
            case FixedErrCorrection:
                x_type = GetFixedErrCorrection();
                break;

            case Compact:
                x_type = 100;
                y_layers = GetLayersWithinRange();
                break;

            case Full:
                x_type = 101;
                y_layers = GetLayersWithinRange();
                break;

            case Rune:
                x_type = 102;
                break;
        }
        params.add("FORMAT" + x_type + "," + y_layers);

        // Y is added before X, and both are floored, so 12.7 dots becomes 12.
        params.add(Integer.toString((int) Math.floor(startInDots.GetY())));
        params.add(Integer.toString((int) Math.floor(startInDots.GetX())));

        // the data goes on its own parameter line
        params = cmd.GetNewParameterLine("\r\n", "\r\n").GetParameters();

        char frameChar = PGL.GetPrintableDataFrameChar(GetData());
        params.add(frameChar + GetData() + frameChar);

        return cmd.toString();
    }
}
