/*
 * Holds a start point and a data string, matching IBarcodeItem_2D member for member, but
 * IBarcode2D extends that other type.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

public interface IBarcodeItem2D
{
    public IPoint GetStart();

    public void SetStart( IPoint value );

    public String GetData();

    public void SetData( String value );
}
