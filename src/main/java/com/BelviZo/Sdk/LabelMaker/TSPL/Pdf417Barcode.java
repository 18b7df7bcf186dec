/*
 * Builds the TSPL text for a PDF417 barcode. It runs the data through the Okapi Pdf417 encoder
 * with the requested error level, cell size, rows and columns, then reads back the resulting rows,
 * columns, module width and bar height. From those it computes the barcode's width and height in
 * dots. They shift the start point for each rotation and fill the width and column parameters,
 * followed by the W, H, C, E options and the framed data.
 */
package com.BelviZo.Sdk.LabelMaker.TSPL;

import com.BelviZo.Sdk.LabelMaker.Abstract.APdf417;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;
import com.BelviZo.Sdk.LabelMaker.PrintPlane;
import com.BelviZo.Sdk.LabelMaker.TsplLib.ITsplParamLine;
import com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL;
import com.BelviZo.Sdk.LabelMaker.TsplLib.TsplCmd;

import java.util.List;

import uk.org.okapibarcode.backend.Pdf417;

public class Pdf417Barcode extends APdf417
{
	public Pdf417Barcode()
	{
		super();
	}
	
	public Pdf417Barcode(IPoint start, String data)
	{
		super(start, data);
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

		TsplCmd cmd = new TsplCmd(false, TSPL.GetBarcodeType2D(TSPL.Barcode_Type2D.PDF417), "STOP");
		cmd.ClearParameterLines();

		// Assign parameters
		ITsplParamLine<String> paramLine = cmd.GetNewParameterLine("\r\n");
		paramLine.SetPrefix("");
		List<String> params = paramLine.GetParameters();
		params.clear();

		// ==> Barcode
		Pdf417 pdf417 = new Pdf417();
		// Error correction level 0-8
		switch(GetErrorCorrection())
		{
			case LEVEL_0:
			{
				pdf417.setPreferredEccLevel(0);
				break;
			}
			case LEVEL_1:
			{
				pdf417.setPreferredEccLevel(1);
				break;
			}
			case LEVEL_2:
			{
				pdf417.setPreferredEccLevel(2);
				break;
			}
			case LEVEL_3:
			{
				pdf417.setPreferredEccLevel(3);
				break;
			}
			case LEVEL_4:
			{
				pdf417.setPreferredEccLevel(4);
				break;
			}
			case LEVEL_5:
			{
				pdf417.setPreferredEccLevel(5);
				break;
			}
			case LEVEL_6:
			{
				pdf417.setPreferredEccLevel(6);
				break;
			}
			case LEVEL_7:
			{
				pdf417.setPreferredEccLevel(7);
				break;
			}
			case LEVEL_8:
			{
				pdf417.setPreferredEccLevel(8);
				break;
			}

		}

		// <cell size>
        // XDim
		if ((this.GetCellSize() != null) && (this.GetCellSize().GetXdim() > 0.0f))
		{
			PrintPlane ppXdim = new PrintPlane( GetCellSize().GetRuler() );
			pdf417.setModuleWidth(PrintPlane.Round(ppXdim.ToDots( GetCellSize().GetXdim() )));
		}
		// YDim
		if ((this.GetCellSize() != null) && (this.GetCellSize().GetYdim() > 0.0f))
		{
			PrintPlane ppYdim = new PrintPlane( GetCellSize().GetRuler() );
			pdf417.setBarHeight(PrintPlane.Round(ppYdim.ToDots( GetCellSize().GetYdim() )));
		}

		if (GetRows() > 0)
		{
			pdf417.setRows(GetRows());
		}
		if (GetColumns() > 0)
		{
			pdf417.setDataColumns(GetColumns());
		}

		pdf417.setContent(GetData());
		
		// These are read after setContent, so they reflect what the encoder settled on. For
		// example, module width 2 with 5 columns gives width 2*(5+4)*17 = 306. Bar height 3 with
		// 10 rows gives height 30.
		int row = pdf417.getRows();
		int column = pdf417.getDataColumns();
		int width = pdf417.getModuleWidth() * (column + 4) * 17;
		int height = pdf417.getBarHeight() * row;
	
		switch ( GetRotation() )
		{
			case None:
			{
				// <X-coordinate>
				params.add(String.valueOf((int)Math.floor(startInDots.GetX())));
				// <Y-coordinate>
				params.add(String.valueOf((int)Math.floor(startInDots.GetY())));
				break;
			}
			// The start is moved so that the rotated symbol still occupies the requested area.
			// With the example above, x grows by 30 + 2*3 = 36.
			case ClockWise:
			{
				// <X-coordinate>
				params.add( Integer.toString((int)Math.floor(startInDots.GetX()) + height + 2 * pdf417.getBarHeight()) );
				// <Y-coordinate>
				params.add( String.valueOf((int)Math.floor(startInDots.GetY())) );
				break;
			}
			// Both axes shift: x by width plus two module widths, and y by height plus two bar
			// heights.
			case Inverted:
			{
				// <X-coordinate>
				params.add( Integer.toString((int)Math.floor(startInDots.GetX()) + width + 2 * pdf417.getModuleWidth()) );
				// <Y-coordinate>
				params.add( Integer.toString((int)Math.floor(startInDots.GetY()) + height + 2 * pdf417.getBarHeight()) );
				break;
			}
			case CounterClockWise:
			{
				// <X-coordinate>
				params.add( String.valueOf((int)Math.floor(startInDots.GetX())) );
				// <Y-coordinate>
				params.add( Integer.toString((int)Math.floor(startInDots.GetY()) + width + 2 * pdf417.getModuleWidth()) );
				break;
			}

		}

		// Width
		params.add(Integer.toString(width));

		// Height
		params.add("0");
		
		// <C> Number of data columns.  Write to this value when columns is 0.  Otherwise, column input will override.
		if(GetColumns() == 0)
		{
			// This writes state during toString. After the first call a zero column count becomes
			// the encoder's value, so later calls take the limited path below.
			SetColumns(column);
		}
		
		// <rotation>		
		TSPL.Rotation tsplRotation = Translate.ToTspl.Rotation(GetRotation());
		params.add(TSPL.GetRotation(tsplRotation));

		// <nMWNX> 
		if ((this.GetCellSize() != null) && (this.GetCellSize().GetXdim() > 0.0f))
		{
			PrintPlane ppXdim = new PrintPlane( GetCellSize().GetRuler() );
			params.add("W" + PrintPlane.Round(ppXdim.ToDots( GetCellSize().GetXdim() )));
		}
		// nNRY
		if ((this.GetCellSize() != null) && (this.GetCellSize().GetYdim() > 0.0f))
		{
			PrintPlane ppYdim = new PrintPlane( GetCellSize().GetRuler() );
			params.add("H" + PrintPlane.Round(ppYdim.ToDots( GetCellSize().GetYdim() )));
		}
		// nCOL
		if (GetColumns() > 0)
		{
			// User columns are clamped to 1..90. Otherwise the encoder's column count is used.
			params.add("C" + Integer.toString(LimitRange(GetColumns(), 1, 90)));
		}
		else
		{
			params.add("C" + Integer.toString(pdf417.getDataColumns()));
		}
		// nECL
		params.add("E" + Integer.toString(GetErrorCorrection().ordinal()));
		
		// ==> Barcode data
		char frameChar = TSPL.GetPrintableDataFrameChar(GetData());
		params.add(frameChar + GetData() + frameChar);

		return cmd.toString();
	}
}
