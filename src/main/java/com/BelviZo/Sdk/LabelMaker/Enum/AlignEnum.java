/*
 * Text alignment choices; Default is what AText starts with.
 */
package com.BelviZo.Sdk.LabelMaker.Enum;

public enum AlignEnum
{
    Default,
    Left,
    Center,
    Right
};
