package com.BelviZo.Sdk.LabelMaker.PglLib;

import java.util.List;

/**
 * Designates the measurement scale along with the vertical and horizontal resolution used by the printer
 */
public class Scale {

    //region Private Members
    private PglCmd cmd = new PglCmd(false, "SCALE", "");

    private PGL.SCALE_UNITS units;
    private int horzResolution;
    private int vertResolution;

    //endregion

    /**
     * Default Constructor
     */
    public Scale() {
        // Defaults to DOT at 300 by 300 dpi.
        this.units = PGL.SCALE_UNITS.DOT;
        horzResolution = PGL.SCALE_DOT.DFLT_HORZ_DPI.GetDpi();
        vertResolution = PGL.SCALE_DOT.DFLT_VERT_DPI.GetDpi();

    }

    /**
     * Constructor
     *
     * @param units    The units for the scale
     * @param horzDpi  The horizontal resolution
     * @param vertDpi  The vertical resolution
     */
    public Scale(PGL.SCALE_UNITS units, int horzDpi, int vertDpi) {
        this.units = units;
        this.horzResolution = horzDpi;
        this.vertResolution = vertDpi;
    }

    /**
     * Returns the PGL Commands as a PGL script formatted for output to the printer
     */
    @Override
    public String toString() {
        // The one command object is cleared and refilled on every call, so repeated calls give
        // identical output.
        cmd.ClearParameterLines();
        // A single parameter line, started with ';' and ended with CRLF.
        IPglParamLine<String> paramLine = cmd.GetNewParameterLine(";", "\r\n");
        List<String> params = paramLine.GetParameters();
        params.clear();

        // output the properties
        if (units == PGL.SCALE_UNITS.DOT) {
            // Both units write horizontal then vertical resolution, so Scale(MM, 300, 200) emits
            // MM;300;200.
            params.add("DOT");
            params.add(Integer.toString(horzResolution));
            params.add(Integer.toString(vertResolution));
        } else {
            params.add("MM");
            params.add(Integer.toString(horzResolution));
            params.add(Integer.toString(vertResolution));
        }

        return cmd.toString();
    }

    //region Properties

    public PGL.SCALE_UNITS getUnits() {
        return units;
    }
    public void SetUnits(PGL.SCALE_UNITS units) {
        this.units = units;
    }

    public int GetHorzResolution() {
        return horzResolution;
    }
    public void SetHorzResolution(int horzResolution) {
        this.horzResolution = horzResolution;
    }

    public int GetVertResolution() {
        return vertResolution;
    }
    public void SetVertResolution(int vertResolution) {
        this.vertResolution = vertResolution;
    }

    //endregion

}
