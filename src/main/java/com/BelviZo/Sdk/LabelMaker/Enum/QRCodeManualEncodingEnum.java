/*
 * Encoding modes paired with text in AQRBarcode's manual segment list.
 */
package com.BelviZo.Sdk.LabelMaker.Enum;

public enum QRCodeManualEncodingEnum 
{
 Numeric,
 AlphaNumeric,
 Binary,
 Kanji
}
