/*
 * Attaches an IRuler; IBarcode2D and IMaxicodeBarcode extend it to get their ruler.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

public interface IPositionRuler
{
    public IRuler GetRuler();

    public void SetRuler( IRuler value );
}
