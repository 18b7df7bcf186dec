/*
 * Units a font size is given in; AText starts in Points.
 */
package com.BelviZo.Sdk.LabelMaker.Enum;

public enum FontSizeUnitsEnum
{
	Ruler, 
	Points,       
	Percent
}
