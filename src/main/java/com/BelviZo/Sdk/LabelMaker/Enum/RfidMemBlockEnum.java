/*
 * RFID tag memory blocks, with InvalidMemBlock as the first constant.
 */
package com.BelviZo.Sdk.LabelMaker.Enum;

public enum RfidMemBlockEnum
{
    InvalidMemBlock,
	EPC,
	TID,
    User,
    AccessCode,
    KillCode,
    PC,
	Reserve
}
