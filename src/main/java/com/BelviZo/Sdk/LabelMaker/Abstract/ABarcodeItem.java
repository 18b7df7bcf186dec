package com.BelviZo.Sdk.LabelMaker.Abstract;

import com.BelviZo.Sdk.LabelMaker.Interface.IBarcodeItem;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;

/**
 * Represents a barcode item.
 */
public abstract class ABarcodeItem implements IBarcodeItem {
    
    //#region Fields
    private IPoint start;
    private String data;
    private float height;
    //#endregion
    
    //#region Constructors
    protected ABarcodeItem(IPoint start, String data){
        this.start = start;
        this.data = data;
    }
    //#endregion

    //#region Public Properties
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
     * Gets or sets the barcode content.
     */
    public String GetData(){
        return data;
    }

    public void SetData(String value){
        data = value;
    }

    /**
     * The height of the barcode item in units of the page coordinate space.
     */
    public float GetHeight(){
        return height;
    }

    public void SetHeight(float value){
        height = value;
    }
    //#endregion
}
