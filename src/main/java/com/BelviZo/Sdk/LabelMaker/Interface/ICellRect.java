/*
 * Adds a separate Y dimension to the square cell's ruler and X dimension.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

public interface ICellRect
    extends ICellSquare
{
    public float GetYdim();

    public void SetYdim( float value );
}
