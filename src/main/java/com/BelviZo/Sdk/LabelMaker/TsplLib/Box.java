package com.BelviZo.Sdk.LabelMaker.TsplLib;

import java.util.List;

/**
 * Builds a BOX command ending in STOP from the box corners, line thickness and an optional corner
 * radius.
 */
public class Box {
	
	private TsplCmd						cmd = new TsplCmd(false, "BOX", "STOP");
	private int lt = 1;		// Line Thickness of the shape in pixels (i.e., dots); Valid range: 0 to n, where n is specific and depends on the printer model (i.e., the height of the printhead in dots)
	private int sr, sc, er, ec;	// upper_left_row, upper_left_col, lower_right_row, lower_right_col
	private int rd = 0;					// radius is the radius of the curvature of an ellipse or corner. No curvature occurs when it is set to zero. Valid range is n>=0
	
	public Box(int LineThickness, int UpperLeftRow, int UpperLeftColumn, int LowerRightRow, int LowerRightColumn) {
		// Thickness goes through TSPL.minLT here and in SetLT, so it is never stored exactly as
		// passed.
		SetLT(LineThickness);
		sr = UpperLeftRow;
		sc = UpperLeftColumn;
		er = LowerRightRow;
		ec = LowerRightColumn;
	}
	
	@Override
	public String toString() {
		// The command object is reused, so old parameter lines are cleared first. Otherwise each
		// call would add another line.
		cmd.ClearParameterLines();
		ITsplParamLine<String> bxParms = cmd.GetNewParameterLine("\r\n", "\r\n");
		// The prefix given above is replaced with an empty one, so only the suffix surrounds this
		// line.
		bxParms.SetPrefix("");
		List<String> parms = bxParms.GetParameters();
		parms.clear();
		// Columns are written before rows (x before y), which is the reverse of the constructor's
		// argument order.
		parms.add(Integer.toString(sc));
		parms.add(Integer.toString(sr));
		parms.add(Integer.toString(ec));
		parms.add(Integer.toString(er));
		parms.add(Integer.toString(lt));
		// The radius is sent only when it is positive. Zero or a negative value leaves it out, so
		// the corners stay square.
		if (rd > 0)
			parms.add(Integer.toString(rd));
		return cmd.toString();
	}
	

	//region ---------------- BOX PROPERTY GETTERS and SETTERS

	public int GetLT() {
		return lt;
	}
	public void SetLT(int l) {
		this.lt = TSPL.minLT(l);
	}
	public int GetSR() {
		return sr;
	}
	public void SetSR(int s) {
		this.sr = s;
	}
	public int GetSC() {
		return sc;
	}
	public void SetSC(int s) {
		this.sc = s;
	}
	public int GetER() {
		return er;
	}
	public void SetER(int e) {
		this.er = e;
	}
	public int GetEC() {
		return ec;
	}
	public void SetEC(int e) {
		this.ec = e;
	}
	public int GetRD() {
		return rd;
	}
	public void SetRD(int r) {
		this.rd = r;
	}

	//endregion ---------------- BOX PROPERTY GETTERS and SETTERS
	
}
