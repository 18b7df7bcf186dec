package com.BelviZo.Sdk.LabelMaker.TSPL;

import com.BelviZo.Sdk.LabelMaker.Abstract.AQRBarcode;
import com.BelviZo.Sdk.LabelMaker.Enum.QRCodeManualEncodingEnum;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;
import com.BelviZo.Sdk.LabelMaker.PrintPlane;
import com.BelviZo.Sdk.LabelMaker.TsplLib.ITsplParamLine;
import com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL;
import com.BelviZo.Sdk.LabelMaker.TsplLib.TsplCmd;
import com.BelviZo.Sdk.Utilities.Tuple;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class QRBarcode extends AQRBarcode
{
	public QRBarcode()
	{
		super();
	}
	
	public QRBarcode(IPoint start, String data)
	{
		super(start, data);
	}
	
	public QRBarcode(IPoint start, List<Tuple<QRCodeManualEncodingEnum, String>> dataManuallyEncoded)
	{
		super(start, dataManuallyEncoded);
	}
	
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

		TsplCmd cmd = new TsplCmd(false, TSPL.GetBarcodeType2D(TSPL.Barcode_Type2D.QR), "STOP");
		cmd.ClearParameterLines();
		
		// Assign parameters
		ITsplParamLine<String> paramLine = cmd.GetNewParameterLine("\r\n");
		paramLine.SetPrefix("");
		List<String> params = paramLine.GetParameters();
		params.clear();

		// XDim
		PrintPlane ppXdim = new PrintPlane( GetCellSize().GetRuler() );
		int dotSize = PrintPlane.Round(ppXdim.ToDots( GetCellSize().GetXdim() ));
		
		// <X-coordinate>
		params.add(String.valueOf((int)Math.floor(startInDots.GetX())));
		// <Y-coordinate>
		params.add(String.valueOf((int)Math.floor(startInDots.GetY())));
		// <ECC>[Option]
		switch(GetErrorCorrection())
		{
			case EC_7:
			{
				params.add("L");
				break;
			}
			case EC_15:
			{
				params.add("M");
				break;
			}
			case EC_25:
			{
				params.add("H");
				break;
			}
			case EC_30:
			{
				params.add("Q");
				break;
			}
			default:
			{
				throw new IllegalArgumentException("TSPL QR Code Error Correction Level " + GetErrorCorrection() + " not handled");
			}
		}
		// <cell size>[Option]
		if ((this.GetCellSize() != null) && (this.GetCellSize().GetXdim() > 0.0f))
		{
			// Omitted when Xdim is 0 or less.
			params.add(Integer.toString(dotSize));
		}
		// <mode>[Option]
		if(GetDataManuallyEncoded() != null)
		{
			// Manual mode is chosen whenever a list is present, even an empty one.
			params.add("M");
		}
		else
		{
			params.add("A");
		}
		// <rotation>[Option]
		switch(GetRotation())
		{
			case None:
			{
				params.add("0");
				break;
			}
			case ClockWise:
			{
				params.add("90");
				// Each rotation also adds its own J option: 90 with J7, 180 with J9, 270 with J3.
				// No rotation adds no J option.
				params.add("J7");
				break;
			}
			case Inverted:
			{
				params.add("180");
				params.add("J9");
				break;
			}
			case CounterClockWise:
			{
				params.add("270");
				params.add("J3");
				break;
			}
		}
		// <model>[Option]
		switch(GetModel())
		{
			case MODEL_1:
			{
				params.add("M1");
				break;
			}
			case MODEL_2:
			{
				params.add("M2");
				break;
			}
			default:
			{
				throw new IllegalArgumentException("TSPL QR Code mode " + GetModel() + " not handled");
			}
		}
		// <mask>[Option]
		if(GetMask().GetValue() > 0)
		{
			// The option is sent one lower than the mask value: mask 1 gives S0, and mask 0 omits
			// the option.
			params.add("S" + (GetMask().GetValue()-1));
		}
		
		StringBuilder barcodeData = new StringBuilder();
		// Manually encoded data
		if(GetDataManuallyEncoded() != null)
		{
			boolean addListSeparator = false;
			for(Tuple<QRCodeManualEncodingEnum, String> manualItem : GetDataManuallyEncoded())
			{
				if(addListSeparator)
				{
					// Segments are joined with "!", with none before the first segment.
					barcodeData.append("!");
				}
				switch(manualItem.GetX())
				{
					case AlphaNumeric:
					{
						barcodeData.append("A").append(manualItem.GetY());
						break;
					}
					case Binary:
					{
						// The prefix is the UTF-8 byte count padded to four digits, not the
						// character count: "héllo" gives "B0006héllo".
						barcodeData.append("B").append(String.format("%04d", manualItem.GetY().getBytes(StandardCharsets.UTF_8).length)).append(manualItem.GetY());
						break;
					}
					case Numeric:
					{
						barcodeData.append("N").append(manualItem.GetY());
						break;
					}
					case Kanji:
					{
						barcodeData.append("K").append(manualItem.GetY());
						break;
					}
					default:
					{
						throw new IllegalArgumentException("TSPL QR Code Manual Format " + manualItem.GetX() + " not handled");
					}
				}
				addListSeparator = true;
			}
		}
		// Automatic mode, so just include the data and let TSPL handle encoding
		else
		{
			barcodeData.append(GetData());
		}
		
		// <P>
		char frameChar = TSPL.GetPrintableDataFrameChar(barcodeData.toString());
		params.add( (String)(frameChar + barcodeData.toString() + frameChar) );
		
		return cmd.toString();
	}
}
