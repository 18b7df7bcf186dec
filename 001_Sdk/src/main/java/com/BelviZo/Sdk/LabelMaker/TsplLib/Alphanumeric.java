package com.BelviZo.Sdk.LabelMaker.TsplLib;

import java.util.List;

/**
 * Builds one TSPL TEXT command, plus an optional REVERSE line, from the stored position,
 * multipliers, data and options. Output comes from toString, which also replaces zero multipliers
 * in place when usingPoints is off.
 */
public class Alphanumeric {
    private TsplCmd cmd = new TsplCmd(false, "TEXT", "STOP");
    private int sr;
    private int sc;
    private int ve;
    private int he;
    private String data;
    private boolean dark = false;
    private boolean reverse = false;
    /**
     * When set, the anchor shift and the REVERSE height use INT(ve*DPI/72*0.79) instead of ve*FV.
     */
    private boolean usingPoints = false;
    private TSPL.Rotation rotation = TSPL.Rotation.None;
    private TSPL.AlignEnum align = TSPL.AlignEnum.None;
    /**
     * LeftDown is the default, so unless changed the anchor is shifted by the text height.
     */
    private TSPL.Reference_Point referencePoint = TSPL.Reference_Point.LeftDown;

    /**
     * Nothing is checked here. Zero multipliers are replaced only when toString runs with
     * usingPoints off.
     */
    public Alphanumeric(int sr, int sc, int ve, int he, String data) {
        this.sr = sr;
        this.sc = sc;
        this.ve = ve;
        this.he = he;
        this.data = data;
    }

