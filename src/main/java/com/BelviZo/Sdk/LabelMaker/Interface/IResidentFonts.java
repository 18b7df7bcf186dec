/*
 * Gets and replaces a table that maps font name strings to other strings.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

public interface IResidentFonts
{
    public java.util.Map<String, String> GetFontNamesTable();

    public void SetFontNamesTable( java.util.Map<String, String> value );
}
