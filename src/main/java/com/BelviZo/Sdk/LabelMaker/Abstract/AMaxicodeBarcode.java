package com.BelviZo.Sdk.LabelMaker.Abstract;

import com.BelviZo.Sdk.LabelMaker.Interface.IMaxicodeBarcode;
import com.BelviZo.Sdk.LabelMaker.Interface.IMaxicodeData;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;
import com.BelviZo.Sdk.LabelMaker.Interface.IRuler;

public abstract class AMaxicodeBarcode implements IMaxicodeBarcode {

    //#region Fields
    private IMaxicodeData data;
    private IRuler ruler;
    private IPoint start;
    //#endregion

    //#region Constructors
    protected AMaxicodeBarcode(){}

    protected AMaxicodeBarcode(IPoint start, IMaxicodeData data){
        this.start = start;
        this.data = data;
    }
    //#endregion
    
    //#region Public Properties
    public IMaxicodeData GetData(){
        return data;
    }

    public void SetData(IMaxicodeData value) {
        data = value;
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
     * Gets or sets the start of the item.
     */
    public IPoint GetStart(){
        return start;
    }

    public void SetStart(IPoint value){
        start = value;
    }
    //#endregion
}
