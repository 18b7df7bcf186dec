/*
 * Holds one one-dimensional barcode entry: a start point, a float height and a data string.
 * IBarcode1D keeps a list of these entries.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

public interface IBarcodeItem
{
    public IPoint GetStart();

    public void SetStart( IPoint value );

    public float GetHeight();

    public void SetHeight( float value );

    public String GetData();

    public void SetData( String value );
}
