/*
 * Carries the type and rotation that Barcode2D's properties constructor copies; the default
 * rotation None adds no rotation parameter to the command.
 */
package com.BelviZo.Sdk.LabelMaker.PglLib;

public class Barcode_2D_Properties
{
  private PGL.Barcode_Type2D type;
  public PGL.Barcode_Type2D getType() {
    return type;
  }
  public void SetType(PGL.Barcode_Type2D type) {
    this.type= type;
  }

  private PGL.Rotation rotation;
  public PGL.Rotation GetRotation() {
    return rotation;
  }
  public void SetRotation(PGL.Rotation rotation) {
    this.rotation= rotation;
  }

  public Barcode_2D_Properties() {
    this.type= PGL.Barcode_Type2D.NOT_DEFINED;
    this.rotation= PGL.Rotation.None;
  }

}
