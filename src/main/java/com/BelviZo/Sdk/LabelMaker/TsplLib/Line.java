package com.BelviZo.Sdk.LabelMaker.TsplLib;

import java.util.List;

/**
 * Builds a DIAGONAL command ending in STOP from two endpoints and a line thickness.
 */
public class Line {
	
	private TsplCmd						cmd = new TsplCmd(false, "DIAGONAL", "STOP");
	private int lt = 1;		// Line Thickness of the shape in pixels (i.e., dots); Valid range: 0 to n, where n is specific and depends on the printer model (i.e., the height of the printhead in dots)
	private int sr, sc, er, ec;	// start_row, start_col, end_row, end_col
	
	public Line(int LineThickness, int StartRow, int StartColumn, int EndRow, int EndColumn) {
		// Thickness goes through TSPL.minLT here and in SetLT rather than being stored as given.
		SetLT(LineThickness);
		sr = StartRow;
		sc = StartColumn;
		er = EndRow;
		ec = EndColumn;
	}
	
	@Override
	public String toString() {
		// The command object is reused, so old parameter lines are cleared before rebuilding.
		cmd.ClearParameterLines();
		ITsplParamLine<String> lineParms = cmd.GetNewParameterLine("\r\n", "\r\n");
		lineParms.SetPrefix("");
		List<String> parms = lineParms.GetParameters();
		parms.clear();
		// The start column is written before the start row, which is the reverse of the
		// constructor's order.
		parms.add(Integer.toString(sc));
		parms.add(Integer.toString(sr));
		parms.add(Integer.toString(ec));
		parms.add(Integer.toString(er));
		parms.add(Integer.toString(lt));
		return cmd.toString();
	}
	

	//region --------------------- LINE PROPERTY GETTERS and SETTERS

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
	
	//endregion --------------------- LINE PROPERTY GETTERS and SETTERS
}
