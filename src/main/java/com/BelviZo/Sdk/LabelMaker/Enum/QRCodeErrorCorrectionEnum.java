package com.BelviZo.Sdk.LabelMaker.Enum;

/**
 * AQRBarcode uses EC_15 by default.
 */
public enum QRCodeErrorCorrectionEnum 
{
 EC_7,  //Level 1, 7% recovery
 EC_15, //Level 2, 15% recovery
 EC_25, //Level 3, 25% recovery
 EC_30  //Level 4, 30% recovery 
}
