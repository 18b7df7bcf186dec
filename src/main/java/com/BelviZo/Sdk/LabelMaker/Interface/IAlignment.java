/*
 * Lets a label element read and change its alignment, held as an AlignEnum value.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

import com.BelviZo.Sdk.LabelMaker.Enum.AlignEnum;

public interface IAlignment
{
    public AlignEnum GetAlignment();

    public void SetAlignment( AlignEnum value );
}
