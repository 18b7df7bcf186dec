/*
 * Supplies the start point and data string that IBarcode2D inherits.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

public interface IBarcodeItem_2D
{
    public IPoint GetStart();

    public void SetStart( IPoint value );

    public String GetData();

    public void SetData( String value );
}
