package com.BelviZo.Sdk.LabelMaker.Abstract;

import com.BelviZo.Sdk.LabelMaker.Interface.IBarWidths;
import com.BelviZo.Sdk.LabelMaker.Interface.IRuler;

/**
 * Represents bar widths for a 1D barcode item.
 */
public abstract class ABarWidths implements IBarWidths {
    
    //#region Fields
    private IRuler ruler;
    private float narrowBar;
    private float wideBar;
    //#endregion
    //#region Constructors
    protected ABarWidths(float narrowBar, float wideBar){
        this.narrowBar = narrowBar;
        this.wideBar = wideBar;
    }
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
     * The width of the narrow bar of the barcode.
     */
    public float GetNarrowBar(){
        return narrowBar;
    }

    public void SetNarrowBar(float value){
        narrowBar = value;
    }

    /**
     * The width of the wide bar of the barcode.
     */
    public float GetWideBar(){
        return wideBar;
    }

    public void SetWideBar(float value){
        wideBar = value;
    }
    //#endregion
}
