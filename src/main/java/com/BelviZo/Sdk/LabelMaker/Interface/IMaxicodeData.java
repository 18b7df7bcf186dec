/*
 * Base for MaxiCode payloads: the mode can be set, but the data can only be read here.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

import com.BelviZo.Sdk.LabelMaker.Enum.MaxicodeModeEnum;

public interface IMaxicodeData
{
    public MaxicodeModeEnum GetMode();

    public void SetMode( MaxicodeModeEnum value );

    public String GetData();
}
