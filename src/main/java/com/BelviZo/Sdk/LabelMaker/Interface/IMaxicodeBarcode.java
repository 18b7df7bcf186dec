/*
 * Places a MaxiCode symbol with a start point and a ruler from its parents, plus an IMaxicodeData
 * payload.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

public interface IMaxicodeBarcode
    extends IStartPoint, IPositionRuler
{
    public IMaxicodeData GetData();

    public void SetData( IMaxicodeData value );

    public String ToString();
}
