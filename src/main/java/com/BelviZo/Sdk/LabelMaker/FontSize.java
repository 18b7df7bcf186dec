/*
 * Font size stored as a pair of float values, x then y.
 */
package com.BelviZo.Sdk.LabelMaker;

import com.BelviZo.Sdk.LabelMaker.Abstract.APair;
import com.BelviZo.Sdk.LabelMaker.Interface.IFontSize;

public class FontSize extends APair<Float> implements IFontSize {

	public FontSize(float x, float y) {
		super(x, y);
	}

}
