package com.BelviZo.Sdk.LabelMaker.TSPL;

import com.BelviZo.Sdk.LabelMaker.Abstract.ADataMatrix;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;
import com.BelviZo.Sdk.LabelMaker.PrintPlane;
import com.BelviZo.Sdk.LabelMaker.TsplLib.ITsplParamLine;
import com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL;
import com.BelviZo.Sdk.LabelMaker.TsplLib.TsplCmd;

import java.util.List;

import uk.org.okapibarcode.backend.DataMatrix;

/**
 * Use barcode command, to draw a Data Matrix Code 2D barcode
 */
public class DataMatrixBarcode extends ADataMatrix {
    public DataMatrixBarcode() {
        super();
        // The "c" parameter in toString announces this delimiter by its code, "c126" for '~'.
        ctrlCharDelimiter = CTRL_DELIM_TSPL;
    }

    public DataMatrixBarcode(IPoint start, String data) {
        super(start, data);
        ctrlCharDelimiter = CTRL_DELIM_TSPL;
    }

    /**
     * Use barcode command to draw a Data Matrix Code 2D barcode
     *
     * @return TSPL command string
     */
    @Override
    public String ToString() {
        return toString();
    }

    /**
     * Use barcode command, to draw a Data Matrix Code 2D barcode
     *
     * @return TSPL command string
     */
    @Override
    public String toString() {
        PrintPlane pp = new PrintPlane(GetRuler());
        /*
         * Measurement Unit convert for these value
         * X Start Position
         * Y Start Position
         * cellwidth
         */

        IPoint startInDots = pp.ToDots(GetStart());
        TsplCmd cmd = new TsplCmd(false, TSPL.GetBarcodeType2D(TSPL.Barcode_Type2D.DMATRIX), "STOP");
        cmd.ClearParameterLines();
        ITsplParamLine<String> paramLine = cmd.GetNewParameterLine("\r\n");
        paramLine.SetPrefix("");
        List<String> params = paramLine.GetParameters();
        params.clear();

        // With no positive cell size, the local encoding uses 1 dot per module and the "x"
        // parameter is left out.
        int dotSize = 1;
        if (GetCellSize() != null && GetCellSize().GetXdim() > 0) {
            PrintPlane ppXdim = new PrintPlane(GetCellSize().GetRuler());
            dotSize = PrintPlane.Round(ppXdim.ToDots(GetCellSize().GetXdim()));
        }

        // Encode locally to get the symbol size used for rotation offsets when rows/cols are not set
        DataMatrix dataMatrix = new DataMatrix();
        dataMatrix.setModuleWidth(dotSize);
        // Size 0 leaves the symbol size to the encoder. Square or rectangular mode follows
        // IsRectangle so that symbolWidth and symbolHeight match the printed shape.
        dataMatrix.setPreferredSize(0);
        if(IsRectangle()){
            dataMatrix.setForceMode(DataMatrix.ForceMode.RECTANGULAR);
        } else {
            dataMatrix.setForceMode(DataMatrix.ForceMode.SQUARE);
        }
        dataMatrix.setContent(GetData());
        int symbolWidth=dataMatrix.getWidth();
        int symbolHeight=dataMatrix.getHeight();

        // Rotations shift the anchor by the symbol's extent: with rows/cols set they use count ×
        // dotSize, e.g. 16 × 4 = 64 dots. Otherwise they add symbolWidth or symbolHeight from the
        // local encoding unscaled.
        switch(GetRotation()){
            case None:
                params.add(String.valueOf((int)Math.floor(startInDots.GetX())));//x
                params.add(String.valueOf((int)Math.floor(startInDots.GetY())));//y
                break;
            case ClockWise:
                if(GetRowsCols().GetX() != 0 && GetRowsCols().GetY() != 0){
                    params.add(Integer.toString((int) Math.floor(startInDots.GetX()) + (GetRowsCols().GetY() * dotSize)));//x
                    params.add(String.valueOf(((int) Math.floor(startInDots.GetY()))));//y
                } else { //Column/Row information be default, print and test
                    params.add(Integer.toString((int) Math.floor(startInDots.GetX()) + symbolHeight));//x
                    params.add(String.valueOf((int)Math.floor(startInDots.GetY())));//y
                }
                break;
            case Inverted:
                if(GetRowsCols().GetX() != 0 && GetRowsCols().GetY() != 0){
                    params.add(Integer.toString((int) Math.floor(startInDots.GetX()) + GetRowsCols().GetX() * dotSize));//x
                    params.add(Integer.toString((int) Math.floor(startInDots.GetY()) + GetRowsCols().GetY() * dotSize));//y
                } else { //Column/Row information be default, print and test
                    params.add(Integer.toString((int) Math.floor(startInDots.GetX()) + symbolWidth));//x
                    params.add(Integer.toString((int) Math.floor(startInDots.GetY()) + symbolHeight));//y
                }
                break;
            case CounterClockWise:
                if(GetRowsCols().GetX() != 0 && GetRowsCols().GetY() != 0){
                    params.add(String.valueOf(((int) Math.floor(startInDots.GetX()))));//x
                    params.add(Integer.toString((int) Math.floor(startInDots.GetY()) + GetRowsCols().GetX() * dotSize));//y
                } else { //Column/Row information be default, print and test
                    params.add(String.valueOf((int)Math.floor(startInDots.GetX())));//x
                    params.add(Integer.toString((int) Math.floor(startInDots.GetY()) + symbolWidth));//y
                }
                break;
            default:

                break;
        }

        // Width and height are always sent as 144000.
        params.add("144000");//Redundant params for label width
        params.add("144000");//Redundant params for label height
        // The delimiter goes by its ASCII code, 126 for '~', the ctrlCharDelimiter set in the
        // constructors.
        params.add("c" + (int) CTRL_DELIM_TSPL);//control character delimiter '~'
        // Same condition as the dotSize computation, so "x" only appears when a real cell size was
        // converted.
        if (GetCellSize() != null && GetCellSize().GetXdim() > 0) params.add("x" + dotSize);
        TSPL.Rotation tsplRotation =  Translate.ToTspl.Rotation(GetRotation());
        // No "r" parameter is written for an unrotated symbol.
        if(tsplRotation != TSPL.Rotation.None)params.add("r" + TSPL.GetRotation(tsplRotation));

        /**
         * 如果是矩形，设置为矩形，否则按照默认，即方形
         */
        if(IsRectangle())params.add("a" + 1);//a1 means Rectangle

        // Rows and columns are only sent when both are non-zero, the same test the rotation
        // offsets use.
        if(GetRowsCols().GetX() != 0 && GetRowsCols().GetY() != 0){
            params.add(Integer.toString(GetRowsCols().GetX()));
            params.add(Integer.toString(GetRowsCols().GetY()));
        }//todo: Print Screen Check Result
        char frameChar = TSPL.GetPrintableDataFrameChar(GetData());
        params.add(frameChar + GetData() + frameChar);
        return cmd.toString();
    }


}
