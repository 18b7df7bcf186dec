/*
 * Cell size with two dimensions: xdim and the ruler go to the square base, and ydim is stored here
 * as the second dimension.
 */
package com.BelviZo.Sdk.LabelMaker;

import com.BelviZo.Sdk.LabelMaker.Abstract.ACellSquare;
import com.BelviZo.Sdk.LabelMaker.Interface.ICellRect;
import com.BelviZo.Sdk.LabelMaker.Interface.IRuler;

public class CellRect extends ACellSquare implements ICellRect {
	private float ydim;

	public CellRect(float xdim, float ydim, IRuler ruler) {
		super(xdim, ruler);
		this.ydim = ydim;
	}

	public float GetYdim() {
		return ydim;
	}

	public void SetYdim(float ydim) {
		this.ydim = ydim;
	}

}
