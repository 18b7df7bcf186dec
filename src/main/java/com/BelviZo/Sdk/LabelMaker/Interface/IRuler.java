/*
 * Holds a ScaleEnum scale, which many elements here attach as their ruler.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

import com.BelviZo.Sdk.LabelMaker.Enum.ScaleEnum;

public interface IRuler
{
    public ScaleEnum GetScale();

    public void SetScale( ScaleEnum value );
}
