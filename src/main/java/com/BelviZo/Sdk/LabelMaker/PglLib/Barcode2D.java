package com.BelviZo.Sdk.LabelMaker.PglLib;

import java.util.List;

/**
 * Prints data in the format specified by the bar code type.
 */
public class Barcode2D {
  // PGL COMM
  private PglCmd cmd= new PglCmd(false, "BARCODE", "STOP");

  //<editor-fold desc="Parameters and Properties">
  // Rotation
  private PGL.Rotation rotation= PGL.Rotation.None;
  public PGL.Rotation GetRotation() {
    return rotation;
  }
  public void SetRotation(PGL.Rotation rotation) {
    this.rotation= rotation;
  }

  // BCD Data
  private String data;
  public String GetData() {
    return data;
  }
  public void SetData(String data) {
    this.data= data;
  }

  // Start Row
  private int sr;
  public int GetSr() {
    return sr;
  }
  public void SetSr(int sr) {
    this.sr= sr;
  }

  // Start Col
  private int sc;
  public int GetSc() {
    return sc;
  }
  public void SetSc(int sc) {
    this.sc= sc;
  }

  // BCD Type
  private PGL.Barcode_Type2D bcdType= PGL.Barcode_Type2D.NOT_DEFINED;
  public PGL.Barcode_Type2D GetBcdType() {
    return bcdType;
  }
  public void SetBcdType(PGL.Barcode_Type2D bcdType) {
    this.bcdType= bcdType;
  }
  //</editor-fold>

  //<editor-fold desc="Constructors">
  public Barcode2D(PGL.Barcode_Type2D bcdType, int sr, int sc, String data) {
    // The remaining settings keep their defaults: no rotation, empty magnification and height -1,
    // so no height parameter is written.
    this.bcdType= bcdType;
    this.sr= sr;
    this.sc= sc;
    this.data= data;
  }

  /**
   * Only the type and rotation are taken from the properties, and they are copied now. Later
   * changes to bcdProps do not affect this barcode.
   */
  public Barcode2D(Barcode_2D_Properties bcdProps, int sr, int sc, String data) {
    this(bcdProps.getType(), sr, sc, data);
    this.rotation= bcdProps.GetRotation();
  }
  //</editor-fold>

  // <editor-fold desc="String Functions">
  @Override
  public String toString() {
    //"BARCODE PDF-417,R,BC NEW3         STOP" + CRLF;
    cmd.ClearParameterLines();
    // Unlike Barcode1D, the type, position and data all share one line. Its CRLF suffix puts STOP
    // on the next line.
    IPglParamLine<String> paramLine= cmd.GetNewParameterLine("\r\n", "\r\n");
    List<String> params= paramLine.GetParameters();
    params.clear();
    // Barcode Name
    params.add(PGL.GetBarcodeType2D(this.bcdType));
    // Rotate (optional)
    if (this.rotation != PGL.Rotation.None)
      params.add(PGL.GetRotation(this.rotation));
    // start row
    params.add(Integer.toString(this.sr));
    // start col
    params.add(Integer.toString(this.sc));
    // data to print
    char frameChar= PGL.GetPrintableDataFrameChar(this.data);
    // The data is framed with the same character on both sides, as chosen by
    // PGL.GetPrintableDataFrameChar.
    params.add(frameChar + this.data + frameChar);
    // create command
    return cmd.toString();
  }
  // </editor-fold>
}
