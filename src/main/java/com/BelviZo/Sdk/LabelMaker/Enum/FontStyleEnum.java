/*
 * Font styles as bit flags; IsSet tests a combined mask, e.g. IsSet(3, Italic) is true, and
 * Normal's 0 always matches.
 */
package com.BelviZo.Sdk.LabelMaker.Enum;

public enum FontStyleEnum
{
	Normal(0),
	Bold(1),
	Italic(2);

	private final int value;

	FontStyleEnum(int value)
	{
		this.value = value;
	}

	public int GetValue()
	{
		return value;
	}

	public static boolean IsSet(int styles, FontStyleEnum style)
	{
		return (styles & style.GetValue()) == style.GetValue();
	}
}
