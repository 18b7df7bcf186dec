/*
 * Holds QR code settings on top of ABarcode2D: cell size, mask (default Mask_0), model (default
 * MODEL_2), error correction (default EC_15), and an optional list of manually encoded segments.
 * Callers give either plain data, which goes through SetData, or a segment list, which is stored
 * directly. Subclasses must provide toString.
 */
package com.BelviZo.Sdk.LabelMaker.Abstract;

import com.BelviZo.Sdk.LabelMaker.Enum.QRCodeErrorCorrectionEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.QRCodeManualEncodingEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.QRCodeMaskEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.QRCodeModelEnum;
import com.BelviZo.Sdk.LabelMaker.Interface.ICellSquare;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;
import com.BelviZo.Sdk.LabelMaker.Interface.ISquareCell;
import com.BelviZo.Sdk.Utilities.Tuple;

import java.util.List;

public abstract class AQRBarcode extends ABarcode2D implements ISquareCell 
{
	private ICellSquare cellSize;
	public ICellSquare GetCellSize() 	{ return cellSize; }
	public void SetCellSize(ICellSquare value) 	{ cellSize = value; }
	
	private QRCodeMaskEnum mask = QRCodeMaskEnum.Mask_0;
	public QRCodeMaskEnum GetMask() 	{ return mask; }
	public void SetMask(QRCodeMaskEnum value) 	{ mask = value; }
	
	private QRCodeModelEnum model = QRCodeModelEnum.MODEL_2;
	public QRCodeModelEnum GetModel() {	return model; }
	public void SetModel(QRCodeModelEnum value) {	model = value; }
	
	private QRCodeErrorCorrectionEnum errorCorrection = QRCodeErrorCorrectionEnum.EC_15;
	public QRCodeErrorCorrectionEnum GetErrorCorrection() 	{ return errorCorrection; }
	public void SetErrorCorrection(QRCodeErrorCorrectionEnum value) 	{ errorCorrection = value; }	
			
	/**
	 * Null unless set; each tuple pairs an encoding mode with the text to encode in that mode, and
	 * both setter and constructor keep the caller's list reference.
	 */
	private List<Tuple<QRCodeManualEncodingEnum, String>> dataManuallyEncoded;
	public List<Tuple<QRCodeManualEncodingEnum, String>> GetDataManuallyEncoded() 	{ return dataManuallyEncoded; }
	public void SetDataManuallyEncoded(List<Tuple<QRCodeManualEncodingEnum, String>> value) { this.dataManuallyEncoded = value; }
	
	protected AQRBarcode()
	{	
	}
	
	protected AQRBarcode(IPoint start, String data) 
	{
		this.SetStart(start);
		this.SetData(data);
	}
	
	/**
	 * Takes segment data instead of plain text: SetData is not called here.
	 */
	protected AQRBarcode(IPoint start, List<Tuple<QRCodeManualEncodingEnum, String>> dataManuallyEncoded) 
	{
		this.SetStart(start);
		this.dataManuallyEncoded = dataManuallyEncoded;
	}

	//* Return the base Information about the class
	public abstract String toString(); 
}
