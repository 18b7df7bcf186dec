package com.BelviZo.Sdk.LabelMaker;

import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;
import com.BelviZo.Sdk.LabelMaker.Interface.IPrintPlane;
import com.BelviZo.Sdk.LabelMaker.Interface.IPrintResolution;
import com.BelviZo.Sdk.LabelMaker.Interface.IRuler;

/**
 * Class PrintPlane - Provides method for scaling a number from Inch, MM, or Dot
 * to the required unit type
 */
public class PrintPlane implements IPrintPlane
{
    private IPrintResolution printerResolution;
    private IRuler ruler;

    /**
     * The defaults are read once here. Later Set calls on Defaults do not reach this plane, but
     * changes made to the shared objects do.
     */
    public PrintPlane()
    {
        this(Defaults.GetRuler(), Defaults.GetPrinterResolution());
    }

    public PrintPlane(IRuler ruler)
    {
        this(ruler, Defaults.GetPrinterResolution());
    }

    public PrintPlane(IRuler ruler, IPrintResolution printResolution)
    {
        // Null arguments fall back to Defaults, so both fields are set to something even when the
        // caller passes nothing.
        SetPrinterResolution(printResolution == null ? Defaults.GetPrinterResolution() : printResolution);
        SetRuler(ruler == null ? Defaults.GetRuler() : ruler);
    }

    /**
     * Property: PrinterResolution - current PrinterResolution setting, may be
     * defined in terms of DPI or DPMM
     */
    public IPrintResolution GetPrinterResolution()
    {
        return printerResolution;
    }

    public void SetPrinterResolution(IPrintResolution printerResolution)
    {
        this.printerResolution = printerResolution;
    }

    public IRuler GetRuler()
    {
        return ruler;
    }

    public void SetRuler(IRuler ruler)
    {
        this.ruler = ruler;
    }

    /**
     * Method: DotsPerUnit - helper function for return dpi/dpmm based on required
     * output type
     * 
     * @param ruler           - unit of measure for the returned value (dpi, dpmm, or
     *                        dot)
     * @param printResolution - current dpi and dpmm values
     */
    public float DotsPerUnit(IRuler ruler, IPrintResolution printResolution)
    {
        // Null arguments fall back to this plane's own ruler and resolution.
        if (ruler == null)
            ruler = GetRuler();
        if (printResolution == null)
            printResolution = GetPrinterResolution();
        // At 300 dpi, Inch gives 300 and MM gives about 11.81. Dot, and any other scale, gives 1,
        // so values in dots pass through unchanged.
        switch (ruler.GetScale())
        {
            case Inch:
                return printResolution.GetDotsPerInch();
            case MM:
                return printResolution.GetDotsPerMM();
            case Dot:
            default:
                return 1;
        }
    }

    /**
     * Method: DotsPerUnit - helper function for return dpi/dpmm based on required
     * output type
     * 
     * @param ruler - unit of measure for the returned value (dpi, dpmm, or dot)
     */
    public float DotsPerUnit(IRuler ruler)
    {
        if (ruler == null)
            ruler = GetRuler();
        // This overload always uses this plane's resolution and offers no override.
        IPrintResolution printResolution = GetPrinterResolution();
        switch (ruler.GetScale())
        {
            case Inch:
                return printResolution.GetDotsPerInch();
            case MM:
                return printResolution.GetDotsPerMM();
            case Dot:
            default:
                return 1;
        }
    }

    /**
     * Method: DotsToPoints - convert dots used to Points used
     * 
     * @param dots - dots used in current dpi
     */
    public float DotsToPoints(float dots, IPrintResolution printResolution)
    {
        if (printResolution == null)
            printResolution = GetPrinterResolution();
        // 150 dots at 300 dpi gives 150 * 72 / 300 = 36 points; a dpi of zero makes the float
        // division return infinity or NaN.
        return ((dots * Const.POINTS_PER_INCH) / printResolution.GetDotsPerInch());
    }

