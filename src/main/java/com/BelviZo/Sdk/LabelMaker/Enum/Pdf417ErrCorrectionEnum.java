package com.BelviZo.Sdk.LabelMaker.Enum;

/**
 * PDF417 error correction levels. GetValue equals the ordinal here, 0 through 8.
 */
public enum Pdf417ErrCorrectionEnum
{
	 LEVEL_0(0),
	 LEVEL_1(1),
	 LEVEL_2(2),
	 LEVEL_3(3),
	 LEVEL_4(4),
	 LEVEL_5(5),
	 LEVEL_6(6),
	 LEVEL_7(7),
	 LEVEL_8(8);

	private final int value;

	Pdf417ErrCorrectionEnum(int value)
	{
		this.value = value;
	}

	public int GetValue()
	{
		return value;
	}
}