    @Override
    public String toString() {
        // The shared cmd is rebuilt on every call, so calls on one instance from several threads
        // would interleave on it.
        cmd.ClearParameterLines();
        ITsplParamLine<String> paramLine = cmd.GetNewParameterLine("\r\n", "\r\n");
        paramLine.SetPrefix("");
        List<String> params = paramLine.GetParameters();

        // Leaves the list holding only the TEXT arguments added below, in their emitted order.
        params.clear();

        String _reverse = "";
        if (dark) {
            // Dark only produces a notice on standard output; the emitted commands are the same
            // either way.
            System.out.println("Parameter [Dark] is not supported.");
        }
        // One frame character per call is used both for the data argument and inside every
        // TEXTPIXEL, so the printer measures exactly the string it prints.
        char frameChar = TSPL.GetPrintableDataFrameChar("");
        if(this.referencePoint == TSPL.Reference_Point.LeftDown){
            if(!this.usingPoints){
                // Zero multipliers become 1 and are written back into the fields, so GetHE and
                // GetVE report 1 after the first toString call. Negative values pass through
                // unchanged. With usingPoints set, this substitution is skipped.
                if(this.he == 0) this.he = 1;
                if(this.ve == 0) this.ve = 1;
                // Switching on a null rotation throws NullPointerException. There is no default
                // branch, so a value outside these four cases adds no coordinates.
                switch (this.rotation)
                {
                    case None:
                        params.add(String.valueOf(this.sc));
                        // For LeftDown the anchor is moved by the text height. The shift is
                        // emitted as a printer-side expression, not a computed number. With sc 50,
                        // sr 100 and ve 2 the coordinates come out as 50 and (100 - 2*FV).
                        // ClockWise adds the shift to the first coordinate, Inverted adds it to
                        // the second, and CounterClockWise subtracts it from the first.
                        params.add("(" + this.sr + " - " + this.ve + "*FV)");
                        break;
                    case ClockWise:
                        params.add("(" + this.sc + " + " + this.ve + "*FV)");
                        params.add(String.valueOf(this.sr));
                        break;
                    case Inverted:
                        params.add(String.valueOf(this.sc));
                        params.add("(" + this.sr + " + " + this.ve + "*FV)");
                        break;
                    case CounterClockWise:
                        params.add("(" + this.sc + " - " + this.ve + "*FV)");
                        params.add(String.valueOf(this.sr));
                        break;
                }

                // TEXT arguments are positional: coordinates, font, rotation, both multipliers,
                // optional alignment, then data. Reordering them shifts every later argument. The
                // font is the unquoted name FONT$, the same one passed to every TEXTPIXEL, so
                // measuring and printing use one font.
                params.add("FONT$");
                params.add(TSPL.GetRotation(this.rotation));

                params.add(String.valueOf(this.he));
                params.add(String.valueOf(this.ve));

                // None and Left add no alignment argument, so the data follows the multipliers
                // directly.
                if ((this.align == TSPL.AlignEnum.Center) || (this.align == TSPL.AlignEnum.Right))
                    params.add(TSPL.GetAlignment(this.align));

                params.add(frameChar + this.data + frameChar); // Data

                // The else chain below binds to the alignment test, not to reverse, so every
                // REVERSE branch runs only when reverse is set. An alignment outside None, Left,
                // Center and Right leaves the REVERSE text empty.
                if (this.reverse)
                    if ((this.align == TSPL.AlignEnum.None) || (this.align == TSPL.AlignEnum.Left))
                        switch (this.rotation)
                        {
                            case None:
                                // The box starts at the shifted anchor and takes its height from
                                // the same ve*FV shift. Its width comes from TEXTPIXEL over the
                                // same framed data, FONT$ and he as the TEXT line. With sc 50, sr
                                // 100, he 1, ve 2 and data AB this is REVERSE 50,(100 -
                                // 2*FV),TEXTPIXEL(cABc,FONT$,1),2*FV, where c is the frame
                                // character.
                                _reverse = "REVERSE " + this.sc + ",(" + this.sr + " - " + this.ve + "*FV),TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")," + this.ve + "*FV" + "\r\n";
                                break;
                            case ClockWise:
                                // ClockWise swaps the box dimensions, giving width ve*FV and
                                // height TEXTPIXEL, both from the unshifted anchor.
                                _reverse = "REVERSE " + this.sc + "," + this.sr + "," + this.ve + "*FV,TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")" + "\r\n";
                                break;
                            case Inverted:
                                // Inverted starts the box a full measured width before sc, at the
                                // unshifted sr.
                                _reverse = "REVERSE (" + this.sc + " - TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")),"
                                        + this.sr + ",TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")," + this.ve + "*FV"  + "\r\n";
                                break;
                            case CounterClockWise:
                                // CounterClockWise also swaps dimensions, and both start values
                                // are pulled back: the first by ve*FV, the second by the measured
                                // width.
                                _reverse = "REVERSE (" + this.sc + " - " + this.ve + "*FV),(" + this.sr + " - TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")),"
                                        + this.ve + "*FV,TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")" + "\r\n";
                                break;
                        }
                    else
                    if (this.align == TSPL.AlignEnum.Center)
                        switch (this.rotation)
                        {
                            case None:
                                // Center starts the box half the measured width before sc. A box
                                // of full TEXTPIXEL width is therefore centred on the anchor.
                                _reverse = "REVERSE (" + this.sc + "- TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")/2),("
                                        + this.sr + " - " + this.ve + "*FV),TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")," + this.ve
                                        + "*FV" + "\r\n";
                                break;
                            case ClockWise:
                                _reverse = "REVERSE " + this.sc + ",(" + this.sr + "- TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")/2),"
                                        + this.ve + "*FV,TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")" + "\r\n";
                                break;
                            case Inverted:
                                _reverse = "REVERSE (" + this.sc + "- TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")/2)," + this.sr + ","
                                        + "TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")," + this.ve + "*FV"  + "\r\n";
                                break;
                            case CounterClockWise:
                                _reverse = "REVERSE (" + this.sc + " - " + this.ve + "*FV),(" + this.sr + "- TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")/2),"
                                        + this.ve + "*FV,TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")" + "\r\n";
                                break;
                        }
                    else
                    if (this.align == TSPL.AlignEnum.Right)
                    {
                        switch (this.rotation)
                        {
                            case None:
                                // Right starts the box a full measured width before sc, so the box
                                // ends at the anchor.
                                _reverse = "REVERSE (" + this.sc + "- TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")),("
                                        + this.sr + " - " + this.ve + "*FV),TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")," + this.ve + "*FV" + "\r\n";
                                break;
                            case ClockWise:
                                _reverse = "REVERSE " + this.sc + ",(" + this.sr + "- TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")),"
                                        + this.ve + "*FV,TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")" + "\r\n";
                                break;
                            case Inverted:
                                _reverse = "REVERSE " + this.sc + "," + this.sr  + ",TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")," + this.ve + "*FV" + "\r\n";
                                break;
                            case CounterClockWise:
                                _reverse = "REVERSE (" + this.sc + " - " + this.ve + "*FV)," + this.sr + "," + this.ve  + "*FV,"
                                        + "TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")" + "\r\n";
                                break;
                        }
                    }
            }
            else{
                switch (this.rotation)
                {
                    case None:
                        params.add(String.valueOf(this.sc));
                        // With usingPoints set, the shift is INT(ve*DPI/72*0.79), evaluated on the
                        // printer using its own DPI. With sr 100 and ve 12 the second coordinate
                        // is emitted as (100 - INT(12*DPI/72*0.79)). The multipliers emitted below
                        // are still the raw he and ve.
                        params.add("(" + this.sr + " - " + "INT(" + this.ve + "*" + "DPI/72*0.79))");
                        break;
                    case ClockWise:
                        params.add("(" + this.sc + " + " + "INT(" + this.ve + "*" + "DPI/72*0.79))");
                        params.add(String.valueOf(this.sr));
                        break;
                    case Inverted:
                        params.add(String.valueOf(this.sc));
                        params.add("(" + this.sr + " + " + "INT(" + this.ve + "*" + "DPI/72*0.79))");
                        break;
                    case CounterClockWise:
                        params.add("(" + this.sc + " - " + "INT(" + this.ve + "*" + "DPI/72*0.79))");
                        params.add(String.valueOf(this.sr));
                        break;
                }

                params.add("FONT$");
                params.add(TSPL.GetRotation(this.rotation));

                params.add(String.valueOf(this.he));
                params.add(String.valueOf(this.ve));

                if ((this.align == TSPL.AlignEnum.Center) || (this.align == TSPL.AlignEnum.Right))
                    params.add(TSPL.GetAlignment(this.align));

                params.add(frameChar + this.data + frameChar); // Data

                if (this.reverse)
                    if ((this.align == TSPL.AlignEnum.None) || (this.align == TSPL.AlignEnum.Left))
                        switch (this.rotation)
                        {
                            case None:
                                _reverse = "REVERSE " + this.sc + ",(" + this.sr + " - " + "INT(" + this.ve + "*" + "DPI/72*0.79)),TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + "),"
                                        + "INT(" + this.ve + "*" + "DPI/72*0.79)" + "\r\n";
                                break;
                            case ClockWise:
                                _reverse = "REVERSE " + this.sc + "," + this.sr + "," + "INT(" + this.ve + "*" + "DPI/72*0.79),TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$,"
                                        + this.he + ")" + "\r\n";
                                break;
                            case Inverted:
                                _reverse = "REVERSE (" + this.sc + " - TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")),"
                                        + this.sr + ",TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")," + "INT(" + this.ve + "*" + "DPI/72*0.79)"  + "\r\n";
                                break;
                            case CounterClockWise:
                                _reverse = "REVERSE (" + this.sc + " - INT(" + this.ve + "*" + "DPI/72*0.79)),(" + this.sr + " - TEXTPIXEL(" + frameChar +  this.data + frameChar
                                        + ",FONT$," + this.he + ")),INT(" + this.ve + "*" + "DPI/72*0.79),TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")" + "\r\n";
                                break;
                        }
                    else
                    if (this.align == TSPL.AlignEnum.Center)
                        switch (this.rotation)
                        {
                            case None:
                                _reverse = "REVERSE (" + this.sc + "- TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")/2),(" + this.sr + " - INT(" + this.ve + "*" + "DPI/72*0.79)),"
                                        + "TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + "),INT(" + this.ve + "*" + "DPI/72*0.79)" + "\r\n";
                                break;
                            case ClockWise:
                                _reverse = "REVERSE " + this.sc + ",(" + this.sr + "- TEXTPIXEL(" + frameChar + this.data + frameChar + ",FONT$," + this.he + ")/2),INT(" + this.ve + "*" + "DPI/72*0.79),TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$"
                                        + "," + this.he + ")" + "\r\n";
                                break;
                            case Inverted:
                                _reverse = "REVERSE (" + this.sc + "- TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")/2)," + this.sr + ","
                                        + "TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + "),INT(" + this.ve + "*" + "DPI/72*0.79)" + "\r\n";
                                break;
                            case CounterClockWise:
                                _reverse = "REVERSE (" + this.sc + " - " + this.ve + "*FV),(" + this.sr + "- TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")/2),"
                                        + this.ve + "*FV,TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")" + "\r\n";
                                break;
                        }
                    else
                    if (this.align == TSPL.AlignEnum.Right)
                    {
                        switch (this.rotation)
                        {
                            case None:
                                _reverse = "REVERSE (" + this.sc + "- TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")),(" + this.sr + " - " + this.ve + "*FV),TEXTPIXEL("
                                        + frameChar +  this.data + frameChar + ",FONT$," + this.he + "),INT(" + this.ve + "*" + "DPI/72*0.79)" + "\r\n";
                                break;
                            case ClockWise:
                                _reverse = "REVERSE " + this.sc + ",(" + this.sr + "- TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")),"
                                        + this.ve + "*FV,TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")" + "\r\n";
                                break;
                            case Inverted:
                                _reverse = "REVERSE " + this.sc + "," + this.sr + ",TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")," + this.ve + "*FV" + "\r\n";
                                break;
                            case CounterClockWise:
                                _reverse = "REVERSE (" + this.sc + " - " + this.ve + "*FV)," + this.sr + "," + this.ve  + "*FV,TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")" + "\r\n";
                                break;
                        }
                    }
            }
        }
        else{
            if(!this.usingPoints){
                // Any reference point other than LeftDown emits sc and sr unshifted. Only the
                // REVERSE boxes below move by the text height or width.
                if(this.he == 0) this.he = 1;
                if(this.ve == 0) this.ve = 1;
                params.add(String.valueOf(this.sc));
                params.add(String.valueOf(this.sr));
                params.add("FONT$");
                params.add(TSPL.GetRotation(this.rotation));

                params.add(String.valueOf(this.he));
                params.add(String.valueOf(this.ve));

                if ((this.align == TSPL.AlignEnum.Center) || (this.align == TSPL.AlignEnum.Right))
                    params.add(TSPL.GetAlignment(this.align));

                params.add(frameChar + this.data + frameChar); // Data

                if (this.reverse)
                    if ((this.align == TSPL.AlignEnum.None) || (this.align == TSPL.AlignEnum.Left))
                        switch (this.rotation)
                        {
                            case None:
                                _reverse = "REVERSE " + this.sc + "," + this.sr + ",TEXTPIXEL(" + frameChar +  this.data + frameChar +  ",FONT$,"
                                        + this.he + ")," + this.ve + "*FV"+ "\r\n";
                                break;
                            case ClockWise:
                                // Without the LeftDown shift, ClockWise and CounterClockWise pull
                                // the box back along one axis by the height or the measured width
                                // instead.
                                _reverse = "REVERSE (" + this.sc + " - " + this.ve + "*FV)," + this.sr
                                        + "," + this.ve + "*FV,TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")" + "\r\n";
                                break;
                            case Inverted:
                                _reverse = "REVERSE (" + this.sc + " - TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")),(" + this.sr + " - " + this.ve + "*FV),TEXTPIXEL("
                                        + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")," + this.ve + "*FV" + "\r\n";
                                break;
                            case CounterClockWise:
                                _reverse = "REVERSE " + this.sc + " ,(" + this.sr + " - TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$,"
                                        + this.he + "))," + this.ve + "*FV,TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")" + "\r\n";
                                break;
                        }
                    else
                    if (this.align == TSPL.AlignEnum.Center)
                        switch (this.rotation)
                        {
                            case None:
                                _reverse = "REVERSE (" + this.sc + "- TEXTPIXEL(" + frameChar +  this.data + frameChar  + ",FONT$," 
                                        + this.he + ")/2)," + this.sr + ",TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")," + this.ve + "*FV" + "\r\n";
                                break;
                            case ClockWise:
                                _reverse = "REVERSE (" + this.sc + " - " + this.ve + "*FV),(" + this.sr + " - TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$,"
                                        + this.he + ")/2)," + this.ve + "*FV,TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")" + "\r\n";
                                break;
                            case Inverted:
                                _reverse = "REVERSE (" + this.sc + "- TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," 
                                        + this.he + ")/2),(" + this.sr + " - "  + this.ve + "*FV),TEXTPIXEL(" + frameChar +  this.data + frameChar +
                                        ",FONT$," + this.he + ")," + this.ve + "*FV" + "\r\n";
                                break;
                            case CounterClockWise:
                                _reverse = "REVERSE " + this.sc + " ,(" + this.sr + " - TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$,"
                                        + this.he + ")/2)," + this.ve  + "*FV,TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")" + "\r\n";
                                break;
                        }
                    else
                    if (this.align == TSPL.AlignEnum.Right)
                    {
                        switch (this.rotation)
                        {
                            case None:
                                _reverse = "REVERSE (" + this.sc + "- TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")),("
                                        + this.sr + " - " + this.ve + "*FV),TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")," + this.ve + "*FV" + "\r\n";
                                break;
                            case ClockWise:
                                _reverse = "REVERSE (" + this.sc + " - " + this.ve + "*FV),(" + this.sr + " - TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")),"
                                        + this.ve + "*FV,TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")" + "\r\n";
                                break;
                            case Inverted:
                                _reverse = "REVERSE " + this.sc + ",(" + this.sr + " - " + this.ve + "*FV),TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$,"
                                        + this.he + ")," + this.ve + "*FV" + "\r\n";
                                break;
                            case CounterClockWise:
                                _reverse = "REVERSE " + this.sc + "," + this.sr + "," +this.ve + "*FV"  + ",TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")" + "\r\n";
                                break;
                        }
                    }
            }
            else{
                // Here zero multipliers are kept as they are and the anchor is emitted unshifted.
                // The DPI-based height appears only in the REVERSE boxes.
                params.add(String.valueOf(this.sc));
                params.add(String.valueOf(this.sr));
                params.add("FONT$");
                params.add(TSPL.GetRotation(this.rotation));

                params.add(String.valueOf(this.he));
                params.add(String.valueOf(this.ve));

                if ((this.align == TSPL.AlignEnum.Center) || (this.align == TSPL.AlignEnum.Right))
                    params.add(TSPL.GetAlignment(this.align));

                params.add(frameChar + this.data + frameChar); // Data

                if (this.reverse)
                    if ((this.align == TSPL.AlignEnum.None) || (this.align == TSPL.AlignEnum.Left))
                        switch (this.rotation)
                        {
                            case None:
                                // The box height uses the same INT(ve*DPI/72*0.79) expression that
                                // the LeftDown branch uses for the anchor shift.
                                _reverse = "REVERSE " + this.sc + "," + this.sr + ",TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")," + "INT(" + this.ve + "*" + "DPI/72*0.79)" + "\r\n";
                                break;
                            case ClockWise:
                                _reverse = "REVERSE (" + this.sc + " - " + "INT(" + this.ve + "*" + "DPI/72*0.79))," + this.sr + ",INT(" + this.ve + "*" + "DPI/72*0.79),TEXTPIXEL("
                                         + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")" + "\r\n";
                                break;
                            case Inverted:
                                _reverse = "REVERSE (" + this.sc + " - TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")),(" + this.sr + " - " + "INT(" + this.ve + "*" + "DPI/72*0.79)),TEXTPIXEL("
                                        + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")," + "INT(" + this.ve + "*" + "DPI/72*0.79)"  + "\r\n";
                                break;
                            case CounterClockWise:
                                _reverse = "REVERSE " + this.sc + " ,(" + this.sr + " - TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")),"
                                        + "INT(" + this.ve + "*" + "DPI/72*0.79)" + ",TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")" + "\r\n";
                                break;
                        }
                    else
                    if (this.align == TSPL.AlignEnum.Center)
                        switch (this.rotation)
                        {
                            case None:
                                _reverse = "REVERSE (" + this.sc + "- TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")/2),"
                                        + this.sr + ",TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + "),INT(" + this.ve + "*" + "DPI/72*0.79)" + "\r\n";
                                break;
                            case ClockWise:
                                _reverse = "REVERSE (" + this.sc + " - " + "INT(" + this.ve + "*" + "DPI/72*0.79)),(" + this.sr + " - TEXTPIXEL("
                                        + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")/2),INT(" + this.ve + "*" + "DPI/72*0.79),TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")" + "\r\n";
                                break;
                            case Inverted:
                                _reverse = "REVERSE (" + this.sc + "- TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," 
                                        + this.he + ")/2),(" + this.sr + " - " + "INT(" + this.ve + "*" + "DPI/72*0.79)),TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$,"
                                        + this.he + "),INT(" + this.ve + "*" + "DPI/72*0.79)" + "\r\n";
                                break;
                            case CounterClockWise:
                                _reverse = "REVERSE " + this.sc + " ,(" + this.sr + " - TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")/2),"
                                        + "INT(" + this.ve + "*" + "DPI/72*0.79)" + ",TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")" + "\r\n";
                                break;
                        }
                    else
                    if (this.align == TSPL.AlignEnum.Right)
                    {
                        switch (this.rotation)
                        {
                            case None:
                                _reverse = "REVERSE (" + this.sc + "- TEXTPIXEL(" + frameChar + this.data + frameChar + ",FONT$," + this.he + ")),(" + this.sr + " - "
                                        + "INT(" + this.ve + "*" + "DPI/72*0.79)),TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + "),"
                                        + "INT(" + this.ve + "*" + "DPI/72*0.79)" + "\r\n";
                                break;
                            case ClockWise:
                                _reverse = "REVERSE (" + this.sc + " - " + "INT(" + this.ve + "*" + "DPI/72*0.79)),(" + this.sr + " - TEXTPIXEL("
                                        + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")),INT(" + this.ve + "*" + "DPI/72*0.79),"
                                        + "TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")" + "\r\n";
                                break;
                            case Inverted:
                                _reverse = "REVERSE " + this.sc + ",(" + this.sr + " - INT(" + this.ve + "*" + "DPI/72*0.79)),"
                                        + "TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + "),INT(" + this.ve + "*" + "DPI/72*0.79)" + "\r\n";
                                break;
                            case CounterClockWise:
                                _reverse = "REVERSE " + this.sc + "," + this.sr + ",INT(" + this.ve + "*" + "DPI/72*0.79),TEXTPIXEL(" + frameChar +  this.data + frameChar + ",FONT$," + this.he + ")" + "\r\n";
                                break;
                        }
                    }
            }
        }

        // The REVERSE line follows the TEXT command and ends with its own CRLF, because it is
        // appended outside cmd. It is empty unless reverse is set.
        return cmd.toString() + _reverse;
    }

    public int GetSR() {
        return sr;
    }

    public void SetSR(int sr) {
        this.sr = sr;
    }

    public int GetSC() {
        return sc;
    }

    public void SetSC(int sc) {
        this.sc = sc;
    }

    public int GetVE() {
        return ve;
    }

    public void SetVE(int ve) {
        this.ve = ve;
    }

    /**
     * Returns 1 rather than 0 once toString has run with usingPoints off.
     */
    public int GetHE() {
        return he;
    }

    public void SetHE(int he) {
        this.he = he;
    }

    public String GetData() {
        return data;
    }

    /**
     * A null data is concatenated as the text null, both in the TEXT line and in every TEXTPIXEL.
     */
    public void SetData(String data) {
        this.data = data;
    }

    public boolean IsDark() {
        return dark;
    }

    public void SetDark(boolean dark) {
        this.dark = dark;
    }

    public boolean IsReverse() {
        return reverse;
    }

    public void SetReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public boolean IsUsingPoints() {
        return usingPoints;
    }

    public void SetUsingPoints(boolean usingPoints) {
        this.usingPoints = usingPoints;
    }

    public TSPL.Rotation GetRotation() {
        return rotation;
    }

    /**
     * Rotation must not be null while the reference point is LeftDown, because toString switches
     * on it.
     */
    public void SetRotation(TSPL.Rotation rotation) {
        this.rotation = rotation;
    }

    public TSPL.AlignEnum GetAlign() {
        return align;
    }

    public void SetAlign(TSPL.AlignEnum align) {
        this.align = align;
    }

    public TSPL.Reference_Point GetReferencePoint() {
        return referencePoint;
    }

    /**
     * Any value other than LeftDown makes toString emit the anchor unshifted.
     */
    public void SetReferencePoint(TSPL.Reference_Point referencePoint) {
        this.referencePoint = referencePoint;
    }
}
