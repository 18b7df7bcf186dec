/*
 * Gets and sets an IPoint start; IMaxicodeBarcode extends it.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

public interface IStartPoint
{
    public IPoint GetStart();

    public void SetStart( IPoint value );
}
