package com.BelviZo.Sdk.LabelMaker.Interface;

/**
 * Coordinates are boxed Float, so a null X or Y fails when unboxed to a float.
 */
public interface IPoint
    extends IPair<Float>
{
    // get/set already defined

}
