/*
 * Adds a list of IBarcodeItem entries and a ToString method to the shared one-dimensional settings
 * from IBarcode_1D_Properties.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

public interface IBarcode1D
    extends IBarcode_1D_Properties
{
    public java.util.List<IBarcodeItem> GetBarcodes();

    public void SetBarcodes( java.util.List<IBarcodeItem> value );

    public String ToString();
}
