/*
 * Merges font name, style and size units into one type without adding any members.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

public interface IFontSettings extends IFont, IFontStyle, IFontSizeUnits
{

}
