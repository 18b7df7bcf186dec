/*
 * Carries a set of 1D bar code settings that Barcode1D's properties constructor copies into a new
 * barcode: the type, rotation, magnification, height and the two human-readable flags. Setting
 * only the on-top flag is enough, because Barcode1D emits its PDF line whenever either flag is
 * true.
 */
package com.BelviZo.Sdk.LabelMaker.PglLib;

public class Barcode_1D_Properties
{
  private PGL.Barcode_Type1D type;
  public PGL.Barcode_Type1D getType() {
    return type;
  }
  public void SetType(PGL.Barcode_Type1D type) {
    this.type= type;
  }

  private PGL.Rotation rotation;
  public PGL.Rotation GetRotation() {
    return rotation;
  }
  public void SetRotation(PGL.Rotation rotation) {
    this.rotation= rotation;
  }

  private String magnification;
  public String GetMagnification() {
    return magnification;
  }
  public void SetMagnification(String magnification) {
    this.magnification= magnification;
  }

  private float height;
  public float GetHeight() {
    return height;
  }
  public void SetHeight(float height) {
    this.height= height;
  }

  private boolean printHumanReadable;
  public boolean IsPrintHumanReadable() {
    return printHumanReadable;
  }
  public void SetPrintHumanReadable(boolean printHumanReadable) {
    this.printHumanReadable= printHumanReadable;
  }

  private boolean printHumanReadableOnTop;
  public boolean IsPrintHumanReadableOnTop() {
    return printHumanReadableOnTop;
  }
  public void SetPrintHumanReadableOnTop(boolean printHumanReadableOnTop) {
    this.printHumanReadableOnTop= printHumanReadableOnTop;
  }

  public Barcode_1D_Properties() {
    this.type= PGL.Barcode_Type1D.NOT_DEFINED;
    this.rotation= PGL.Rotation.None;
    this.magnification= "";
    // Barcode1D writes H only for heights above zero, so this default adds no height parameter;
    // the empty magnification is skipped in the same way.
    this.height= 0.0f;
    this.printHumanReadable= false;
    this.printHumanReadableOnTop= false;
  }

}
