/*
 * QR code models; AQRBarcode defaults to MODEL_2.
 */
package com.BelviZo.Sdk.LabelMaker.Enum;

public enum QRCodeModelEnum 
{
	MODEL_1,
	MODEL_2
}
