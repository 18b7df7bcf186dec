/*
 * Applies one shared set of text settings to a list of ITextItem entries.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

public interface IText
    extends ITextSettings
{
    public java.util.List<ITextItem> GetText();

    public void SetText( java.util.List<ITextItem> value );

    public String ToString();
}
