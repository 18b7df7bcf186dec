/*
 * Sets the cell size as an ICellRect but returns it as its parent ICellSquare, so reading Ydim
 * needs a cast.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

public interface IRectangleCell
{
    public ICellSquare GetCellSize();

    public void SetCellSize( ICellRect value );
}
