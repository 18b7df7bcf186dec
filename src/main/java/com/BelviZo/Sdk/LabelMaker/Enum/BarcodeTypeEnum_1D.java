package com.BelviZo.Sdk.LabelMaker.Enum;

public enum BarcodeTypeEnum_1D
{
	/**
	 * NOT_DEFINED comes first, so its ordinal is 0.
	 */
	NOT_DEFINED,

	// variable width
	Code_93,
	Code_39,
	Code_128,

	// always 13 digits
	EAN13 ,

	//always 8 digits
	EAN8 ,

	//always 12 digits
	UPCA ,

	// variable width
	I2of5 ,

	// variable width
	CODABAR
}
