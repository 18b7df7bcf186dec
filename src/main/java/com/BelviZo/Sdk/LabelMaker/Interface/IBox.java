/*
 * Describes a box by start and end points, line thickness and corner rounding, plus a ruler.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

public interface IBox
{
    public IRuler GetRuler();

    public void SetRuler( IRuler value );

    public IPoint GetStart();

    public void SetStart( IPoint value );

    public IPoint GetEnd();

    public void SetEnd( IPoint value );

    public float GetLineThickness();

    public void SetLineThickness( float value );

    public float GetCornerRounding();

    public void SetCornerRounding( float value );

    /**
     * Lowercase toString matches Object.toString, so any implementing class meets this member
     * without writing one.
     */
    public String toString();
}
