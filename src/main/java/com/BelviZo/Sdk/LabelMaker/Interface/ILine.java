/*
 * Describes a line from a start point to an end point, with a float thickness and a ruler.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

public interface ILine
{
    public IRuler GetRuler();

    public void SetRuler( IRuler value );

    public IPoint GetStart();

    public void SetStart( IPoint value );

    public IPoint GetEnd();

    public void SetEnd( IPoint value );

    public float GetLineThickness();

    public void SetLineThickness( float value );

    /**
     * ToString with a capital T is a method separate from Object.toString, so each implementer
     * must supply it.
     */
    public String ToString();
}
