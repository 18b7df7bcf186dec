/*
 * Describes a rectangle by its start and end corners, line thickness and corner rounding, all in
 * the units of its ruler. toString converts each value to dots with that ruler and passes the
 * result to the TsplLib Box, whose output becomes the command text.
 */
package com.BelviZo.Sdk.LabelMaker.TSPL;

import com.BelviZo.Sdk.LabelMaker.Defaults;
import com.BelviZo.Sdk.LabelMaker.Interface.IBox;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;
import com.BelviZo.Sdk.LabelMaker.Interface.IRuler;
import com.BelviZo.Sdk.LabelMaker.Point;
import com.BelviZo.Sdk.LabelMaker.PrintPlane;

/**
 * Use box command to draw a rectangle box on the label
 */
public class Box implements IBox {
    /**
     * The ruler is read from Defaults once, when the object is created, so later changes to the
     * defaults do not affect existing boxes.
     */
    private IRuler ruler = Defaults.GetRuler();
    private IPoint start;
    private IPoint end;
    private float lineThickness;
    /**
     * A rounding of 0 is the default; like the thickness, it is converted to dots in toString.
     */
    private float cornerRounding = 0;

    public Box(IPoint start, IPoint end, float lineThickness) {
        this.start = start;
        this.end = end;
        this.lineThickness = lineThickness;
    }

    public Box(float x_start, float y_start, float x_end, float y_end, float lineThickness) {
        this(new Point(x_start, y_start), new Point(x_end, y_end), lineThickness);
    }

    @Override
    public IRuler GetRuler() {
        return this.ruler;
    }

    @Override
    public void SetRuler(IRuler ruler) {
        this.ruler = ruler;
    }

    @Override
    public IPoint GetStart() {
        return this.start;
    }

    @Override
    public void SetStart(IPoint start) {
        this.start = start;
    }

    @Override
    public IPoint GetEnd() {
        return this.end;
    }

    @Override
    public void SetEnd(IPoint end) {
        this.end = end;
    }

    @Override
    public float GetLineThickness() {
        return this.lineThickness;
    }

    @Override
    public void SetLineThickness(float lineThickness) {
        this.lineThickness = lineThickness;
    }

    @Override
    public float GetCornerRounding() {
        return this.cornerRounding;
    }

    @Override
    public void SetCornerRounding(float cornerRounding) {
        this.cornerRounding = cornerRounding;
    }

    /**
     * Use box command to draw a rectangle box on the label
     *
     * @return TSPL command string
     */
    @Override
    public String toString() {
        /*
         * Measurement Unit convert for these value
         * X Start Position
         * Y Start Position
         * X End Position
         * Y End Position
         * LineThickness
         * cornerRounding
         */
        PrintPlane pp = new PrintPlane(GetRuler());
        IPoint startDotPos = pp.ToDots(this.GetStart());
        IPoint endDotPos = pp.ToDots(this.GetEnd());
        // Thickness and rounding use the same ruler as the corners and are later truncated by an
        // int cast, not rounded, so 2.9 dots becomes 2.
        float lineThickness = pp.ToDots(this.GetLineThickness());
        float cornerRoundness = pp.ToDots(this.GetCornerRounding());
        // The arguments go in this order: thickness, start y, start x, end y, end x. The
        // coordinates are floored.
        com.BelviZo.Sdk.LabelMaker.TsplLib.Box box = new com.BelviZo.Sdk.LabelMaker.TsplLib.Box((int) lineThickness, (int) Math.floor(startDotPos.GetY()), (int) Math.floor(startDotPos.GetX()), (int) Math.floor(endDotPos.GetY()), (int) Math.floor(endDotPos.GetX()));
        box.SetRD((int) cornerRoundness);
        return box.toString();
    }
}
