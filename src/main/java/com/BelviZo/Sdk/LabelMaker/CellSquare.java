/*
 * Square cell size given by one xdim in the given ruler's units.
 */
package com.BelviZo.Sdk.LabelMaker;

import com.BelviZo.Sdk.LabelMaker.Abstract.ACellSquare;
import com.BelviZo.Sdk.LabelMaker.Interface.IRuler;

public class CellSquare extends ACellSquare {

	public CellSquare(float xdim, IRuler ruler) {
		super(xdim, ruler);
	}

}
