/*
 * Gets and sets the font style as a FontStyleEnum value.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

import com.BelviZo.Sdk.LabelMaker.Enum.FontStyleEnum;

public interface IFontStyle
{
    public FontStyleEnum GetFontStyle();
    
    public void SetFontStyle( FontStyleEnum value );
}
