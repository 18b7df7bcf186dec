/*
 * Holds a printer resolution as two separately settable floats: dots per inch and dots per
 * millimetre.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

public interface IPrintResolution
{
    public float GetDotsPerInch();

    public void SetDotsPerInch( float value );

    public float GetDotsPerMM();

    public void SetDotsPerMM( float value );
}
