package com.BelviZo.Sdk.LabelMaker.Abstract;

import com.BelviZo.Sdk.LabelMaker.Defaults;
import com.BelviZo.Sdk.LabelMaker.Interface.ILine;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;
import com.BelviZo.Sdk.LabelMaker.Interface.IRuler;

/**
 * Represents a line.
 */
public abstract class ALine implements ILine{
    
    //#region Fields
    private IRuler ruler = Defaults.GetRuler();
    private IPoint start;
    private IPoint end;
    private float lineThickness;
    //#endregion

    //#region Constructors
    protected ALine(IPoint start, IPoint end, float lineThickness){
        this.start = start;
        this.end = end;
        this.lineThickness = lineThickness;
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
     * Gets or sets the start of the item.
     */
    public IPoint GetStart(){
        return start;
    }

    public void SetStart(IPoint value){
        start = value;
    }

    /**
     * Gets or sets the end of this line.
     */
    public IPoint GetEnd(){
        return end;
    }

    public void SetEnd(IPoint value){
        end = value;
    }

    /**
     * Gets or sets the thickness of the line.
     */
    public float GetLineThickness(){
        return lineThickness;
    }
    
    public void SetLineThickness(float value){
        lineThickness = value;
    }
    //#endregion

    //#region Public Methods
    public String ToString(){
        return String.format("ALine: start(%f,%f), end(%f,%f), thickness: %f", start.GetX(), start.GetY(), end.GetX(), end.GetY(), lineThickness);
    }
    //#endregion
}
