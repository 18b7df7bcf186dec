/*
 * Aztec code types a barcode can use, Default listed first.
 */
package com.BelviZo.Sdk.LabelMaker.Enum;

public enum AztecCodeTypeEnum 
{
	 Default,
	 FixedErrCorrection,
	 Compact,
	 Full,
	 Rune
}
