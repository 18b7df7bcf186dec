/*
 * Barcode item with a start point and data, and the second constructor also sets a height through
 * SetHeight.
 */
package com.BelviZo.Sdk.LabelMaker;

import com.BelviZo.Sdk.LabelMaker.Abstract.ABarcodeItem;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;

public class BarcodeItem extends ABarcodeItem {

	public BarcodeItem(IPoint start, String data) {
		super(start, data);
	}

	public BarcodeItem(IPoint start, float height, String data) {
		super(start, data);
		this.SetHeight(height);
	}

}
