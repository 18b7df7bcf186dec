/*
 * Base for text elements: holds a list of text items that share font name, style, size units,
 * alignment, rotation and ruler. Both constructors set the same defaults (Normal, Points, Default
 * alignment, no rotation) and a fresh list, one of them seeding it with a single item; toString
 * joins each item's data, one per line.
 */
package com.BelviZo.Sdk.LabelMaker.Abstract;

import com.BelviZo.Sdk.LabelMaker.Enum.AlignEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.FontSizeUnitsEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.FontStyleEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.RotateEnum;
import com.BelviZo.Sdk.LabelMaker.Interface.IRuler;
import com.BelviZo.Sdk.LabelMaker.Interface.IText;
import com.BelviZo.Sdk.LabelMaker.Interface.ITextItem;

import java.util.ArrayList;
import java.util.List;

public abstract class AText implements IText 
{
	/**
	 * Not null after construction, but SetText can replace it with null, which makes toString
	 * throw a NullPointerException.
	 */
	private List<ITextItem> textItems;
	public List<ITextItem> GetText() 	{	return textItems; }
	public void SetText(List<ITextItem> value) 	{	textItems = value;	}
	
	/**
	 * Ruler and font name are set by neither constructor and stay null until set.
	 */
	private IRuler ruler;
	public IRuler GetRuler() 	{	return ruler; }
	public void SetRuler(IRuler value) 	{	ruler = value;	}
	
	private String fontName;
	public String GetFontName() 	{	return fontName; }
	public void SetFontName(String value) 	{	fontName = value;	}
	
	private FontStyleEnum fontStyle;
	public FontStyleEnum GetFontStyle() 	{	return fontStyle; }
	public void SetFontStyle(FontStyleEnum value) 	{	fontStyle = value;	}
	
	private FontSizeUnitsEnum fontSizeUnits;
	public FontSizeUnitsEnum GetFontSizeUnits() 	{	return fontSizeUnits; }
	public void SetFontSizeUnits(FontSizeUnitsEnum value) 	{	fontSizeUnits = value;	}
	
	private AlignEnum alignment;
	public AlignEnum GetAlignment() 	{	return alignment; }
	public void SetAlignment(AlignEnum value) 	{	alignment = value;	}
	
	private RotateEnum rotation;
	public RotateEnum GetRotation() 	{	return rotation; }
	public void SetRotation(RotateEnum value) 	{	rotation = value;	}
	
	protected AText()
	{
		this.fontStyle = FontStyleEnum.Normal;
		this.fontSizeUnits = FontSizeUnitsEnum.Points;
		this.alignment = AlignEnum.Default;
		this.rotation = RotateEnum.None;
		this.textItems = new ArrayList<ITextItem>();
	}
	
	
	protected AText(ITextItem text) 
	{
		this.fontStyle = FontStyleEnum.Normal;
		this.fontSizeUnits = FontSizeUnitsEnum.Points;
		this.alignment = AlignEnum.Default;
		this.rotation = RotateEnum.None;
	    this.textItems = new ArrayList<ITextItem>();
	    // A null text argument is added as is, and toString would then throw on item.GetData().
	    this.textItems.add(text);
	}
	
	@Override
	public String toString()
	{
		//Return the base Information about the class	
		StringBuilder str = new StringBuilder();
		
		// Each item adds its data plus a newline, so items "A" and "B" give "A\nB\n"; an empty
		// list gives an empty string.
		for(ITextItem item: this.textItems)
			str.append(String.format("%s\n", item.GetData()));
			
		return str.toString();
	}
}
