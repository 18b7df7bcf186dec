/*
 * Gets and sets a rotation as a RotateEnum value; IBarcode2D and ITextSettings extend it.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

import com.BelviZo.Sdk.LabelMaker.Enum.RotateEnum;

public interface IRotation
{
    public RotateEnum GetRotation();

    public void SetRotation( RotateEnum value );
}
