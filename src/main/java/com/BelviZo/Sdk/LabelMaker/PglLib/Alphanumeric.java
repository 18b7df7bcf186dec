package com.BelviZo.Sdk.LabelMaker.PglLib;

import java.util.List;

/**
 * Prints the data supplied in a font already defined on the printer or sent with
 * the PGL with the aid of the FONT command.
 */
public class Alphanumeric {
  // Continue Cmd (object): ALPHA [,R or LEFT,CENTER,RIGHT or REVERSE]  [,DARK] [,POINT] SR SC VE HE;dataSTOP[carriage return][line feed]

  // PGL COMM
  private PglCmd cmd= new PglCmd(false, "ALPHA", "STOP");

  //<editor-fold desc="Parameters and Properties">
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

  // VE
  private int ve;
  public int GetVE() {
    return ve;
  }
  public void SetVE(int ve) {
    this.ve= ve;
  }

  // HE
  private int he;
  public int GetHE() {
    return he;
  }
  public void SetHE(int he) {
    this.he= he;
  }

  // DATA
  private String data;
  public String GetData() {
    return data;
  }
  public void SetData(String data) {
    this.data= data;
  }

  // DARK
  private boolean dark= false;
  public boolean IsDark() {
    return dark;
  }
  public void SetDark(boolean dark) {
    this.dark= dark;
  }

  // R
  private boolean reverse= false;
  public boolean IsReverse() {
    return reverse;
  }
  public void SetReverse(boolean reverse) {
    this.reverse= reverse;
  }

  // Point
  private boolean usingPoints= false;
  public boolean IsUsingPoints() {
    return usingPoints;
  }
  public void SetUsingPoints(boolean usingPoints) {
    this.usingPoints= usingPoints;
  }

  // Orientation
  private PGL.Rotation rotation= PGL.Rotation.None;
  public PGL.Rotation GetRotation() {
    return rotation;
  }
  public void SetRotation(PGL.Rotation rotation) {
    this.rotation= rotation;
  }

  // Alignment
  private PGL.AlignEnum align= PGL.AlignEnum.None;
  public PGL.AlignEnum GetAlign() {
    return align;
  }
  public void SetAlign(PGL.AlignEnum align) {
    this.align= align;
  }
  //</editor-fold>

  //<editor-fold desc="Constructors">
  public Alphanumeric(int sr, int sc, int ve, int he, String data) {
    this.sr= sr;
    this.sc= sc;
    this.ve= ve;
    this.he= he;
    this.data= data;
  }
  //</editor-fold>

  // <editor-fold desc="String Functions">
  @Override
  public String toString() {
    // The same command object is reused, so old lines are cleared first. Each call rebuilds the
    // text from the current fields.
    cmd.ClearParameterLines();
    // Everything goes on one line framed by CRLFs, and the command adds STOP after it.
    IPglParamLine<String> paramLine= cmd.GetNewParameterLine("\r\n", "\r\n");
    List<String> params= paramLine.GetParameters();
    params.clear();
    // alignment (optional)
    if (align == PGL.AlignEnum.Center || align == PGL.AlignEnum.Right) {
      params.add(PGL.GetAlignment(this.align));
    }
    // rotation (optional)
    if (this.rotation != PGL.Rotation.None) {
      // The optional flags must come before the numeric fields. For example, reverse with SR 10,
      // SC 20, VE 2 and HE 2 lists "R","10","20","2","2" followed by the framed data.
      params.add(PGL.GetRotation(this.rotation));
    }
    // reversed (optional)
    if (reverse) params.add("R");
    // dark (optional)
    if (dark) params.add("DARK");
    // points (optional)
    if (usingPoints) params.add("POINT");
    // start row
    params.add(String.valueOf(sr));
    // start col
    params.add(String.valueOf(sc));
    // vertical expansion
    params.add(String.valueOf(ve));
    // horizontal expansion
    params.add(String.valueOf(he));
    // data to print
    char frameChar= PGL.GetPrintableDataFrameChar(this.data);
    // The data is wrapped with the same character before and after, as returned by
    // PGL.GetPrintableDataFrameChar for this data.
    params.add(frameChar + this.data + frameChar);
    // create command
    return cmd.toString();
  }
  // </editor-fold>
}
