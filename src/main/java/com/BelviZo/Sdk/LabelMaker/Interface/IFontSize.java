package com.BelviZo.Sdk.LabelMaker.Interface;

/**
 * X and Y are boxed Float, so a null value throws NullPointerException when unboxed to float.
 */
public interface IFontSize
    extends IPair<Float>
{
    // get/set already defined

}
