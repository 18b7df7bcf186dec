package com.BelviZo.Sdk.LabelMaker.Interface;

public interface IPrintPlane
{

    public IPrintResolution GetPrinterResolution();

    public void SetPrinterResolution( IPrintResolution value );

    public IRuler GetRuler();

    public void SetRuler( IRuler value );

    /// <summary>
    /// Gets the current number of printer resolution dots-per-unit of measure, on the X-axis, on the printer.
    /// </summary>
    /// <param name="printerResolution">a printer resolution container to interpret for the current print plane resolution.</param>
    /// <param name="ruler">a unit of measure to get its current number of printer dots-per-morfe on the parameter printer resolution.</param>
    /// <returns>a number of printer resolution dots-per-morfe on the X-axis, on the printer, depending on a printer resolution resource and a unit of measure.</returns>
    public float DotsPerUnit( IRuler ruler, IPrintResolution printerResolution );

    /**
     * Same as the overload above, minus the resolution argument. Arguments go ruler first, then
     * resolution, which differs from the order of the param tags above.
     */
    public float DotsPerUnit( IRuler ruler );

    /// <summary>
    /// Converts a dot to a point.
    /// </summary>
    /// <param name="value">a number to convert from a dot to a point.</param>
    /// <param name="printerResolution">a printer resolution container to interpret for the current print plane resolution.</param>
    /// <returns>a number of points.</returns>
    public float DotsToPoints( float value, IPrintResolution printerResolution );

    public float DotsToPoints( float value );

    /// <summary>
    /// Converts an inch to a dot.
    /// </summary>
    /// <param name="value">a number to convert from an inch to a dot.</param>
    /// <param name="printerResolution">a printer resolution container to interpret for the current print plane resolution.</param>
    /// <returns>a number of dots.</returns>
    public float InchToDots( float value, IPrintResolution printerResolution );

    public float InchToDots( float value );

    /// <summary>
    /// Converts an inch to a point.
    /// </summary>
    /// <param name="value">a number to convert from an inch to a point.</param>
    /// <param name="printerResolution">a printer resolution container to interpret for the current print plane resolution.</param>
    /// <returns>a number of points.</returns>
    public float InchToPoints( float value, IPrintResolution printerResolution );

    public float InchToPoints( float value );

    /// <summary>
    /// Convert a MM to unit dot.
    /// </summary>
    /// <param name="value">a value in MM to be converted to a %BelviZo SDK XML printer's resolution morfe unit dot.</param>
    /// <param name="printerResolution">a printer resolution container to perform conversion.</param>
    /// <returns>an MM value converted to a printer resolution unit dot.</returns>
    public float MMToDots( float value, IPrintResolution printerResolution );

    public float MMToDots( float value );

    /// <summary>
    /// Convert a MM to unit point.
    /// </summary>
    /// <param name="value">a value in MM to be converted to a %BelviZo SDK XML printer's resolution morfe unit point.</param>
    /// <param name="printerResolution">a printer resolution container to perform conversion.</param>
    /// <returns>an MM value converted to a printer resolution unit point.</returns>
    public float MMToPoints( float value, IPrintResolution printerResolution );

    public float MMToPoints( float value );

    /// <summary>
    /// Converts a value from BelviZo SDK XML file morfe unit system measure to an absolute unit point for a physical printer device.
    /// </summary>
    /// <param name="value">a value in morfes to be converted to a %BelviZo SDK XML printer's resolution morfe unit point.</param>
    /// <param name="ruler">a BelviZo SDK XML file morfe unit system measure to be converted.</param>
    /// <param name="printerResolution">a printer resolution container to perform conversion.</param>
    /// <returns>a BelviZo SDK XML file morfe units converted to physical printer device's unit point system.</returns>
    public float ToPoints( float value, IRuler ruler, IPrintResolution printerResolution );

    public float ToPoints( float value, IRuler ruler );

    /**
     * Takes only the value, so the caller passes neither a ruler nor a resolution.
     */
    public float ToPoints( float value );

    /// <summary>
    /// Converts a value from BelviZo SDK XML file morfe unit system measure to an absolute unit dot for a physical printer device.
    /// </summary>
    /// <param name="value">a value in morfes to be converted to a %BelviZo SDK XML printer's resolution morfe physical printer device's unit point's system measures.</param>
    /// <param name="ruler">a BelviZo SDK XML file morfe unit system measure to be converted.</param>
    /// <param name="printerResolution">a physical printer resolution container to perform conversion.</param>
    /// <returns>a BelviZo SDK XML file morfe units converted to physical printer device's unit dot system's measures.</returns>
    public float ToDots( float value, IRuler ruler, IPrintResolution printerResolution );

    public float ToDots( float value, IRuler ruler );

    public float ToDots( float value );

    /// <summary>
    /// Converts a value from BelviZo SDK XML file morfe unit system measure to inches.
    /// </summary>
    /// <param name="value">a value in morfes to be converted to inches.</param>
    /// <param name="ruler">a BelviZo SDK XML file morfe unit system measure to be converted.</param>
    /// <param name="printerResolution">a physical printer resolution container to perform conversion.</param>
    /// <returns>a BelviZo SDK XML file morfe units converted to inches.</returns>
    public float ToInch( float value, IRuler ruler, IPrintResolution printerResolution );

    public float ToInch( float value, IRuler ruler );

    public float ToInch( float value );

    /// <summary>
    /// Converts a value from BelviZo SDK XML file morfe unit system measure to an absolute MM unit dot for a physical printer device.
    /// </summary>
    /// <param name="value">a value in morfes to be converted to a %BelviZo SDK XML printer's resolution morfe physical printer device's unit point's system measures.</param>
    /// <param name="ruler">a BelviZo SDK XML file morfe unit system measure to be converted.</param>
    /// <param name="printerResolution">a physical printer resolution container to perform conversion.</param>
    /// <returns>a BelviZo SDK XML file morfe units converted to physical printer device's MM measures.</returns>
    public float ToMM( float value, IRuler ruler, IPrintResolution printerResolution );

    public float ToMM( float value, IRuler ruler );

    public float ToMM( float value );

    /// <summary>
    /// Translates a morfe to one absolute unit of measure for a physical printer device.
    /// </summary>
    /// <param name="point">a point to be translated from morfes to one absolute unit of a physical printer device's measure.</param>
    /// <param name="ruler">a BelviZo SDK XML file morfe's unit of measure system to be translated.</param>
    /// <param name="printerResolution">a physical printer resolution container to perform conversion.</param>
    /// <returns>a physical printer point's unit of measure.</returns>
    public IPoint ToDots( IPoint point, IRuler ruler, IPrintResolution printerResolution );

    public IPoint ToDots( IPoint point, IRuler ruler );

    /**
     * The point overloads return an IPoint, a pair of boxed Float, rather than a float.
     */
    public IPoint ToDots( IPoint point );

    /**
     * Static, so it is called as IPrintPlane.Round and is not inherited by implementing classes.
     * Math.round on a float rounds half toward positive infinity: 2.5 gives 3, -2.5 gives -2, and
     * 2.4 gives 2. NaN gives 0, and values beyond the int range clamp to Integer.MIN_VALUE or
     * Integer.MAX_VALUE.
     */
    public static int Round( float value )
    {
        return Math.round( value );
    }

}
