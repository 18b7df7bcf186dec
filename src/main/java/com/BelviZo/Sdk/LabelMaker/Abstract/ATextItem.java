/*
 * Base for one piece of text: a start point, the string to print and a font size. The constructor
 * stores start and data as given and sets a FontSize of 0.0F by 0.0F.
 */
package com.BelviZo.Sdk.LabelMaker.Abstract;

import com.BelviZo.Sdk.LabelMaker.FontSize;
import com.BelviZo.Sdk.LabelMaker.Interface.IFontSize;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;
import com.BelviZo.Sdk.LabelMaker.Interface.ITextItem;

public abstract class ATextItem implements ITextItem
{	
	private IPoint start;
	public IPoint GetStart(){ return start; }
	public void SetStart( IPoint value) { start = value; }
	
	private IFontSize fontSize;
	public IFontSize GetFontSize() { return fontSize; }
	public void SetFontSize(IFontSize value) { fontSize = value; }
	
	private String data;
	public String GetData() { return data; }
	public void SetData(String value) { data = value; }

	protected ATextItem(IPoint start, String data) 
	{
		this.start = start;
		
		this.data = data;
		
		this.fontSize = new FontSize(0.0F, 0.0F);
	}
}
