package com.BelviZo.Sdk.LabelMaker.Abstract;

import com.BelviZo.Sdk.LabelMaker.Enum.BarcodeTypeEnum_1D;
import com.BelviZo.Sdk.LabelMaker.Enum.RotateEnum;
import com.BelviZo.Sdk.LabelMaker.Interface.IBarWidths;
import com.BelviZo.Sdk.LabelMaker.Interface.IBarcode1D;
import com.BelviZo.Sdk.LabelMaker.Interface.IBarcodeItem;
import com.BelviZo.Sdk.LabelMaker.Interface.IRuler;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a 1D barcode.
 */
public abstract class ABarcode1D implements IBarcode1D {

    //#region Fields
    private List<IBarcodeItem> barcodes = null;
    private BarcodeTypeEnum_1D barcodeType;
    private IRuler ruler;
    private IBarWidths barWidths;
    private boolean printHumanReadable = false;
    private RotateEnum rotation = RotateEnum.None;
    //#endregion

    //#region Constructors
    protected ABarcode1D() {}

    protected ABarcode1D(IBarcodeItem barcode){
        this();
        AddBarcode(barcode);
    }
    //#endregion

    //#region Public Properties
    /**
     * Gets or sets the set of Barcode Item information.
     */
    public List<IBarcodeItem> GetBarcodes(){
        if(barcodes == null) barcodes = new ArrayList<>();
        return barcodes;
    }

    public void SetBarcodes(List<IBarcodeItem> value){
        barcodes = value;
    }

    /**
     * Add the passed Barcode Item information.
     */
    public void AddBarcode(IBarcodeItem value){
        GetBarcodes().add(value);
    }

    /**
     * Gets or sets the 1D barcode type.
     */
    public BarcodeTypeEnum_1D GetBarcodeType(){
        return barcodeType;
    }

    public void SetBarcodeType(BarcodeTypeEnum_1D value){
        barcodeType = value;
    }

    /**
     * Gets or sets the page coordinate space for the item.
     */
    public IRuler GetRuler(){
        return ruler;
    }

    public void SetRuler(IRuler value){
        ruler = value;
    }

    /**
     * Gets or sets the ratio of bar widths for the barcode.
     */
    public IBarWidths GetBarWidths(){
        return barWidths;
    }

    public void SetBarWidths(IBarWidths value){
        barWidths = value;
    }

    /**
     * Indicates whether the barcode content is also printed in human readable text below the barcode.
     */
    public boolean IsPrintHumanReadable(){
        return printHumanReadable;
    }

    public void SetPrintHumanReadable(boolean value){
        printHumanReadable = value;
    }

    /**
     * Gets or sets the rotation.
     */
    public RotateEnum GetRotation(){
        return rotation;
    }

    public void SetRotation(RotateEnum value){
        rotation = value;
    }
    //#endregion

    //#region Public Methods
    public String ToString() { return toString(); }
    //#endregion
}
