/*
 * MaxiCode modes 2 to 4; GetValue returns the mode number itself.
 */
package com.BelviZo.Sdk.LabelMaker.Enum;

public enum MaxicodeModeEnum 
{
	MODE_2(2),
	MODE_3(3),
	MODE_4(4);
	
	private final int Value;
	
	MaxicodeModeEnum(int value)
	{ 
		this.Value = value;
	}
	
	public int GetValue(){ return Value; }
}
