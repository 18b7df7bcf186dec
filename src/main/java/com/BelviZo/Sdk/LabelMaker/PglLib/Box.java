package com.BelviZo.Sdk.LabelMaker.PglLib;

import java.util.List;

/**
 * Draws a box-shaped outline
 */
public class Box {
  // PGL COMM
  private PglCmd cmd= new PglCmd(false, "BOX", "STOP");

  //<editor-fold desc="Parameters and Properties">
  // LT
  private int lt= 1;
  public int GetLT() {
    return lt;
  }
  public void SetLT(int lt) {
    // Every thickness passes through PGL.minLT, including the one given to the constructor.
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

  // RD
  private int rd= 0;
  public int GetRD() {
    return rd;
  }
  public void SetRD(int rd) {
    this.rd= rd;
  }
  //</editor-fold>

  //<editor-fold desc="Constructors">
  public Box(int lt, int sr, int sc, int er, int ec) {
    // The setter is used rather than a direct assignment so that the constructor value gets the
    // same minLT adjustment.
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
    // The command object is reused, so the previous call's lines are cleared first.
    cmd.ClearParameterLines();
    // Parameters go in the order LT SR SC ER EC on one line. RD is appended only when it is
    // greater than 0, so 0 or a negative value omits it.
    IPglParamLine<String> paramLine= cmd.GetNewParameterLine("\r\n", "\r\n");
    List<String> params= paramLine.GetParameters();
    params.clear();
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
    // curvature radius (optional)
    if (this.rd > 0)
      params.add(Integer.toString(this.rd));
    // create command
    return cmd.toString();
  }
  // </editor-fold>
}
