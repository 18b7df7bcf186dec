/*
 * Converts a line given in ruler units into the text of one TSPL line command. toString turns the
 * start point, end point and thickness into printer dots through a PrintPlane built from the
 * ruler, then formats them with the TsplLib Line class.
 */
package com.BelviZo.Sdk.LabelMaker.TSPL;

import com.BelviZo.Sdk.LabelMaker.Abstract.ALine;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;
import com.BelviZo.Sdk.LabelMaker.Point;
import com.BelviZo.Sdk.LabelMaker.PrintPlane;

public class Line extends ALine
{
	/** Constructors */
	public Line(IPoint start, IPoint end, 
			float lineThickness) {
		super(start, end, lineThickness);
	}
	public Line(float x_start, float y_start, 
			float x_end, float y_end,
			float lineThickness) {		
		this(new Point(x_start, y_start), new Point(x_end, y_end),
				lineThickness);
	}
	
	@Override
	public String toString()
	{
		PrintPlane pp = new PrintPlane( GetRuler() );

		IPoint startDotPos = pp.ToDots( GetStart() );

		IPoint endDotPos = pp.ToDots( GetEnd() );
		
		float lineThicknessDots = pp.ToDots(GetLineThickness());
				
		// Coordinates are floored and the thickness is truncated by the int cast. The arguments go
		// in the order thickness, start Y, start X, end Y, end X.
		com.BelviZo.Sdk.LabelMaker.TsplLib.Line line = new com.BelviZo.Sdk.LabelMaker.TsplLib.Line((int)lineThicknessDots,
				(int)Math.floor(startDotPos.GetY()),
				(int)Math.floor(startDotPos.GetX()),
				(int)Math.floor(endDotPos.GetY()),
				(int)Math.floor(endDotPos.GetX()));

		return line.toString();
	}
}
