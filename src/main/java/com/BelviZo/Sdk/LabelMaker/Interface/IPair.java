/*
 * Holds an X and a Y value of one type T; IPoint and IFontSize bind T to Float.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

public interface IPair<T>
{
    public T GetX();

    public void SetX( T value );

    public T GetY();

    public void SetY( T value );
}
