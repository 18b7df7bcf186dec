/*
 * Extends the MaxiCode payload with a primary message and a remaining message, each settable as a
 * string.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

public interface IMaxicodeMsg
    extends IMaxicodeData
{
    public String GetPrimaryMsg();

    public void SetPrimaryMsg( String value );

    public String GetRemainingMsg();

    public void SetRemainingMsg( String value );
}
