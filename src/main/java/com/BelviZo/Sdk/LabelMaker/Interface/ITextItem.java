/*
 * Holds one text entry: a start point, an IFontSize pair of X and Y floats, and the string to
 * print.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

/**
 * Text entry interface.
 * 
 */
public interface ITextItem
{
    public IPoint GetStart();

    public void SetStart( IPoint value );

    public IFontSize GetFontSize();

    public void SetFontSize( IFontSize value );

    public String GetData();

    public void SetData( String value );
}
