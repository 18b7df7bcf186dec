/*
 * Keeps dots per inch and dots per millimetre in step, so setting either one recomputes the other
 * using 25.4 mm per inch.
 */
package com.BelviZo.Sdk.LabelMaker;

import com.BelviZo.Sdk.LabelMaker.Enum.ScaleEnum;
import com.BelviZo.Sdk.LabelMaker.Interface.IPrintResolution;

/**
 * Class PrintResolution - current settings for dpi and dpmm
 */
public class PrintResolution implements IPrintResolution
{

    private float dotsPerInch = Const.DEFAULT_DPI;
    private float dotsPerMM = Const.DEFAULT_DPI / Const.MM_PER_INCH;

    /**
     * Only Inch or MM is accepted, and Dot throws IllegalArgumentException. For example, 300 per
     * Inch gives about 11.81 per mm, and 12 per MM gives 304.8 per inch.
     */
    public PrintResolution(float dotsPerUnit, ScaleEnum unit)
    {
        if (unit == ScaleEnum.Inch)
        {
            this.dotsPerInch = dotsPerUnit;
            this.dotsPerMM = dotsPerUnit / Const.MM_PER_INCH;
        }
        else if (unit == ScaleEnum.MM)
        {
            this.dotsPerMM = dotsPerUnit;
            this.dotsPerInch = dotsPerUnit * Const.MM_PER_INCH;
        }
        else
            throw new IllegalArgumentException("Invalid units.");
    }

    public float GetDotsPerInch()
    {
        return dotsPerInch;
    }

    public void SetDotsPerInch(float dotsPerInch)
    {
        this.dotsPerInch = dotsPerInch;
        this.dotsPerMM = dotsPerInch / Const.MM_PER_INCH;
    }

    public float GetDotsPerMM()
    {
        return dotsPerMM;
    }

    public void SetDotsPerMM(float dotsPerMM)
    {
        this.dotsPerMM = dotsPerMM;
        this.dotsPerInch = dotsPerMM * Const.MM_PER_INCH;
    }
}
