/*
 * Pairs a password string with an RfidPasswordTypeEnum value that gives its type; IRfidWrite
 * carries one of these.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

import com.BelviZo.Sdk.LabelMaker.Enum.RfidPasswordTypeEnum;

public interface IRfidPassword
{
    public RfidPasswordTypeEnum GetPasswordType();

    public void SetPasswordType( RfidPasswordTypeEnum value );

    public String GetPassword();

    public void SetPassword( String value );
}
