/*
 * Holds PDF417 settings on top of ABarcode2D: cell size, error correction level (default LEVEL_2),
 * and row and column counts that the setters clamp into fixed ranges. Subclasses must supply
 * toString.
 */
package com.BelviZo.Sdk.LabelMaker.Abstract;

import com.BelviZo.Sdk.LabelMaker.Enum.Pdf417ErrCorrectionEnum;
import com.BelviZo.Sdk.LabelMaker.Interface.ICellRect;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;
import com.BelviZo.Sdk.LabelMaker.Interface.IRectangleCell;

public abstract class APdf417 extends ABarcode2D implements IRectangleCell 
{
	private ICellRect cellSize;
	public ICellRect GetCellSize() 	{ return cellSize; }
	public void SetCellSize(ICellRect value) 	{ cellSize = value; }
	
	private Pdf417ErrCorrectionEnum errorCorrection = Pdf417ErrCorrectionEnum.LEVEL_2;
	public Pdf417ErrCorrectionEnum GetErrorCorrection(){ return errorCorrection; }
	public void SetErrorCorrection(Pdf417ErrCorrectionEnum value) { errorCorrection = value; }
	
	/**
	 * rows and columns start at 0, a value their setters can never store, e.g. SetRows(100) stores
	 * 90 and SetRows(0) stores 3.
	 */
	private int rows = 0;
	public int GetRows() { return rows; }
	//minimum is 3 and maximum is 90
	public void SetRows(int value) { rows = Math.max(3, Math.min( value, 90)); }
	
	private int columns = 0;
	public int GetColumns() { return columns; }
	//minimum is 1 and maximum is 30
	public void SetColumns(int value) { columns = Math.max(1, Math.min( value, 30)); }

	protected APdf417()
	{
		
	}
	
	protected APdf417(IPoint start, String data) 
	{
		this.SetStart(start);
		this.SetData(data);
	}
	
	/**
	 * Clamps value into min..max inclusive, e.g. LimitRange(35, 1, 30) returns 30; assumes min is
	 * not above max.
	 */
	protected int LimitRange(int value, int min, int max)
	{
	    if (value < min) return min;
	    if (value > max) return max;
	    return value;
	}

	//* Return the base Information about the class
	public abstract String toString();
}
