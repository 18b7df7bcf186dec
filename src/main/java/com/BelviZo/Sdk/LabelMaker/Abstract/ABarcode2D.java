package com.BelviZo.Sdk.LabelMaker.Abstract;

import com.BelviZo.Sdk.LabelMaker.Enum.RotateEnum;
import com.BelviZo.Sdk.LabelMaker.Interface.IBarcode2D;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;
import com.BelviZo.Sdk.LabelMaker.Interface.IRuler;

/**
 * Represents a 2D barcode.
 */
public abstract class ABarcode2D implements IBarcode2D{
    
    //#region Fields
    private IRuler ruler;
    private IPoint start;
    private String data;
    
    private RotateEnum rotation = RotateEnum.None;
    //#endregion
    //#region Constructors
    public ABarcode2D(){}
    //#endregion
    //#region Public Properties
    /**
     * Gets or sets the page coordinate space for the item.
     */
    public IRuler GetRuler() {
        return ruler;
    }

    public void SetRuler(IRuler value) {
        ruler = value;
    }

    /**
     * Gets or sets the start of the item.
     */
    public IPoint GetStart(){
        return start;
    }

    public void SetStart(IPoint value){
        start = value;
    }

    /**
     * Gets or sets the barcode data.
     */
    public String GetData(){
        return data;
    }

    public void SetData(String value){
        data = value;
    }

    public RotateEnum GetRotation(){
        return rotation;
    }

    public void SetRotation(RotateEnum value){
        rotation = value;
    }
    //#endregion
    //#region Public Methods
    public abstract String ToString();
    public abstract String toString();
    //#endregion
}
