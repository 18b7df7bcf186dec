/*
 * Renders a MaxiCode symbol as a PGL BARCODE command from an IMaxicodeData message. The first
 * parameter line carries the type, the M mode value, an optional Z for the zipper pattern, an
 * optional rotation and the Y and X position in dots. The second line carries the message text,
 * framed on both sides. Rotation and the zipper flag are stored in this class, and no cell size is
 * sent.
 */
package com.BelviZo.Sdk.LabelMaker.PGL;

import com.BelviZo.Sdk.LabelMaker.Abstract.AMaxicodeBarcode;
import com.BelviZo.Sdk.LabelMaker.Enum.RotateEnum;
import com.BelviZo.Sdk.LabelMaker.Interface.IMaxicodeData;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;
import com.BelviZo.Sdk.LabelMaker.Interface.IRotation;
import com.BelviZo.Sdk.LabelMaker.PglLib.IPglParamLine;
import com.BelviZo.Sdk.LabelMaker.PglLib.PGL;
import com.BelviZo.Sdk.LabelMaker.PglLib.PglCmd;
import com.BelviZo.Sdk.LabelMaker.PrintPlane;

import java.util.List;

public class MaxicodeBarcode extends AMaxicodeBarcode implements IRotation {

    /**
     * Rotation is None by default, so no rotation parameter is sent until one is set.
     */
    private RotateEnum rotation = RotateEnum.None;
    private boolean zipperPattern = false;

    public MaxicodeBarcode() {
        super();
    }

    public MaxicodeBarcode(IPoint start, IMaxicodeData data) {
        super(start, data);
    }

    @Override
    public RotateEnum GetRotation() {
        return rotation;
    }

    @Override
    public void SetRotation(RotateEnum rotation) {
        this.rotation = rotation;
    }

    public boolean IsZipperPattern() {
        return zipperPattern;
    }

    public void SetZipperPattern(boolean zipperPattern) {
        this.zipperPattern = zipperPattern;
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

        params.add(PGL.GetBarcodeType2D(PGL.Barcode_Type2D.MAXICODE));
        // The mode is read from the message object, so a null message fails here with a
        // NullPointerException before any data is written.
        params.add("M" + this.GetData().GetMode().GetValue());

        if (this.IsZipperPattern()) {
            params.add("Z");
        }


        PGL.Rotation pglRotation = Translate.ToPgl.Rotation(this.GetRotation());

        if (pglRotation != PGL.Rotation.None) {
            params.add(PGL.GetRotation(pglRotation));
        }

        params.add(Integer.toString((int) Math.floor(startInDots.GetY())));
        params.add(Integer.toString((int) Math.floor(startInDots.GetX())));

        // the data goes on its own parameter line
        params = cmd.GetNewParameterLine("\r\n", "\r\n").GetParameters();

        // The message's GetData text is used both to pick the frame character and as the payload,
        // so any control characters a structured message adds are included in both.
        char frameChar = PGL.GetPrintableDataFrameChar(this.GetData().GetData());
        params.add(frameChar + this.GetData().GetData() + frameChar);

        return cmd.toString();
    }
}