    /**
     * Method: DotsToPoints - convert dots used to Points used
     * 
     * @param dots - dots used in current dpi
     */
    public float DotsToPoints(float dots)
    {
        return DotsToPoints(dots, GetPrinterResolution());
    }

    /**
     * Method: InchToDots - convert inch used to dots used
     * 
     * @param inchValue - inches to convert
     */
    public float InchToDots(float inchValue, IPrintResolution printResolution)
    {
        if (printResolution == null)
            printResolution = GetPrinterResolution();
        return (inchValue * printResolution.GetDotsPerInch());
    }

    /**
     * Method: InchToDots - convert inch used to dots used
     * 
     * @param inchValue - inches to convert
     */
    public float InchToDots(float inchValue)
    {
        return InchToDots(inchValue, GetPrinterResolution());
    }

    /**
     * Method: InchToPoints - convert Inch used to Points used
     * 
     * @param inchValue - Inch used in current dpi
     */
    public float InchToPoints(float inchValue, IPrintResolution printResolution)
    {
        // Points per inch are fixed, so the resolution argument is ignored; 2 inches gives 144
        // points.
        return inchValue * Const.POINTS_PER_INCH;
    }

    /**
     * Method: InchToPoints - convert Inch used to Points used
     * 
     * @param inchValue - Inch used in current dpi
     */
    public float InchToPoints(float inchValue)
    {
        return InchToPoints(inchValue, GetPrinterResolution());
    }

    /**
     * Method: MMToDots - converts Millimeters to dots used in current location
     * 
     * @param mmValue - Millimeters used in current location
     */
    public float MMToDots(float mmValue, IPrintResolution printResolution)
    {
        if (printResolution == null)
            printResolution = GetPrinterResolution();
        // 10 mm at 300 dpi gives about 10 * 11.81 = 118.1 dots.
        return (mmValue * printResolution.GetDotsPerMM());
    }

    /**
     * Method: MMToDots - converts Millimeters to dots used in current location
     * 
     * @param mmValue - Millimeters used in current location
     */
    public float MMToDots(float mmValue)
    {
        return MMToDots(mmValue, GetPrinterResolution());
    }

    /**
     * Method: MMToPoints - converts Millimeters to points used in current location
     * 
     * @param mmValue - Millimeters used in current location
     */
    public float MMToPoints(float mmValue, IPrintResolution printResolution)
    {
        // This does not depend on resolution, so the argument may be null; 25.4 mm gives 72
        // points.
        return ((mmValue * Const.POINTS_PER_INCH) / Const.MM_PER_INCH);
    }

    /**
     * Method: MMToPoints - converts Millimeters to points used in current location
     * 
     * @param mmValue - Millimeters used in current location
     */
    public float MMToPoints(float mmValue)
    {
        return MMToPoints(mmValue, null);
    }

    /**
     * Method: ToPoints - converts scaledNumber to points
     * 
     * @param scaledNumber - value in the ruler's units
     */
    public float ToPoints(float scaledNumber, IRuler ruler, IPrintResolution printResolution)
    {
        // The value is converted to dots first, so for Inch and MM rulers the resolution cancels
        // out (1 inch gives 72 points at any dpi); for a Dot ruler the result depends on dpi.
        return DotsToPoints(scaledNumber * DotsPerUnit(ruler, printResolution), printResolution);
    }

    /**
     * Method: ToPoints - converts scaledNumber to points
     * 
     * @param scaledNumber - value in the ruler's units
     */
    public float ToPoints(float scaledNumber, IRuler ruler)
    {
        return ToPoints(scaledNumber, ruler, GetPrinterResolution());
    }

    /**
     * Method: ToPoints - converts scaledNumber to points
     * 
     * @param scaledNumber - value in the current ruler's units
     */
    public float ToPoints(float scaledNumber)
    {
        return ToPoints(scaledNumber, GetRuler(), GetPrinterResolution());
    }

