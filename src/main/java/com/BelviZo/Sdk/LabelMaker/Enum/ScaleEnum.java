/*
 * Measurement scales: printer dots, millimetres or inches.
 */
package com.BelviZo.Sdk.LabelMaker.Enum;

public enum ScaleEnum 
{ 
	 Dot,
	 MM,
	 Inch
}
