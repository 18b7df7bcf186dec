/*
 * Groups a narrow and a wide bar width, both floats, with an IRuler that carries a ScaleEnum
 * scale.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

public interface IBarWidths
{
    public IRuler GetRuler();

    public void SetRuler( IRuler value );

    public float GetNarrowBar();

    public void SetNarrowBar( float value );

    public float GetWideBar();

    public void SetWideBar( float value );
}
