/*
 * Structured MaxiCode message whose data is only the remaining message. Postal code, country and
 * service class are read separately by MaxicodeBarcode.
 */
package com.BelviZo.Sdk.LabelMaker.TSPL;

import com.BelviZo.Sdk.LabelMaker.Abstract.AMaxicodeMsgStructured;
import com.BelviZo.Sdk.LabelMaker.Enum.MaxicodeModeEnum;

public class MaxicodeMsgStructured extends AMaxicodeMsgStructured
{
	public MaxicodeMsgStructured()
	{
		super();
	}
	public MaxicodeMsgStructured(MaxicodeModeEnum mode, String postalCode, String countryCode, String serviceClass, String remainingMsg)
	{
		super(mode, postalCode, countryCode, serviceClass, remainingMsg);
	}
	
	@Override
	public String GetData()
	{
		return GetRemainingMsg();
	}
}
