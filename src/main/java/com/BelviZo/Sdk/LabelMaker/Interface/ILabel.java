/*
 * Names a label and takes content either as any Object through AddObject or as raw strings through
 * AddRawContent.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

public interface ILabel
{
    public String GetName();

    public void SetName( String value );

    public abstract void AddObject( Object obj );

    public abstract void AddRawContent( String content );

    public String ToString();
}
