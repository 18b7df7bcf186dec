/*
 * Describes an RFID write: a target memory bank, an IRfidPassword, and an IRfidBitField holding
 * the data and its offset. Its memory accessors match IRfidBankSelect, but it does not extend that
 * interface.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

import com.BelviZo.Sdk.LabelMaker.Enum.RfidMemBlockEnum;

public interface IRfidWrite
{
    public RfidMemBlockEnum GetMemory();

    public void SetMemory( RfidMemBlockEnum value );

    public IRfidPassword GetPassword();

    public void SetPassword( IRfidPassword value );

    public IRfidBitField GetData();

    public void SetData( IRfidBitField value );
}
