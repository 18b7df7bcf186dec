/*
 * Produces a REM SCALE command line that carries the horizontal and vertical resolution, in that
 * order, and is rebuilt on every toString call.
 */
package com.BelviZo.Sdk.LabelMaker.TsplLib;

import com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL.SCALE_DOT;
import com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL.SCALE_UNITS;

import java.util.List;

public class Scale {

	private TsplCmd cmd = new TsplCmd(false, "REM SCALE", "");
	private SCALE_UNITS units = SCALE_UNITS.DOT;
	private int horzResolution ;
	private int vertResolution ;

	public Scale() {
		// Both resolutions default to the DPI values held by the SCALE_DOT defaults, and the units
		// default to DOT.
		horzResolution = SCALE_DOT.DFLT_HORZ_DPI.GetDpi();
		vertResolution = SCALE_DOT.DFLT_VERT_DPI.GetDpi();
	}
	
	/**
	 * The dpi arguments are stored as given, with no range check; e.g. 203 and 203 produce the
	 * parameters 203 then 203.
	 */
	public Scale(SCALE_UNITS units, int horizontalDpi, int verticalDpi) {
		this.units = units;
		this.horzResolution = horizontalDpi;
		this.vertResolution = verticalDpi;
	}

	@Override
	public String toString() {
		cmd.ClearParameterLines();
		ITsplParamLine<String> param = cmd.GetNewParameterLine(",", "\r\n");
		// Overrides the comma prefix just passed with an empty one, so the line keeps only its
		// CRLF suffix.
		param.SetPrefix("");
		List<String> parms = param.GetParameters();
		parms.clear();
		parms.add(Integer.toString(horzResolution));
		parms.add(Integer.toString(vertResolution));
		return cmd.toString();
	}

	
	//region ------------ SCALE PROPERTY GETTERS and SETTERS
	
	public SCALE_UNITS getUnits() {
		return units;
	}
	public void SetUnits(SCALE_UNITS units) {
		this.units = units;
	}
	public int GetHorzResolution() {
		return horzResolution;
	}
	public void SetHorzResolution(int horzResolution) {
		this.horzResolution = horzResolution;
	}
	public int GetVertResolution() {
		return vertResolution;
	}
	public void SetVertResolution(int vertResolution) {
		this.vertResolution = vertResolution;
	}

	//endregion ------------ SCALE PROPERTY GETTERS and SETTERS

}
