/*
 * Places a named stored logo at a row and column on a form by filling a LOGO command with those
 * three values each time its text is requested.
 */
package com.BelviZo.Sdk.LabelMaker.PglLib;

import java.util.List;

public class Picture
{
    private PglCmd cmd = new PglCmd(false, "LOGO", "STOP");
    private int sr;
    private int sc;
    private String logoName;

    public Picture(int sr, int sc, String logoName)
    {
        this.sr = sr;
        this.sc = sc;
        this.logoName = logoName;
    }

    @Override
    public String toString()
    {
        // Clearing first means repeated toString calls rebuild a single parameter line instead of
        // piling up lines, and setter changes take effect on the next call.
        cmd.ClearParameterLines();
        IPglParamLine<String> paramLine = cmd.GetNewParameterLine(PGL.LINE_TERMINATOR, PGL.LINE_TERMINATOR);
        List<String> params = paramLine.GetParameters();
        params.clear();
        params.add(Integer.toString(sr));
        params.add(Integer.toString(sc));
        params.add(logoName);
        return cmd.toString();
    }

    public int GetSR()
    {
        return sr;
    }

    public void SetSR(int sr)
    {
        this.sr = sr;
    }

    public int GetSC()
    {
        return sc;
    }

    public void SetSC(int sc)
    {
        this.sc = sc;
    }

    public String GetLogoName()
    {
        return logoName;
    }

    public void SetLogoName(String logoName)
    {
        this.logoName = logoName;
    }
}
