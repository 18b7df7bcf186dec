/*
 * Gathers font name, style, size units, alignment, rotation and a ruler for text.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

public interface ITextSettings
    extends IFont, IFontStyle, IFontSizeUnits, IAlignment, IRotation
{
    public IRuler GetRuler();

    public void SetRuler( IRuler value );
}
