package com.BelviZo.Sdk.LabelMaker.TsplLib;

import com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL.Barcode_Type2D;
import com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL.Rotation;

/**
 * Holds a 2D barcode's type and rotation. Both start at the defaults NOT_DEFINED and None until
 * they are set.
 */
public class Barcode_2D_Properties {

	private Barcode_Type2D type = Barcode_Type2D.NOT_DEFINED;
	private Rotation rotation = Rotation.None;

	//region --------------------- 2D BARCODE PROPERTY GETTERS and SETTERS
	
	public Barcode_Type2D getType() {
		return type;
	}
	public void SetType(Barcode_Type2D type) {
		this.type = type;
	}
	public Rotation GetRotation() {
		return rotation;
	}
	public void SetRotation(Rotation rotation) {
		this.rotation = rotation;
	}

	//endregion --------------------- 2D BARCODE PROPERTY GETTERS and SETTERS

}
