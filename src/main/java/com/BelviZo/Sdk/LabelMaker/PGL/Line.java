/*
 * Describes a straight line by two points and a thickness in ruler units, and renders it through
 * the PGL Line command after converting each value to dots.
 */
package com.BelviZo.Sdk.LabelMaker.PGL;

import com.BelviZo.Sdk.LabelMaker.Abstract.ALine;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;
import com.BelviZo.Sdk.LabelMaker.Point;
import com.BelviZo.Sdk.LabelMaker.PrintPlane;

public class Line extends ALine {

    public Line(IPoint start, IPoint end, float lineThickness) {
        super(start, end, lineThickness);
    }

    /**
     * The floats become points in ruler units, and nothing is converted until toString.
     */
    public Line(float x_start, float y_start, float x_end, float y_end, float lineThickness) {
        this(new Point(x_start, y_start),
                new Point(x_end, y_end),
                lineThickness);
    }

    @Override
    public String toString() {
        PrintPlane pp = new PrintPlane(GetRuler());

        IPoint startDotPos = pp.ToDots(GetStart());
        IPoint endDotPos = pp.ToDots(GetEnd());
        // Thickness is truncated toward zero while the coordinates are floored; the coordinates
        // are passed as start Y, start X, end Y, end X.
        float lineThickness = pp.ToDots(GetLineThickness());

        com.BelviZo.Sdk.LabelMaker.PglLib.Line line =
                new com.BelviZo.Sdk.LabelMaker.PglLib.Line(
                        (int) lineThickness,
                        (int) Math.floor(startDotPos.GetY()),
                        (int) Math.floor(startDotPos.GetX()),
                        (int) Math.floor(endDotPos.GetY()),
                        (int) Math.floor(endDotPos.GetX())
                );

        return line.toString();
    }
}
