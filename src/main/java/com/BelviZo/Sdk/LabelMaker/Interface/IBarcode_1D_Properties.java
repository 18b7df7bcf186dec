/*
 * Gathers the settings shared by 1D barcodes: the inherited barcode type, a ruler, narrow and wide
 * widths through IBarWidths, and whether human-readable text prints. IBarWidths carries a ruler of
 * its own, separate from the one here.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

public interface IBarcode_1D_Properties
    extends IBarcodeType1D
{
    public IRuler GetRuler();

    public void SetRuler( IRuler value );

    public IBarWidths GetBarWidths();

    public void SetBarWidths( IBarWidths value );

    public boolean IsPrintHumanReadable();

    public void SetPrintHumanReadable( boolean value );
}
