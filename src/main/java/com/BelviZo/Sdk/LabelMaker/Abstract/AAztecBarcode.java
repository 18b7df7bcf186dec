package com.BelviZo.Sdk.LabelMaker.Abstract;

import com.BelviZo.Sdk.LabelMaker.Defaults;
import com.BelviZo.Sdk.LabelMaker.Enum.AztecCodeTypeEnum;
import com.BelviZo.Sdk.LabelMaker.Interface.ICellSquare;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;
import com.BelviZo.Sdk.LabelMaker.Interface.ISquareCell;

/**
 * Represents a Aztec barcode.
 */
public abstract class AAztecBarcode extends ABarcode2D implements ISquareCell {

    //#region Fields
    private ICellSquare cellSize = Defaults.GetCellSize();
    private AztecCodeTypeEnum type = AztecCodeTypeEnum.Default;
    private int fixedErrCorrection = 23;
    private int layers = 1;
    //#endregion

    //#region Constructors
    protected AAztecBarcode() { }

    protected AAztecBarcode(IPoint start, String data){
        SetStart(start);
        SetData(data);
    }
    //#endregion

    //#region Public Properties
    /**
     * Gets or sets the cell size (X Dimension) of the barcode.
     */
    public ICellSquare GetCellSize(){
        return cellSize;
    }

    public void SetCellSize(ICellSquare value){
        cellSize = value;
    }

    /**
     * Gets or sets the Aztec code type.
     */
    public AztecCodeTypeEnum GetType(){
        return type;
    }

    public void SetType(AztecCodeTypeEnum value){
        type = value;
    }

    /**
     * Gets or sets the error correction value of the barcode, limited to 1 - 99.
     */
    public int GetFixedErrCorrection(){
        return fixedErrCorrection;
    }

    public void SetFixedErrCorrection(int value){
        fixedErrCorrection = Math.max(1, Math.min(value, 99));
    }

    /**
     * Gets or sets the number of layers, limited to 1 - 4 for Compact and 1 - 32 for Full codes.
     */
    public int GetLayers(){
        return layers;
    }

    public void SetLayers(int value){
        layers = GetLayersWithinRange(value);
    }
    //#endregion

    //#region Non-Public Methods
    protected int GetLayersWithinRange(){
        if(type == AztecCodeTypeEnum.Compact){
            return Math.max(1, Math.min(layers, 4));
        }else if(type == AztecCodeTypeEnum.Full){
            return Math.max(1, Math.min(layers, 32));
        }else{
            return layers;
        }
    }

    private int GetLayersWithinRange(int layers){
        if(type == AztecCodeTypeEnum.Compact){
            return Math.max(1, Math.min(layers, 4));
        }else if(type == AztecCodeTypeEnum.Full){
            return Math.max(1, Math.min(layers, 32));
        }else{
            return layers;
        }
    }
    //#endregion

    //#region Public Methods
    public abstract String toString();
    //#endregion
}
