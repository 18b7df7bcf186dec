/*
 * Gets and sets a font by its name string.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

public interface IFont
{
    public String GetFontName();

    public void SetFontName( String value );
}
