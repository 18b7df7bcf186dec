/*
 * RFID lock actions for a tag, with None as the first choice.
 */
package com.BelviZo.Sdk.LabelMaker.Enum;

public enum RfidPasswordTypeEnum 
{
    None,
	Lock,
    PermaLock,
    Unlock,
    PermaUnlock 	
}
