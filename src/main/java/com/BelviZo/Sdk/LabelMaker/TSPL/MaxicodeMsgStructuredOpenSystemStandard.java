/*
 * Structured MaxiCode message that packs every field into one data string.
 */
package com.BelviZo.Sdk.LabelMaker.TSPL;

import com.BelviZo.Sdk.LabelMaker.Abstract.AMaxicodeMsgStructuredOpenSystemStandard;
import com.BelviZo.Sdk.LabelMaker.Enum.MaxicodeModeEnum;

public class MaxicodeMsgStructuredOpenSystemStandard extends AMaxicodeMsgStructuredOpenSystemStandard
{
	public MaxicodeMsgStructuredOpenSystemStandard()
	{
		super();
	}
	
	public MaxicodeMsgStructuredOpenSystemStandard(MaxicodeModeEnum mode, String year, String postalCode, String countryCode, String serviceClass, String remainingMsg)
	{
		super(mode, year, postalCode, countryCode, serviceClass, remainingMsg);
	}
	
	@Override
	public String GetData()
	{
		char GsChar = 0x1D;		// Group separator
		char RsChar = 0x1E;  	//Record separator
		char EotChar = 0x04; 	// End of transmission
		// The layout is "[)>", RS, "01", GS, then year and postal code joined with no separator.
		// GS country, GS service class and GS remaining message follow, closed by RS and EOT.
		return "[)>" + RsChar + "01" + GsChar + GetYear() + GetPostalCode() + GsChar + GetCountryCode() + GsChar +
				GetServiceClass() + GsChar + GetRemainingMsg() + RsChar + EotChar;
	}
	
}
