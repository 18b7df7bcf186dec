/*
 * Holds RFID data as a string, together with an integer offset from the start.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

public interface IRfidBitField
{
    public int GetOffsetFromStart();

    public void SetOffsetFromStart( int value );

    public String GetData();

    public void SetData( String value );
}
