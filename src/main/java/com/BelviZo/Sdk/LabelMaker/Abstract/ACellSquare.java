package com.BelviZo.Sdk.LabelMaker.Abstract;

import com.BelviZo.Sdk.LabelMaker.Interface.ICellSquare;
import com.BelviZo.Sdk.LabelMaker.Interface.IRuler;

/** 
 * Represents a square cell size (X Dimension).
 */
public abstract class ACellSquare implements ICellSquare {
    //#region Fields
    private IRuler ruler;
    private float xdim;
    //#endregion

    //#region Constructors
    protected ACellSquare(float xdim, IRuler ruler){
        this.xdim = xdim;
        this.ruler = ruler;
    }
    //#endregion

    //#region Public Properties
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
     * Gets or sets the cell size (X Dimension) in units of the page coordinate space.
     */
    public float GetXdim(){
        return xdim;
    }

    public void SetXdim(float value){
        xdim = value;
    }
    //#endregion
}
