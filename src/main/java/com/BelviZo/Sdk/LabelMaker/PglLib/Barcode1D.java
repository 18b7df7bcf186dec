package com.BelviZo.Sdk.LabelMaker.PglLib;

import java.util.List;
import java.util.Locale;

/**
 * Prints data in the format specified by the bar code type.
 */
public class Barcode1D {
  // Continue Cmd (object): BARCODE barcode_A_type ,rotation ,magnif SR SC
  //"BARCODE UPCA H0.1WHITE,R 10 10" + CRLF +
  //"0123456789ab STOP" + CRLF +
  //"PDF,A" + CRLF;

  // PGL COMM
  private PglCmd cmd= new PglCmd(false, "BARCODE", "STOP");

  //<editor-fold desc="Parameters and Properties">
  // Magnification
  private String magnification= "";
  public String GetMagnification() {
    return magnification;
  }
  public void SetMagnification(String magnification) {
    this.magnification= magnification;
  }

  // Height
  private float height= -1.0f;
  public float GetHeight() {
    return height;
  }
  public void SetHeight(float height) {
    this.height= height;
  }

  // Rotation
  private PGL.Rotation rotation= PGL.Rotation.None;
  public PGL.Rotation GetRotation() {
    return rotation;
  }
  public void SetRotation(PGL.Rotation rotation) {
    this.rotation= rotation;
  }

  // PDF
  private boolean pdf= false;
  public boolean IsPDF() {
    return pdf;
  }
  public void SetPDF(boolean pdf) {
    this.pdf= pdf;
  }

  private boolean pdfLocTop= false;
  public boolean IsPdfLocTop() {
    return pdfLocTop;
  }
  public void SetPdfLocTop(boolean pdfLocTop) {
    this.pdfLocTop= pdfLocTop;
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
  private PGL.Barcode_Type1D bcdType= PGL.Barcode_Type1D.NOT_DEFINED;
  public PGL.Barcode_Type1D GetBcdType() {
    return bcdType;
  }
  public void SetBcdType(PGL.Barcode_Type1D bcdType) {
    this.bcdType= bcdType;
  }
  //</editor-fold>

  //<editor-fold desc="Constructors">
  public Barcode1D(PGL.Barcode_Type1D bcdType, int sr, int sc, String data) {
    this.bcdType= bcdType;
    this.sr= sr;
    this.sc= sc;
    this.data= data;
  }

  public Barcode1D(Barcode_1D_Properties bcdProps, int sr, int sc, String data) {
    this(bcdProps.getType(), sr, sc, data);
    // Magnification is copied as is. If it is null here, toString fails at its isEmpty check.
    this.magnification= bcdProps.GetMagnification();
    this.height= bcdProps.GetHeight();
    this.rotation= bcdProps.GetRotation();
    // Either human-readable flag turns on the extra PDF line in toString.
    this.pdf= bcdProps.IsPrintHumanReadable();
    this.pdfLocTop= bcdProps.IsPrintHumanReadableOnTop();
  }
  //</editor-fold>

  // <editor-fold desc="String Functions">
  @Override
  public String toString() {
    //"BARCODE UPCA H0.1WHITE,R 10 10" + CRLF +
    cmd.ClearParameterLines();
    // The header line has an empty suffix, so the data line begins immediately with its own CRLF
    // prefix.
    IPglParamLine<String> paramLine= cmd.GetNewParameterLine("\r\n");
    List<String> params= paramLine.GetParameters();
    params.clear();
    // Barcode Name
    params.add(PGL.GetBarcodeType1D(this.bcdType));
    // Rotate (optional)
    if (this.rotation != PGL.Rotation.None)
      params.add(PGL.GetRotation(this.rotation));
    // Magnification Factor
    if (!this.magnification.isEmpty())
      params.add(this.magnification);
    // Height (optional)
    if (this.height > 0) {
      // Heights of zero or less, such as the -1 default, are omitted. A whole value prints without
      // decimals and any other value with one decimal: 3.0 gives "H3" and 0.5 gives "H0.5". The
      // decimal mark is always a point, whatever the default locale.
      if (this.height == (long) this.height)
        params.add(String.format("H%d", (long) this.height));
      else
        params.add(String.format(Locale.ROOT, "H%.1f", this.height));
    }
    // start row
    params.add(Integer.toString(this.sr));
    // start col
    params.add(Integer.toString(this.sc));
    // data to print
    params= cmd.GetNewParameterLine("\r\n", "\r\n").GetParameters();
    // The data line ends with CRLF, so STOP, or the PDF line, stands on a line of its own.
    char frameChar= PGL.GetPrintableDataFrameChar(this.data);
    params.add(frameChar + this.data + frameChar);
    //"PDF,A" + CRLF;
    if (this.pdf || this.pdfLocTop) {  // optional
      // Setting only pdfLocTop is enough to emit this line. "A" is added only when pdfLocTop is
      // set.
      params= cmd.GetNewParameterLine("", "\r\n").GetParameters();
      params.add("PDF");
      if (this.pdfLocTop)
        params.add("A");
    }
    // create command
    return cmd.toString();
  }
  // </editor-fold>
}
