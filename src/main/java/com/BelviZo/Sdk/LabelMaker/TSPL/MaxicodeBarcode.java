/*
 * Builds the TSPL text for a MaxiCode barcode from a start point and a MaxiCode message. toString
 * first converts the start point to dots and appends the position and mode as positional
 * parameters. For mode 2 or mode 3 with a MaxicodeMsgStructured message, it then appends service
 * class, country code and a validated postal code. It always ends with the framed message data.
 * Rotation and zipper settings are kept on the object, but they only trigger a console message and
 * never change the command.
 */
package com.BelviZo.Sdk.LabelMaker.TSPL;

import com.BelviZo.Sdk.LabelMaker.Abstract.AMaxicodeBarcode;
import com.BelviZo.Sdk.LabelMaker.Enum.MaxicodeModeEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.RotateEnum;
import com.BelviZo.Sdk.LabelMaker.Interface.IMaxicodeData;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;
import com.BelviZo.Sdk.LabelMaker.Interface.IRotation;
import com.BelviZo.Sdk.LabelMaker.PrintPlane;
import com.BelviZo.Sdk.LabelMaker.TsplLib.ITsplParamLine;
import com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL;
import com.BelviZo.Sdk.LabelMaker.TsplLib.TsplCmd;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MaxicodeBarcode extends AMaxicodeBarcode implements IRotation
{
	private RotateEnum rotation = RotateEnum.None;
	/**
	 * Defaults to false. When it is true, toString prints a message and adds no parameter.
	 */
	private boolean zipperPattern = false;
	
	public MaxicodeBarcode()
	{
		super();
	}
	
	public MaxicodeBarcode(IPoint start, IMaxicodeData data)
	{
		super(start, data);
	}
	
	// IRotation
	@Override
	public RotateEnum GetRotation() { return rotation; }
	@Override
	public void SetRotation(RotateEnum rotation) { this.rotation = rotation; }
	
	public boolean IsZipperPattern() { return zipperPattern; }
	public void SetZipperPattern(boolean zipperPattern) { this.zipperPattern = zipperPattern; }
	
	@Override
	public String ToString()
	{
		return toString();
	}
	
	@Override
	public String toString()
	{
		PrintPlane pp = new PrintPlane( GetRuler() );
		
		// Start
		
		IPoint startInDots = pp.ToDots( GetStart() );

		// The command is built as 2D MAXICODE with a "STOP" argument. Existing parameter lines are
		// cleared and a single new line's list is emptied, so the output holds only the values
		// added below, in the order they are added.
		TsplCmd cmd = new TsplCmd(false, TSPL.GetBarcodeType2D(TSPL.Barcode_Type2D.MAXICODE), "STOP");
		cmd.ClearParameterLines();
		
		// Assign parameters
		ITsplParamLine<String> paramLine = cmd.GetNewParameterLine("\r\n");
		paramLine.SetPrefix("");
		List<String> params = paramLine.GetParameters();
		params.clear();

		// <X-coordinate>
		params.add(String.valueOf((int)Math.floor(startInDots.GetX())));
		// <Y-coordinate>
		params.add(String.valueOf((int)Math.floor(startInDots.GetY())));
		// <Max Code mode>
		params.add(Integer.toString(GetData().GetMode().GetValue()));
		// <Zipper pattern>
		if (IsZipperPattern())
		{
			System.out.println("Parameter [ZipperPattern] is not supported.");
		}
		// <Rotation>		
		TSPL.Rotation tsplRotation = Translate.ToTspl.Rotation(GetRotation());
		// Any rotation other than None is reported on the console only. The position parameters
		// are never adjusted for it.
		if(tsplRotation != TSPL.Rotation.None)
		{
			System.out.println("Parameter [Rotation] is not supported.");
		}
		
		// <P>
		char frameChar = TSPL.GetPrintableDataFrameChar(GetData().GetData());
		
		// Mode 2 and Mode 3 data
		if(GetData().GetMode() == MaxicodeModeEnum.MODE_2 ||
		   GetData().GetMode() == MaxicodeModeEnum.MODE_3 )
		{
			// Structured format mode 2 or 3
			if(GetData() instanceof MaxicodeMsgStructured)
			{
				MaxicodeMsgStructured structuredData = (MaxicodeMsgStructured)GetData();
				// <Class of service>
				params.add(structuredData.GetServiceClass());
				// <Country code>
				params.add(structuredData.GetCountryCode());
				if(GetData().GetMode() == MaxicodeModeEnum.MODE_2)
				{
					// <Postal Code>, 5 digits, comma, 4 digits
					String pattern = "^(\\d{5}),?(\\d{4})$";
					Matcher match = Pattern.compile(pattern).matcher(structuredData.GetPostalCode());
					if(match.find())
					{
						String formattedPostalCode = match.group(1) + "," + match.group(2);
						params.add(formattedPostalCode);
					}
					else
					{
						throw new IllegalArgumentException("Invalid [PostalCode] data.");
					}	
				}
				else // MODE_3
				{
					// <Postal Code>, 6 alphanumeric characters
					String pattern = "^[a-zA-Z0-9]{6}$";
					// Mode 3 needs exactly six letters or digits, for example "AB12CD". A shorter,
					// longer or punctuated code throws.
					if(Pattern.compile(pattern).matcher(structuredData.GetPostalCode()).find())
					{
						params.add(frameChar + structuredData.GetPostalCode() + frameChar);
					}
					else
					{
						throw new IllegalArgumentException("Invalid [PostalCode] data.");
					}
				}
			}
			else if(GetData() instanceof MaxicodeMsgStructuredOpenSystemStandard)
			{
				throw new UnsupportedOperationException("Format [MaxicodeMsgStructuredOpenSystemStandard] is not supported.");
			}
		}
		
		// Unstructured format mode 2 or 3, mode 4, 5, 6
		// <Data>
		params.add(frameChar + GetData().GetData() + frameChar);
		
		return cmd.toString();
	}
}
