/*
 * Position stored as a pair of float coordinates, x then y.
 */
package com.BelviZo.Sdk.LabelMaker;

import com.BelviZo.Sdk.LabelMaker.Abstract.APair;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;

public class Point extends APair<Float> implements IPoint {
	public Point(float x, float y) {
		super(x, y);
	}

}
