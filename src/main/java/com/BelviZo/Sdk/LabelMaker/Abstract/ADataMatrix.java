package com.BelviZo.Sdk.LabelMaker.Abstract;

import com.BelviZo.Sdk.LabelMaker.Defaults;
import com.BelviZo.Sdk.LabelMaker.Interface.ICellSquare;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;
import com.BelviZo.Sdk.LabelMaker.Interface.ISquareCell;
import com.BelviZo.Sdk.Utilities.Tuple;

/**
 * Represents a DataMatrix barcode.
 */
public abstract class ADataMatrix extends ABarcode2D implements ISquareCell {

    //#region Fields
    protected static final char CTRL_DELIM_PGL  = (char)0x0E;
    protected static final char CTRL_DELIM_TSPL = (char)0x7E;

    protected char ctrlCharDelimiter = CTRL_DELIM_PGL;

    private boolean rectangle;
    private Tuple<Integer, Integer> rowsCols = new Tuple<>(0,0);
    private ICellSquare cellSize = Defaults.GetCellSize();
    //#endregion

    //#region Constructors
    protected ADataMatrix() {}
    protected ADataMatrix(IPoint start, String data){
        SetStart(start);
        SetData(data);
    }
    //#endregion

    //#region Public Properties
    /**
     * Gets or sets a value that indicates whether the barcode is rectangular.
     */
    public boolean IsRectangle(){
        return rectangle;
    }

    public void SetRectangle(boolean value){
        rectangle = value;
    }

    /**
     * Gets or sets the size of the barcode in terms of number of rows and columns in the barcode.
     */
    public Tuple<Integer, Integer> GetRowsCols(){
        return rowsCols;
    }

    public void SetRowsCols(Tuple<Integer, Integer> value){
        rowsCols = value;
    }

    /**
     * Gets the corresponding control character
     * @param decimalCharValue Decimal value of the character.
     * @return The delimiter followed by the character shifted by 64 for values up to 31, otherwise the character itself.
     */
    public String GetCtrlChar(int decimalCharValue){
        if(decimalCharValue <= 31) {
            return ctrlCharDelimiter + Character.toString((char)(decimalCharValue + 64));
        }else{
            return Character.toString((char)decimalCharValue);
        }
    }
    public String GetFNC1(){
        return ctrlCharDelimiter + "1";
    }
    //#endregion

    //#region ISquareCell
    /**
     * Gets or sets the CellSize of the barcode in units of the page coordinate space.
     */
    public ICellSquare GetCellSize(){
        return cellSize;
    }

    public void SetCellSize(ICellSquare value){
        cellSize = value;
    }
    //#endregion

    //#region Public Methods
    public abstract String toString();
    //#endregion
}