    /**
     * ToDots - converts scaledNumber to dots used
     */
    public float ToDots(float scaledNumber, IRuler ruler, IPrintResolution printResolution)
    {
        return scaledNumber * DotsPerUnit(ruler, printResolution);
    }

    /**
     * ToDots - converts scaledNumber to dots used
     */
    public float ToDots(float scaledNumber, IRuler ruler)
    {
        return ToDots(scaledNumber, ruler, GetPrinterResolution());
    }

    /**
     * ToDots - converts scaledNumber to dots used
     */
    public float ToDots(float scaledNumber)
    {
        return ToDots(scaledNumber, GetRuler(), GetPrinterResolution());
    }

    /**
     * ToInch - converts scaledNumber to Inch uses
     */
    public float ToInch(float scaledNumber, IRuler ruler, IPrintResolution printResolution)
    {
        // printResolution is used directly here, so it must not be null even though DotsPerUnit
        // would accept null. For example, 600 dots with a Dot ruler at 300 dpi gives 2 inches.
        return ((scaledNumber * DotsPerUnit(ruler, printResolution)) / printResolution.GetDotsPerInch());
    }

    /**
     * ToInch - converts scaledNumber to Inch uses
     */
    public float ToInch(float scaledNumber, IRuler ruler)
    {
        return ToInch(scaledNumber, ruler, GetPrinterResolution());
    }

    /**
     * ToInch - converts scaledNumber to Inch uses
     */
    public float ToInch(float scaledNumber)
    {
        return ToInch(scaledNumber, GetRuler(), GetPrinterResolution());
    }

    /**
     * ToMM - converts scaledNumber to mm used
     */
    public float ToMM(float scaledNumber, IRuler ruler, IPrintResolution printResolution)
    {
        // printResolution must not be null here either. For example, 1 inch at 300 dpi gives 300 /
        // 11.81 ≈ 25.4 mm.
        return ((scaledNumber * DotsPerUnit(ruler, printResolution)) / printResolution.GetDotsPerMM());
    }

    /**
     * ToMM - converts scaledNumber to mm used
     */
    public float ToMM(float scaledNumber, IRuler ruler)
    {
        return ToMM(scaledNumber, ruler, GetPrinterResolution());
    }

    /**
     * ToMM - converts scaledNumber to mm used
     */
    public float ToMM(float scaledNumber)
    {
        return ToMM(scaledNumber, GetRuler(), GetPrinterResolution());
    }


    /**
     * ToDots - converts scaledPosition to dot values
     */
    public IPoint ToDots(IPoint scaledPosition, IRuler ruler, IPrintResolution printResolution)
    {
        if (ruler == null)
            ruler = GetRuler();
        if (printResolution == null)
            printResolution = GetPrinterResolution();

        float dotsPerUnit = DotsPerUnit(ruler, printResolution);

        // Both axes use the same factor, and a new Point is returned, leaving the input unchanged.
        float xDots = scaledPosition.GetX() * dotsPerUnit;
        float yDots = scaledPosition.GetY() * dotsPerUnit;

        return new Point(xDots, yDots);
    }

    /**
     * ToDots - converts scaledPosition to dot values
     */
    public IPoint ToDots(IPoint scaledPosition, IRuler ruler)
    {
        return ToDots(scaledPosition, ruler, GetPrinterResolution());
    }

    /**
     * ToDots - converts scaledPosition to dot values
     */
    public IPoint ToDots(IPoint scaledPosition)
    {
        return ToDots(scaledPosition, GetRuler(), GetPrinterResolution());
    }

    /**
     * Round - rounds a number to the nearest integer
     */
    public static int Round(float numToRound)
    {
        // Math.round rounds halves up, e.g. 2.5 gives 3 and -2.5 gives -2.
        return Math.round(numToRound);
    }

}
