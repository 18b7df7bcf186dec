/*
 * Builds a TSPL BARCODE command string for a two-dimensional barcode using a reused command
 * object. Each toString call clears and refills that object's one parameter line. Parameters are
 * written as type, an optional rotation, row, column and framed data.
 */
package com.BelviZo.Sdk.LabelMaker.TsplLib;

import java.util.List;

public class Barcode2D {
    private TsplCmd cmd = new TsplCmd(false, "BARCODE", "STOP");

    private TSPL.Rotation rotation = TSPL.Rotation.None;
    private String data;
    private int sr, sc;
    private TSPL.Barcode_Type2D bcdType = TSPL.Barcode_Type2D.NOT_DEFINED;

    public Barcode2D(TSPL.Barcode_Type2D bcdType, int sr, int sc, String data) {
        this.bcdType = bcdType;
        this.sr = sr;
        this.sc = sc;
        this.data = data;
    }

    /**
     * Only the type and the rotation come from the properties object.
     */
    public Barcode2D(Barcode_2D_Properties bcdProps, int sr, int sc, String data) {
        this(bcdProps.getType(), sr, sc, data);
        this.rotation = bcdProps.GetRotation();
    }

    public String toString() {
        cmd.ClearParameterLines();
        // Unlike Barcode1D, this line keeps "\r\n" as both its prefix and its suffix.
        final ITsplParamLine<String> paramLine = cmd.GetNewParameterLine("\r\n", "\r\n");
        final List<String> params = paramLine.GetParameters();
        params.clear();

        // Parameters

        params.add(TSPL.GetBarcodeType2D(bcdType));

        // Rotation is left out entirely when it is None, so the list has four entries without it
        // and five with it.
        if (rotation != TSPL.Rotation.None)
            params.add(TSPL.GetRotation(rotation));

        params.add(Integer.toString(sr));

        params.add(Integer.toString(sc));

        // The frame character is chosen by passing the data itself, whereas Barcode1D makes its
        // choice without the data.
        char frameChar = TSPL.GetPrintableDataFrameChar(data);

        params.add(frameChar + data + frameChar);

        return (cmd.toString());
    }

    public TSPL.Rotation GetRotation() {
        return rotation;
    }

    public void SetRotation(TSPL.Rotation rotation) {
        this.rotation = rotation;
    }

    public String GetData() {
        return data;
    }

    public void SetData(String data) {
        this.data = data;
    }

    public int GetSr() {
        return sr;
    }

    public void SetSr(int sr) {
        this.sr = sr;
    }

    public int GetSc() {
        return sc;
    }

    public void SetSc(int sc) {
        this.sc = sc;
    }

    public TSPL.Barcode_Type2D GetBcdType() {
        return bcdType;
    }

    public void SetBcdType(TSPL.Barcode_Type2D bcdType) {
        this.bcdType = bcdType;
    }
}
