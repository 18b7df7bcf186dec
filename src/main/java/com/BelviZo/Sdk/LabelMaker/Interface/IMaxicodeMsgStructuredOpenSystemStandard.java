/*
 * Adds a year string to the structured MaxiCode fields. Because it extends IMaxicodeData directly
 * rather than IMaxicodeMsgStructured, it declares the shared fields again and cannot be passed
 * where IMaxicodeMsgStructured is expected.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

import com.BelviZo.Sdk.LabelMaker.Enum.MaxicodeModeEnum;

public interface IMaxicodeMsgStructuredOpenSystemStandard
    extends IMaxicodeData
{
    public String GetPostalCode();

    public void SetPostalCode( String value );

    public String GetCountryCode();

    public void SetCountryCode( String value );

    public String GetServiceClass();

    public void SetServiceClass( String value );

    public String GetYear();

    public void SetYear( String value );

    public String GetRemainingMsg();

    public void SetRemainingMsg( String value );

    /**
     * Repeats the mode accessors from IMaxicodeData with the same signatures, so one
     * implementation serves both.
     */
    public MaxicodeModeEnum GetMode();

    public void SetMode( MaxicodeModeEnum value );
}
