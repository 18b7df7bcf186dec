/*
 * Renders a PDF417 symbol as a PGL BARCODE command. One parameter line holds the type, an optional
 * rotation, optional XD and YD cell sizes, an optional row or column count, the S error correction
 * value and the Y and X position in dots. A second line holds the framed data.
 */
package com.BelviZo.Sdk.LabelMaker.PGL;

import com.BelviZo.Sdk.LabelMaker.Abstract.APdf417;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;
import com.BelviZo.Sdk.LabelMaker.PglLib.IPglParamLine;
import com.BelviZo.Sdk.LabelMaker.PglLib.PGL;
import com.BelviZo.Sdk.LabelMaker.PglLib.PglCmd;
import com.BelviZo.Sdk.LabelMaker.PrintPlane;

import java.util.List;

public class Pdf417Barcode extends APdf417 {

    public Pdf417Barcode() {
        super();
    }

    public Pdf417Barcode(IPoint start, String data) {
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

        cmd.ClearParameterLines();
        IPglParamLine<String> paramLine = cmd.GetNewParameterLine("\r\n");
        List<String> params = paramLine.GetParameters();

        params.clear();

        params.add(PGL.GetBarcodeType2D(PGL.Barcode_Type2D.PDF417));

        PGL.Rotation pglRotation = Translate.ToPgl.Rotation(GetRotation());

        if (pglRotation != PGL.Rotation.None) {
            params.add(PGL.GetRotation(pglRotation));
        }

        if ((GetCellSize() != null && GetCellSize().GetXdim() > 0)) {
            PrintPlane ppXdim = new PrintPlane(GetCellSize().GetRuler());

            params.add("XD" + PrintPlane.Round(ppXdim.ToDots(GetCellSize().GetXdim())));
        }

        // YD is checked separately from XD, so either may be sent alone; both are converted with
        // the cell size's own ruler.
        if ((GetCellSize() != null && GetCellSize().GetYdim() > 0)) {
            PrintPlane ppYdim = new PrintPlane(GetCellSize().GetRuler());

            params.add("YD" + PrintPlane.Round(ppYdim.ToDots(GetCellSize().GetYdim())));
        }

        // A positive row count wins, and the column count is then ignored. Values pass through
        // LimitRange with bounds 3 to 90 for rows and 1 to 90 for columns. If neither count is
        // positive, no count is sent.
        if (GetRows() > 0) {
            params.add("R" + (LimitRange(GetRows(), 3, 90)));
        } else if (GetColumns() > 0) {
            params.add("C" + (LimitRange(GetColumns(), 1, 90)));
        }

        // The error correction value is sent on every call.
        params.add("S" + (GetErrorCorrection().GetValue()));


        params.add(Integer.toString((int) Math.floor(startInDots.GetY())));
        params.add(Integer.toString((int) Math.floor(startInDots.GetX())));

        // the data goes on its own parameter line
        params = cmd.GetNewParameterLine("\r\n", "\r\n").GetParameters();

        char frameChar = PGL.GetPrintableDataFrameChar(GetData());
        params.add(frameChar + GetData() + frameChar);

        return cmd.toString();
    }
}
