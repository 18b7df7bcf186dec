/*
 * Gets and sets the units for a font size as a FontSizeUnitsEnum value.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

import com.BelviZo.Sdk.LabelMaker.Enum.FontSizeUnitsEnum;

public interface IFontSizeUnits
{
    public FontSizeUnitsEnum GetFontSizeUnits();

    public void SetFontSizeUnits( FontSizeUnitsEnum value );
}
