/*
 * Holds a single cell dimension, Xdim, as a float alongside a ruler.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

public interface ICellSquare
{
    public IRuler GetRuler();

    public void SetRuler( IRuler value );

    public float GetXdim();

    public void SetXdim( float value );
}
