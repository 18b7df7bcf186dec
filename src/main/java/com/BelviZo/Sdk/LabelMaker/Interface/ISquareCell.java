/*
 * Gets and sets a cell size as an ICellSquare, which carries only the X dimension.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

public interface ISquareCell
{
    public ICellSquare GetCellSize();

    public void SetCellSize( ICellSquare value );
}
