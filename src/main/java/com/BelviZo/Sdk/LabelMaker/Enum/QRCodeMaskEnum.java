/*
 * QR mask choices Mask_0 to Mask_8, where GetValue gives the matching number 0 to 8; AQRBarcode
 * defaults to Mask_0.
 */
package com.BelviZo.Sdk.LabelMaker.Enum;

public enum QRCodeMaskEnum 
{
	 Mask_0(0),
	 Mask_1(1),
	 Mask_2(2),
	 Mask_3(3),
	 Mask_4(4),
	 Mask_5(5),
	 Mask_6(6),
	 Mask_7(7),
	 Mask_8(8);
	
	private final int value;
	
	QRCodeMaskEnum(int value)
	{
		this.value = value;
	}
	
	public int GetValue()
	{
		return value;
	}
}
