package com.BelviZo.Sdk.LabelMaker.TsplLib;

import java.util.List;

/**
 * Builds a PUTBMP command from sr, sc and the image name given without its extension.
 */
public class Picture {
    private TsplCmd cmd = new TsplCmd(false, "PUTBMP", "");

    // BMP Parameters
    private int sr;
    private int sc;
    private String logoName;

    /**
     * Constructor
     *
     * @param sr       The skipping of rows
     * @param sc       The skipping of columns
     * @param logoName The name of the image
     */
    public Picture(int sr, int sc, String logoName) {
        this.sr = sr;
        this.sc = sc;
        this.logoName = logoName;
    }

    @Override
    public String toString() {
        // The parameters are rebuilt on every call so that repeated toString calls give the same
        // text.
        cmd.ClearParameterLines();
        ITsplParamLine<String> paramLine = cmd.GetNewParameterLine(TSPL.LINE_TERMINATOR, TSPL.LINE_TERMINATOR);
        paramLine.SetPrefix("");
        List<String> params = paramLine.GetParameters();
        params.clear();

        // Column (x) first, as every TSPL command writes its position.
        params.add(Integer.toString(sc));
        params.add(Integer.toString(sr));
        // ".BMP" is appended and the name is quoted, so "LOGO" becomes "LOGO.BMP" in quotes.
        params.add('"' + logoName + ".BMP" + '"');

        return cmd.toString();
    }

    /**
     * Get the skipping of rows
     *
     * @return the skipping of rows
     */
    public int GetSR() {
        return sr;
    }

    /**
     * Set the skipping of rows
     *
     * @param sr the skipping of rows
     */
    public void SetSR(int sr) {
        this.sr = sr;
    }

    /**
     * Get the skipping of columns
     *
     * @return the skipping of columns
     */
    public int GetSC() {
        return sc;
    }

    /**
     * Set the skipping of columns
     *
     * @param sc the skipping of columns
     */
    public void SetSC(int sc) {
        this.sc = sc;
    }

    /**
     * Get the name of image
     *
     * @return the name of image
     */
    public String GetLogoName() {
        return logoName;
    }

    /**
     * Set the name of image
     *
     * @param logoName the name of image
     */
    public void SetLogoName(String logoName) {
        this.logoName = logoName;
    }
}
