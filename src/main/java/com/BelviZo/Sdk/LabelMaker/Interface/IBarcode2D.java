/*
 * Builds a two-dimensional barcode from IBarcodeItem_2D's start point and data, plus a ruler, a
 * rotation and ToString.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

public interface IBarcode2D
    extends IBarcodeItem_2D, IPositionRuler, IRotation
{
    public String ToString();
}
