/*
 * Selects an RFID memory bank as an RfidMemBlockEnum value.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

import com.BelviZo.Sdk.LabelMaker.Enum.RfidMemBlockEnum;

public interface IRfidBankSelect
{
    public RfidMemBlockEnum GetMemory();

    public void SetMemory( RfidMemBlockEnum value );
}
