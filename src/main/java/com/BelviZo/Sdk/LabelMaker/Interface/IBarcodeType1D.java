/*
 * Gets and sets the one-dimensional barcode type as a BarcodeTypeEnum_1D; both 1D property
 * interfaces extend it.
 */
package com.BelviZo.Sdk.LabelMaker.Interface;

import com.BelviZo.Sdk.LabelMaker.Enum.BarcodeTypeEnum_1D;

public interface IBarcodeType1D
{
    public BarcodeTypeEnum_1D GetBarcodeType();

    public void SetBarcodeType( BarcodeTypeEnum_1D value );
}
