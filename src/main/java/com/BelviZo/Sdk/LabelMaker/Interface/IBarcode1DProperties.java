/*
 * Declares the same members as IBarcode_1D_Properties: an inherited barcode type, a ruler, bar
 * widths and a human-readable flag. The two are separate types, and IBarcode1D extends the other
 * one.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

public interface IBarcode1DProperties extends IBarcodeType1D
{
    public IRuler GetRuler();

    public void SetRuler( IRuler value );

    public IBarWidths GetBarWidths();

    public void SetBarWidths( IBarWidths value );

    public boolean IsPrintHumanReadable();

    public void SetPrintHumanReadable( boolean value );
}
