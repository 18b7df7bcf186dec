/*
 * Extends the MaxiCode payload with postal code, country code, service class and a remaining
 * message, all held as strings. The inherited GetData has no setter, so its value comes from each
 * implementation.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

public interface IMaxicodeMsgStructured
    extends IMaxicodeData
{
    public String GetPostalCode();

    public void SetPostalCode( String value );

    /**
     * Held as a string, so a numeric code keeps any leading zeros.
     */
    public String GetCountryCode();

    public void SetCountryCode( String value );

    public String GetServiceClass();

    public void SetServiceClass( String value );

    public String GetRemainingMsg();

    public void SetRemainingMsg( String value );
}
