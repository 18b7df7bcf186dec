package com.BelviZo.Sdk.LabelMaker.PglLib;

import java.util.List;

/**
 * Draws a line with defined endpoints.
 */
public class Line {
  // PGL COMM
  private PglCmd cmd= new PglCmd(false,"", "STOP");

  //<editor-fold desc="Parameters and Properties">
  // LT
  private int lt= 1;
  public int GetLT() {
    return lt;
  }
  public void SetLT(int lt) {
    this.lt= PGL.minLT(lt);
  }

  // SR
  private int sr;
  public int GetSR() {
    return sr;
  }
  public void SetSR(int sr) {
    this.sr= sr;
  }

  // SC
  private int sc;
  public int GetSC() {
    return sc;
  }
  public void SetSC(int sc) {
    this.sc= sc;
  }

  // ER
  private int er;
  public int GetER() {
    return er;
  }
  public void SetER(int er) {
    this.er= er;
  }

  // EC
  private int ec;
  public int GetEC() {
    return ec;
  }
  public void SetEC(int ec) {
    this.ec= ec;
  }
  //</editor-fold>

  //<editor-fold desc="Constructors">
  public Line(int lt, int sr, int sc, int er, int ec) {
    // Thickness goes through the setter so that it gets the same PGL.minLT adjustment as later
    // changes.
    this.SetLT(lt);
    this.sr= sr;
    this.sc= sc;
    this.er= er;
    this.ec= ec;
  }
  //</editor-fold>

  // <editor-fold desc="String Functions">
  @Override
  public String toString() {
    // "DIAG LT SR SC ER EC STOP" + CRLF
    // "VERT LT SC SR ER STOP" + CRLF
    // "HORZ LT SR SC EC STOP" + CRLF
    cmd.ClearParameterLines();
    // The command name starts empty and is chosen below on every call from the current
    // coordinates.
    IPglParamLine<String> paramLine= cmd.GetNewParameterLine("\r\n", "\r\n");
    List<String> params= paramLine.GetParameters();
    params.clear();
    // Horizontal is tested first, so a zero-length line with SR equal to ER and SC equal to EC is
    // written as HORZ.
    if (this.sr == this.er) {  // horizontal
      // HORZ omits ER because it equals SR.
      cmd.SetCmd("HORZ");
      // line thickness
      params.add(Integer.toString(this.lt));
      // start row
      params.add(Integer.toString(this.sr));
      // start col
      params.add(Integer.toString(this.sc));
      // end col
      params.add(Integer.toString(this.ec));
    }
    else if (this.sc == this.ec) {  // vertical
      // VERT lists the column before the rows (LT SC SR ER) and omits EC because it equals SC.
      cmd.SetCmd("VERT");
      // line thickness
      params.add(Integer.toString(this.lt));
      // start col
      params.add(Integer.toString(this.sc));
      // start row
      params.add(Integer.toString(this.sr));
      // end row
      params.add(Integer.toString(this.er));
    }
    else {  // diagonal
      // Used only when both row and column differ. For example, thickness 2 from (10,20) to
      // (50,60) gives 2,10,20,50,60.
      cmd.SetCmd("DIAG");
      // line thickness
      params.add(Integer.toString(this.lt));
      // start row
      params.add(Integer.toString(this.sr));
      // start col
      params.add(Integer.toString(this.sc));
      // end row
      params.add(Integer.toString(this.er));
      // end col
      params.add(Integer.toString(this.ec));
    }

    // create command
    return cmd.toString();
  }
  // </editor-fold>
}
