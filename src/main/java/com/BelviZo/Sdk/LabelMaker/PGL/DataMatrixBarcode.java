/*
 * Renders a Data Matrix symbol as a PGL BARCODE command. One parameter line holds the type, an
 * optional rotation, an optional XD cell width, optional column and row counts, the rectangle
 * flag, ECC200 and the Y and X position in dots. A second line holds the framed data.
 */
package com.BelviZo.Sdk.LabelMaker.PGL;

import com.BelviZo.Sdk.LabelMaker.Abstract.ADataMatrix;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;
import com.BelviZo.Sdk.LabelMaker.PglLib.IPglParamLine;
import com.BelviZo.Sdk.LabelMaker.PglLib.PGL;
import com.BelviZo.Sdk.LabelMaker.PglLib.PglCmd;
import com.BelviZo.Sdk.LabelMaker.PrintPlane;

import java.util.List;

public class DataMatrixBarcode extends ADataMatrix {

    /**
     * Both constructors set the PGL control character delimiter, so it applies however the object
     * is created.
     */
    public DataMatrixBarcode() {
        super();
        ctrlCharDelimiter = CTRL_DELIM_PGL;
    }

    public DataMatrixBarcode(IPoint start, String data) {
        super(start, data);
        ctrlCharDelimiter = CTRL_DELIM_PGL;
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

        params.add(PGL.GetBarcodeType2D(PGL.Barcode_Type2D.DMATRIX));

        PGL.Rotation pglRotation = Translate.ToPgl.Rotation(GetRotation());

        if (pglRotation != PGL.Rotation.None) {
            params.add(PGL.GetRotation(pglRotation));
        }

        if ((GetCellSize() != null && GetCellSize().GetXdim() > 0)) {
            PrintPlane ppXdim = new PrintPlane(GetCellSize().GetRuler());

            params.add("XD" + PrintPlane.Round(ppXdim.ToDots(GetCellSize().GetXdim())));
        }

        // Both counts must be non-zero or neither is sent.
        if (GetRowsCols().GetX() != 0 && GetRowsCols().GetY() != 0) {
            // C takes Y and R takes X, so rows are held in X and columns in Y; (16, 48) yields C48
            // and R16.
            params.add("C" + GetRowsCols().GetY());
            params.add("R" + GetRowsCols().GetX());
        }

        // When IsRectangle is false, no shape parameter is sent.
        if (IsRectangle()) {
            params.add("SH2");
        }

        // ECC200 is sent on every call, and no setting here changes it.
        params.add("ECC200");


        params.add(Integer.toString((int) Math.floor(startInDots.GetY())));
        params.add(Integer.toString((int) Math.floor(startInDots.GetX())));

        // the data goes on its own parameter line
        params = cmd.GetNewParameterLine("\r\n", "\r\n").GetParameters();

        // The frame character is chosen from the data itself and placed on both sides of it.
        char frameChar = PGL.GetPrintableDataFrameChar(GetData());
        params.add(frameChar + GetData() + frameChar);

        return cmd.toString();
    }
}
