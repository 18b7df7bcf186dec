/*
 * Describes a rectangle by two corner points, a line thickness and a corner rounding, all in the
 * units of its ruler, and renders it through the PGL Box command. The setters only store values.
 * Conversion to dots happens on each toString call, so a ruler change affects the next rendering.
 */
package com.BelviZo.Sdk.LabelMaker.PGL;

import com.BelviZo.Sdk.LabelMaker.Defaults;
import com.BelviZo.Sdk.LabelMaker.Interface.IBox;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;
import com.BelviZo.Sdk.LabelMaker.Interface.IRuler;
import com.BelviZo.Sdk.LabelMaker.Point;
import com.BelviZo.Sdk.LabelMaker.PrintPlane;

public class Box implements IBox {

    /**
     * Starts with the library's default ruler, and positions and sizes are read in its units.
     */
    private IRuler ruler = Defaults.GetRuler();
    private IPoint start;
    private IPoint end;

    private float lineThickness;

    /**
     * Zero rounding is the default, and it is still passed to SetRD.
     */
    private float cornerRounding = 0;

    public Box(IPoint start, IPoint end, float lineThickness) {
        this.start = start;
        this.end = end;
        this.lineThickness = lineThickness;
    }

    /**
     * The floats are wrapped as points in ruler units, with no conversion here.
     */
    public Box(float x_start, float y_start, float x_end, float y_end, float lineThickness) {
        this(new Point(x_start, y_start),
                new Point(x_end, y_end),
                lineThickness);
    }

    @Override
    public IRuler GetRuler() {
        return ruler;
    }

    @Override
    public void SetRuler(IRuler ruler) {
        this.ruler = ruler;
    }

    @Override
    public IPoint GetStart() {
        return start;
    }

    @Override
    public void SetStart(IPoint start) {
        this.start = start;
    }

    @Override
    public IPoint GetEnd() {
        return end;
    }

    @Override
    public void SetEnd(IPoint end) {
        this.end = end;
    }

    @Override
    public float GetLineThickness() {
        return lineThickness;
    }

    @Override
    public void SetLineThickness(float lineThickness) {
        this.lineThickness = lineThickness;
    }

    @Override
    public float GetCornerRounding() {
        return cornerRounding;
    }

    @Override
    public void SetCornerRounding(float cornerRounding) {
        this.cornerRounding = cornerRounding;
    }

    @Override
    public String toString() {
        PrintPlane pp = new PrintPlane(GetRuler());

        IPoint startDotPos = pp.ToDots(GetStart());
        IPoint endDotPos = pp.ToDots(GetEnd());
        // Thickness and rounding are truncated by the int cast, while the coordinates are floored;
        // the two differ only for negative values, where -0.5 floors to -1 but casts to 0.
        float lineThickness = pp.ToDots(GetLineThickness());
        float cornerRoundness = pp.ToDots(GetCornerRounding());

        // Coordinates are passed in the order start Y, start X, end Y, end X.
        com.BelviZo.Sdk.LabelMaker.PglLib.Box box =
                new com.BelviZo.Sdk.LabelMaker.PglLib.Box(
                        (int) lineThickness,
                        (int) Math.floor(startDotPos.GetY()),
                        (int) Math.floor(startDotPos.GetX()),
                        (int) Math.floor(endDotPos.GetY()),
                        (int) Math.floor(endDotPos.GetX())
                );

        box.SetRD((int) cornerRoundness);

        return box.toString();
    }
}
