/*
 * Builds the text of one TSPL TEXT command, and optionally a REVERSE command after it, from a
 * start row and column, enlarge values, rotation, alignment and reference point kept in mutable
 * fields. Setters fill the fields and toString reads them, reusing one TsplCmd whose parameter
 * line it clears and rebuilds on every call. The reference point decides whether the row or column
 * is shifted by a printer-side height expression. The usingPoints flag decides whether that height
 * is written as ve*FV or as an INT expression built from DPI. When reverse is set, a REVERSE
 * rectangle sized with TEXTPIXEL and that same height is appended after the TEXT command's output.
 */
package com.BelviZo.Sdk.LabelMaker.TsplLib;

import java.util.List;

/**
 * Alphanumeric Text instruction
 */

public class Alphanumeric {
    /**
     * The single command object that every toString call refills; its parameter lines are cleared
     * first, so the output holds only the current field values and nothing left over from earlier
     * calls.
     */
    private TsplCmd cmd = new TsplCmd(false, "TEXT", "STOP");
    private int sr;   // string's start row position
    private int sc;   // string's start column position
    /**
     * Besides being written as a TEXT parameter, ve scales the height expression (ve*FV, or
     * INT(ve*DPI/72*0.79) in points mode) that shifts the start position and sizes the REVERSE
     * box.
     */
    private int ve;    // vertical enlarge
    /**
     * Passed to TEXTPIXEL as its scale argument, so it sets the REVERSE width as well as the TEXT
     * horizontal parameter.
     */
    private int he;    // horizontal enlarge
    /**
     * Put between two frame characters with no escaping; a null value is written as the literal
     * text null by string concatenation.
     */
    private String data;
    /**
     * Has no effect on the emitted commands; toString only prints a console message when it is
     * set.
     */
    private boolean dark = false;
    /**
     * When true, toString appends a REVERSE command whose box is worked out from rotation,
     * alignment, reference point and usingPoints.
     */
    private boolean reverse = false;
    /**
     * Selects the height expression INT(ve*DPI/72*0.79) in place of ve*FV, and turns off the
     * 0-to-1 defaulting of he and ve.
     */
    private boolean usingPoints = false;
    /**
     * Chooses which coordinate gets shifted on the LeftDown path and how width and height are
     * placed in the REVERSE box.
     */
    private TSPL.Rotation rotation = TSPL.Rotation.None;
    /**
     * Only Center and Right add an alignment parameter to TEXT; None and Left leave it out and use
     * the unshifted REVERSE box.
     */
    private TSPL.AlignEnum align = TSPL.AlignEnum.None;
    /**
     * LeftDown is the only value given special handling; any other value, null included, takes the
     * branch where sc and sr are written unchanged.
     */
    private TSPL.Reference_Point referencePoint = TSPL.Reference_Point.LeftDown;

    /**
     * Alphanumeric Text Construction
     * @param sr string's start row position
     * @param sc string's start column position
     * @param ve vertical enlarge
     * @param he horizontal enlarge
     * @param data char data to be printed
     */
    public Alphanumeric(int sr, int sc, int ve, int he, String data) {
        // Values are stored as given with no range checks; a zero ve or he is only replaced later,
        // inside toString.
        this.sr = sr;
        this.sc = sc;
        this.ve = ve;
        this.he = he;
        this.data = data;
    }

    /**
     * Builds the command text in a fixed order: x, y, FONT$, rotation, he, ve, an optional
     * alignment, then the framed data. Any REVERSE line comes after the TEXT output. The method
     * also writes 1 back into he or ve when either is 0 and usingPoints is false. So it changes
     * state, and later getter calls reflect that.
     */
    @Override
    public String toString() {
        // Without this, each call would add one more parameter line to the shared cmd, and the
        // output would repeat the earlier TEXT parameters.
        cmd.ClearParameterLines();
        // The two "\r\n" arguments are passed as given to TsplCmd; the empty prefix set next keeps
        // anything from being written before the first parameter.
        ITsplParamLine<String> paramLine = cmd.GetNewParameterLine("\r\n","\r\n");
        paramLine.SetPrefix("");
        List<String> params = paramLine.GetParameters();
        // Clearing the list makes sure the parameters added below are the only ones, whatever
        // state the new line came with.
        params.clear();
        // The dark flag is only reported here; nothing is added to params or reverseCmd for it.
        if(this.dark){
            System.out.println("Parameter [Dark] is not supported.");
        }

        // The same frame character wraps the data both in the TEXT parameter and inside every
        // TEXTPIXEL expression, so the printer measures exactly the string it prints.
        char frameChar = TSPL.GetPrintableDataFrameChar("");
        // Stays empty, so nothing is appended, unless reverse is set and align is one of None,
        // Left, Center or Right.
        String reverseCmd = "";

        // On LeftDown the start position is shifted by the text height so the printed block rests
        // on the given point; the shift's sign and axis depend on rotation.
        if(this.referencePoint == TSPL.Reference_Point.LeftDown){
            if(!this.usingPoints){
                // The defaulting writes into the fields themselves, so GetHE and GetVE return 1
                // after this call even when 0 was set.
                if(this.he == 0){
                    this.he = 1;
                }
                if(this.ve == 0){
                    this.ve = 1;
                }

                // Only one coordinate is shifted per rotation: None subtracts the height from sr,
                // Inverted adds it to sr, ClockWise adds it to sc and CounterClockWise subtracts
                // it from sc.
                switch(this.rotation){
                    case None:
                        params.add(String.valueOf(this.sc));
                        // With sr=100 and ve=2 this emits "(100 - 2*FV)"; the printer evaluates
                        // the expression, and the Java side only builds the text.
                        params.add("("+sr+" - " + this.ve + "*FV)");
                        break;
                    case ClockWise:
                        // For ClockWise the height runs along the column axis, so sc is shifted
                        // and sr is written unchanged.
                        params.add("("+this.sc+" + "+ this.ve+"*FV)");
                        params.add(String.valueOf(this.sr));
                        break;
                    case Inverted:
                        params.add(String.valueOf(this.sc));
                        params.add("("+ this.sr+" + "+ this.ve+"*FV)");
                        break;
                    case CounterClockWise:
                        params.add("("+ this.sc+" - "+ this.ve+"*FV)");
                        params.add(String.valueOf(this.sr));
                        break;
                }

                // FONT$ is written as a bare name rather than a quoted font, so the printer
                // supplies the font from that variable.
                params.add("FONT$");
                params.add(TSPL.GetRotation(this.rotation));
                params.add(String.valueOf(this.he));
                params.add(String.valueOf(this.ve));
                // The alignment parameter is added only for Center and Right, so the TEXT
                // parameter count differs by one between alignments.
                if (this.align == TSPL.AlignEnum.Center || this.align == TSPL.AlignEnum.Right) {
                    params.add(TSPL.GetAlignment(this.align));
                }
                // The data parameter is always last; example: data ABC with frame character f
                // becomes fABCf.
                params.add(frameChar + this.data + frameChar);
                // The REVERSE arguments are x, y, width, height. Non-rotated boxes use TEXTPIXEL
                // as width and the height expression as height; ClockWise and CounterClockWise
                // swap the two.
                if(this.reverse){
                    if(this.align == TSPL.AlignEnum.None || this.align == TSPL.AlignEnum.Left){
                        switch(this.rotation){
                            case None:
                                // With sc=50, sr=100, ve=2, he=1 this gives "REVERSE 50,(100 -
                                // 2*FV),TEXTPIXEL(<framed data>,FONT$,1),2*FV", matching the TEXT
                                // start position worked out above.
                                reverseCmd = "REVERSE "
                                        + this.sc + "," + "(" + this.sr + " - " + this.ve  + "*FV),"
                                        + "TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")," + this.ve + "*FV\r\n";
                                break;
                            case ClockWise:
                                // The box starts at the unshifted sc,sr, and its width is ve*FV
                                // while its height is the TEXTPIXEL value.
                                reverseCmd = "REVERSE " + this.sc + "," + this.sr
                                        + "," + this.ve + "*FV,"
                                        + "TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")\r\n";
                                break;
                            case Inverted:
                                // For Inverted the box's x is moved left by the full TEXTPIXEL
                                // value from sc, while its y stays at sr.
                                reverseCmd = "REVERSE " + "(" +this.sc + " - "
                                        + "TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he
                                        + ")),"+ this.sr + ","
                                        + "TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")," + this.ve + "*FV\r\n";
                                break;
                            case CounterClockWise:
                                reverseCmd = "REVERSE " + "(" + this.sc + " - " + this.ve  + "*FV),"
                                        + "(" + this.sr + " - " + "TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he
                                        + ")),"+ this.ve  + "*FV,TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")\r\n";
                                break;
                        }
                    }else if(this.align == TSPL.AlignEnum.Center){
                        switch(this.rotation){
                            case None:
                                // Same y and height as the unaligned case; only x is moved back by
                                // half the text width.
                                reverseCmd = "REVERSE "
                                        + "(" + this.sc + "- TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")/2),"
                                        + "(" + this.sr + " - " + this.ve + "*FV),TEXTPIXEL("+ frameChar + this.data + frameChar+",FONT$," + this.he + ")," + this.ve  + "*FV\r\n";

                                break;
                            case ClockWise:
                                // Rotated by 90 degrees, the text runs along rows, so the
                                // half-width shift is applied to sr and sc stays as given.
                                reverseCmd = "REVERSE " +  this.sc + "," +
                                        "(" + this.sr + "- TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")/2),"
                                        + this.ve + "*FV,"
                                        +"TEXTPIXEL(" +  frameChar + this.data + frameChar+",FONT$," + this.he + ")\r\n";
                                break;
                            case Inverted:
                                // For Inverted the half-width shift is on x and y stays at sr,
                                // with no height shift.
                                reverseCmd = "REVERSE (" + this.sc + "- TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")/2),"
                                        + this.sr +","
                                        + "TEXTPIXEL(" +  frameChar + this.data + frameChar+",FONT$," + this.he + ")," + this.ve + "*FV\r\n";
                                break;
                            case CounterClockWise:
                                // Both coordinates move here: x back by the height expression and
                                // y back by half the text width.
                                reverseCmd = "REVERSE " + "(" + this.sc + " - " + this.ve  + "*FV),"
                                        + "(" + this.sr + "- TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")/2),"
                                        + this.ve + "*FV,"
                                        + "TEXTPIXEL(" +  frameChar + this.data + frameChar+",FONT$," + this.he + ")\r\n";
                                break;
                        }
                    }else if(this.align == TSPL.AlignEnum.Right){
                        switch(this.rotation){
                            case None:
                                reverseCmd = "REVERSE "
                                        + "(" + this.sc + "- TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")),"
                                        + "(" + this.sr + " - " + this.ve  + "*FV),"
                                        + "TEXTPIXEL(" +  frameChar + this.data +  frameChar + ",FONT$," + this.he + ")," + this.ve  + "*FV\r\n";
                                break;
                            case ClockWise:
                                reverseCmd = "REVERSE " +  this.sc + "," +
                                        "(" + this.sr + "- TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + "))," + this.ve  + "*FV,"
                                        + "TEXTPIXEL(" +  frameChar + this.data +  frameChar + ",FONT$," + this.he + ")\r\n";
                                break;
                            case Inverted:
                                // In this combination the box starts at sc,sr with no shift at
                                // all, unlike the other Right cases.
                                reverseCmd = "REVERSE "  +  this.sc + ","+ this.sr + ","
                                        + "TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + "),"
                                        + this.ve + "*FV\r\n";
                                break;
                            case CounterClockWise:
                                // x moves back by the height expression while sr is used
                                // unchanged, and the width and height are swapped for the
                                // rotation.
                                reverseCmd = "REVERSE "
                                        + "(" + this.sc+ " - " + this.ve  + "*FV),"
                                        + this.sr + "," + this.ve  + "*FV,"
                                        + "TEXTPIXEL(" +  frameChar + this.data +  frameChar + ",FONT$," + this.he + ")\r\n";
                                break;
                        }
                    }
                }
            }
            else{
                // Points mode: same shifting scheme per rotation, but the height is
                // INT(ve*DPI/72*0.79), truncated on the printer, instead of ve*FV.
                switch(this.rotation){
                    case None:
                        params.add(String.valueOf(this.sc));
                        // With sr=100 and ve=12 this emits "(100 - INT(12*DPI/72*0.79))"; ve is
                        // treated as a point size here.
                        params.add("("+sr+" - " + "INT("+this.ve  + "*DPI/72*0.79"+"))");
                        break;
                    case ClockWise:
                        params.add("("+this.sc+" + INT("+ this.ve +"*DPI/72*0.79"+"))");
                        params.add(String.valueOf(this.sr));
                        break;
                    case Inverted:
                        params.add(String.valueOf(this.sc));
                        params.add("("+ this.sr+" + INT("+ this.ve +"*DPI/72*0.79"+"))");
                        break;
                    case CounterClockWise:
                        params.add("("+ this.sc+" - INT("+ this.ve +"*DPI/72*0.79"+"))");
                        params.add(String.valueOf(this.sr));
                        break;
                }

                params.add("FONT$");
                params.add(TSPL.GetRotation(this.rotation));
                // In points mode he and ve are written as given, so a zero is not replaced with 1
                // here.
                params.add(String.valueOf(this.he));
                params.add(String.valueOf(this.ve));
                if (this.align == TSPL.AlignEnum.Center || this.align == TSPL.AlignEnum.Right) {
                    params.add(TSPL.GetAlignment(this.align));
                }
                params.add(frameChar + this.data + frameChar);
                // The REVERSE boxes below mirror the non-points ones term for term, with each
                // ve*FV replaced by the INT(...DPI...) expression.
                if(this.reverse){
                    if(this.align == TSPL.AlignEnum.None || this.align == TSPL.AlignEnum.Left){
                        switch(this.rotation){
                            case None:
                                // Example with sc=50, sr=100, ve=12: y is "(100 -
                                // INT(12*DPI/72*0.79))" and the box height is the same INT
                                // expression.
                                reverseCmd = "REVERSE "
                                        + this.sc + "," + "(" + this.sr + " - INT(" + this.ve  + "*DPI/72*0.79)),"
                                        + "TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + "),INT(" + this.ve + "*DPI/72*0.79)\r\n";
                                break;
                            case ClockWise:
                                reverseCmd = "REVERSE " + this.sc + "," + this.sr +
                                        ",INT(" + this.ve + "*DPI/72*0.79),"
                                        + "TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")\r\n";
                                break;
                            case Inverted:
                                reverseCmd = "REVERSE " + "(" +this.sc + " - "
                                        + "TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he
                                        + ")),"+ this.sr + ","
                                        + "TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he
                                        + "),INT(" + this.ve  + "*DPI/72*0.79)\r\n";
                                break;
                            case CounterClockWise:
                                // x moves back by the points height and y back by the full
                                // TEXTPIXEL value; width and height are swapped for the rotation.
                                reverseCmd = "REVERSE " + "(" + this.sc + " - INT(" + this.ve  + "*DPI/72*0.79)),"
                                        + "(" + this.sr + " - " + "TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he
                                        + ")),INT("+ this.ve  + "*DPI/72*0.79),TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")\r\n";
                                break;
                        }
                    }else if(this.align == TSPL.AlignEnum.Center){
                        switch(this.rotation){
                            case None:
                                // Center in points mode: x back by half the text width, y up by
                                // the points height.
                                reverseCmd = "REVERSE "
                                        + "(" + this.sc + "- TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")/2),"
                                        + "(" + this.sr + " - INT(" + this.ve + "*DPI/72*0.79)),TEXTPIXEL("+ frameChar + this.data + frameChar+ ",FONT$,"
                                        + this.he + "),INT("+ this.ve +  "*DPI/72*0.79)"+"\r\n";

                                break;
                            case ClockWise:
                                reverseCmd = "REVERSE " +  this.sc + "," +
                                        "(" + this.sr + "- TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")/2),"
                                        + "INT(" + this.ve + "*DPI/72*0.79),"
                                        +"TEXTPIXEL(" +  frameChar + this.data + frameChar+",FONT$," + this.he + ")\r\n";
                                break;
                            case Inverted:
                                reverseCmd = "REVERSE " + "(" + this.sc + "- TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")/2),"
                                        + this.sr +","
                                        + "TEXTPIXEL(" +  frameChar + this.data + frameChar+",FONT$," + this.he
                                        + "),INT(" + this.ve  + "*DPI/72*0.79)\r\n";
                                break;
                            case CounterClockWise:
                                reverseCmd = "REVERSE " + "(" + this.sc + " - " + "INT(" + this.ve + "*DPI/72*0.79)),"
                                        + "(" + this.sr + "- TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")/2),"
                                        + "INT(" + this.ve + "*DPI/72*0.79),"
                                        + "TEXTPIXEL(" +  frameChar + this.data + frameChar+",FONT$," + this.he + ")\r\n";
                                break;
                        }
                    }else if(this.align == TSPL.AlignEnum.Right){
                        switch(this.rotation){
                            case None:
                                // Right in points mode: x back by the full text width, y up by the
                                // points height.
                                reverseCmd = "REVERSE "
                                        + "(" + this.sc + "- TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")),"
                                        + "(" + this.sr + " - " + "INT(" + this.ve + "*DPI/72*0.79)),"
                                        + "TEXTPIXEL(" +  frameChar + this.data +  frameChar + ",FONT$," + this.he + "),INT("
                                        + this.ve + "*DPI/72*0.79"+")\r\n";
                                break;
                            case ClockWise:
                                reverseCmd = "REVERSE " +  this.sc + "," +
                                        "(" + this.sr + "- TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + "))," + "INT(" + this.ve + "*DPI/72*0.79),"
                                        + "TEXTPIXEL(" +  frameChar + this.data +  frameChar + ",FONT$," + this.he + ")\r\n";
                                break;
                            case Inverted:
                                // Like the non-points Inverted Right case, the box starts at the
                                // unshifted sc,sr.
                                reverseCmd = "REVERSE "  +  this.sc + ","+ this.sr + ","
                                        + "TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + "),"
                                        + "INT(" + this.ve + "*DPI/72*0.79)\r\n";
                                break;
                            case CounterClockWise:
                                reverseCmd = "REVERSE "
                                        + "(" + this.sc+ " - " + "INT(" + this.ve + "*DPI/72*0.79)),"
                                        + this.sr + "," + "INT(" + this.ve + "*DPI/72*0.79),"
                                        + "TEXTPIXEL(" +  frameChar + this.data +  frameChar + ",FONT$," + this.he + ")\r\n";
                                break;
                        }
                    }
                }
            }
        }
        else{
            // Non-LeftDown path: sc and sr go into TEXT unchanged, and only the REVERSE box is
            // shifted to cover the text.
            if(!this.usingPoints){
                if(this.he == 0){
                    this.he = 1;
                }
                if(this.ve == 0){
                    this.ve = 1;
                }

                // The column comes before the row in the parameter list, the same x,y order as on
                // the LeftDown path.
                params.add(String.valueOf(this.sc));
                params.add(String.valueOf(this.sr));

                params.add("FONT$");
                params.add(TSPL.GetRotation(this.rotation));
                params.add(String.valueOf(this.he));
                params.add(String.valueOf(this.ve));
                // Reads the same align field as this.align elsewhere; null matches neither test,
                // so no alignment is added.
                if (align == TSPL.AlignEnum.Center || align == TSPL.AlignEnum.Right) {
                    params.add(TSPL.GetAlignment(this.align));
                }
                params.add(frameChar + this.data + frameChar);
                // The box offsets below use the height expression where the rotated text extends
                // toward smaller coordinates.
                if(reverse){
                    if(this.align == TSPL.AlignEnum.None || this.align == TSPL.AlignEnum.Left){
                        switch(this.rotation){
                            case None:
                                // With sc=50, sr=100, ve=2, he=1 this gives "REVERSE
                                // 50,100,TEXTPIXEL(<framed data>,FONT$,1),2*FV": the box starts at
                                // the text's own start point.
                                reverseCmd = "REVERSE "
                                        + this.sc + "," + this.sr + ","
                                        + "TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")," + this.ve + "*FV\r\n";
                                break;
                            case ClockWise:
                                // ClockWise text reaches toward smaller x from sc, so the box
                                // starts ve*FV to the left and is ve*FV wide and TEXTPIXEL tall.
                                reverseCmd = "REVERSE " +"(" + this.sc + " - " + this.ve  + "*FV),"
                                        + this.sr + "," + this.ve  + "*FV,"
                                        + "TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")\r\n";
                                break;
                            case Inverted:
                                // Inverted text extends left and up from the start point, so both
                                // x and y are moved back, by the text width and the height.
                                reverseCmd = "REVERSE " + "(" +this.sc + " - "
                                        + "TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he
                                        + ")),(" + this.sr + " - " + this.ve  + "*FV),"
                                        + "TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")," + this.ve + "*FV\r\n";
                                break;
                            case CounterClockWise:
                                // CounterClockWise moves only y back, by the full text width; x
                                // stays at sc.
                                reverseCmd = "REVERSE " + this.sc  + " ,"
                                        + "(" + this.sr + " - " + "TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he
                                        + ")),"+ this.ve  + "*FV,TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")\r\n";
                                break;
                        }
                    }else if(this.align == TSPL.AlignEnum.Center){
                        switch(this.rotation){
                            case None:
                                // Center on this path: x back by half the text width, y unchanged,
                                // because TEXT places the start at sr without a shift here.
                                reverseCmd = "REVERSE "
                                        + "(" + this.sc + "- TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")/2),"
                                        + this.sr + "," +"TEXTPIXEL("+ frameChar + this.data + frameChar+",FONT$," + this.he + ")," + this.ve  + "*FV\r\n";

                                break;
                            case ClockWise:
                                // ClockWise Center moves x back by the height and y back by half
                                // the text width.
                                reverseCmd = "REVERSE " +  "(" +this.sc + " - " + this.ve  + "*FV),"
                                        + "(" + this.sr + " - TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")/2),"
                                        + this.ve + "*FV,"
                                        + "TEXTPIXEL(" +  frameChar + this.data + frameChar+",FONT$," + this.he + ")\r\n";
                                break;
                            case Inverted:
                                reverseCmd = "REVERSE " + "(" + this.sc + "- TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")/2),"
                                        + "(" + this.sr + " - " + this.ve + "*FV),"
                                        + "TEXTPIXEL("+ frameChar + this.data + frameChar+",FONT$," + this.he + ")," + this.ve  + "*FV\r\n";
                                break;
                            case CounterClockWise:
                                reverseCmd = "REVERSE "  +  this.sc + " ,"
                                        + "(" + this.sr + " - TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")/2)," + this.ve  + "*FV,"
                                        + "TEXTPIXEL(" +  frameChar + this.data + frameChar+",FONT$," + this.he + ")\r\n";
                                break;
                        }
                    }else if(this.align == TSPL.AlignEnum.Right){
                        switch(this.rotation){
                            case None:
                                // Right with no rotation moves x back by the full width and also y
                                // back by the height.
                                reverseCmd = "REVERSE "
                                        + "(" + this.sc + "- TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")),"
                                        + "(" + this.sr + " - " + this.ve  + "*FV),"
                                        + "TEXTPIXEL(" +  frameChar + this.data +  frameChar + ",FONT$," + this.he + ")," + this.ve  + "*FV\r\n";
                                break;
                            case ClockWise:
                                reverseCmd = "REVERSE " + "(" +this.sc + " - " + this.ve  + "*FV),"
                                        + "(" + this.sr + " - TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")),"
                                        + this.ve  + "*FV,"
                                        + "TEXTPIXEL(" +  frameChar + this.data +  frameChar + ",FONT$," + this.he + ")\r\n";
                                break;
                            case Inverted:
                                reverseCmd = "REVERSE "  +  this.sc + ","+ "(" +this.sr + " - " + this.ve + "*FV),"
                                        + "TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")," + this.ve + "*FV\r\n";
                                break;
                            case CounterClockWise:
                                // CounterClockWise Right leaves both coordinates at sc,sr and
                                // swaps width and height.
                                reverseCmd = "REVERSE "
                                        + this.sc + "," + this.sr + ","
                                        + this.ve + "*FV,"
                                        + "TEXTPIXEL(" +  frameChar + this.data +  frameChar + ",FONT$," + this.he + ")\r\n";
                                break;
                        }
                    }
                }
            }
            else{
                // Points mode on this path: coordinates, he and ve are written unchanged, with no
                // defaulting of zero.
                params.add(String.valueOf(this.sc));
                params.add(String.valueOf(this.sr));

                params.add("FONT$");
                params.add(TSPL.GetRotation(this.rotation));
                params.add(String.valueOf(this.he));
                params.add(String.valueOf(this.ve));
                if (this.align == TSPL.AlignEnum.Center || this.align == TSPL.AlignEnum.Right) {
                    params.add(TSPL.GetAlignment(this.align));
                }
                params.add(frameChar + this.data + frameChar);
                // These boxes match the non-points ones on this path, with ve*FV replaced by
                // INT(ve*DPI/72*0.79).
                if(this.reverse){
                    if(this.align == TSPL.AlignEnum.None || this.align == TSPL.AlignEnum.Left){
                        switch(this.rotation){
                            case None:
                                reverseCmd = "REVERSE "
                                        + this.sc + "," + this.sr + ","
                                        + "TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + "),INT(" + this.ve + "*DPI/72*0.79)\r\n";
                                break;
                            case ClockWise:
                                // Example with sc=300, ve=12: x is "(300 - INT(12*DPI/72*0.79))"
                                // and the box width is that same INT expression.
                                reverseCmd = "REVERSE " +"(" + this.sc + " - INT(" + this.ve  + "*DPI/72*0.79)),"
                                        + this.sr + ","
                                        + "INT(" + this.ve + "*DPI/72*0.79),TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")\r\n";
                                break;
                            case Inverted:
                                reverseCmd = "REVERSE " + "(" +this.sc + " - "
                                        + "TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he
                                        + ")),(" + this.sr + " - INT(" + this.ve + "*DPI/72*0.79)),"
                                        + "TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + "),INT(" + this.ve  + "*DPI/72*0.79)\r\n";
                                break;
                            case CounterClockWise:
                                reverseCmd = "REVERSE " + this.sc + " ,"
                                        + "(" + this.sr + " - TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he
                                        + ")),INT("+ this.ve + "*DPI/72*0.79),TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")\r\n";
                                break;
                        }
                    }else if(this.align == TSPL.AlignEnum.Center){
                        switch(this.rotation){
                            case None:
                                // Center: x back by half the text width, y at sr, height from the
                                // points expression.
                                reverseCmd = "REVERSE "
                                        + "(" + this.sc + "- TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")/2),"
                                        + this.sr + "," +"TEXTPIXEL("+ frameChar + this.data + frameChar+",FONT$," + this.he + "),INT(" + this.ve  + "*DPI/72*0.79)\r\n";

                                break;
                            case ClockWise:
                                reverseCmd = "REVERSE " +  "(" +this.sc + " - INT(" + this.ve  + "*DPI/72*0.79)),"
                                        + "(" + this.sr + " - TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")/2),"
                                        + "INT(" + this.ve + "*DPI/72*0.79),"
                                        + "TEXTPIXEL(" +  frameChar + this.data + frameChar+",FONT$," + this.he + ")\r\n";
                                break;
                            case Inverted:
                                reverseCmd = "REVERSE " + "(" + this.sc + "- TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")/2),"
                                        + "(" + this.sr + " - INT(" + this.ve + "*DPI/72*0.79)),"
                                        + "TEXTPIXEL("+ frameChar + this.data + frameChar+",FONT$," + this.he + "),INT(" + this.ve  + "*DPI/72*0.79)\r\n";
                                break;
                            case CounterClockWise:
                                reverseCmd = "REVERSE "  +  this.sc + " ,"
                                        + "(" + this.sr + " - TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")/2),"
                                        + "INT(" + this.ve + "*DPI/72*0.79)," + "TEXTPIXEL(" +  frameChar + this.data + frameChar+",FONT$," + this.he + ")\r\n";
                                break;
                        }
                    }else if(this.align == TSPL.AlignEnum.Right){
                        switch(this.rotation){
                            case None:
                                // Right: x back by the full text width and y up by the points
                                // height.
                                reverseCmd = "REVERSE "
                                        + "(" + this.sc + "- TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")),"
                                        + "(" + this.sr + " - INT(" + this.ve + "*DPI/72*0.79)),"
                                        + "TEXTPIXEL(" +  frameChar + this.data +  frameChar + ",FONT$," + this.he + "),INT(" + this.ve + "*DPI/72*0.79)\r\n";
                                break;
                            case ClockWise:
                                reverseCmd = "REVERSE " + "(" +this.sc + " - INT(" + this.ve  + "*DPI/72*0.79)),"
                                        + "(" + this.sr + " - TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + ")),"
                                        + "INT(" + this.ve  + "*DPI/72*0.79),"
                                        + "TEXTPIXEL(" +  frameChar + this.data +  frameChar + ",FONT$," + this.he + ")\r\n";
                                break;
                            case Inverted:
                                reverseCmd = "REVERSE "  +  this.sc + ","+ "(" +this.sr + " - INT(" + this.ve + "*DPI/72*0.79)),"
                                        + "TEXTPIXEL(" +  frameChar + this.data + frameChar + ",FONT$,"  + this.he + "),INT(" + this.ve + "*DPI/72*0.79)\r\n";
                                break;
                            case CounterClockWise:
                                reverseCmd = "REVERSE "
                                        + this.sc + "," + this.sr + ","
                                        + "INT(" + this.ve + "*DPI/72*0.79),"
                                        + "TEXTPIXEL(" +  frameChar + this.data +  frameChar + ",FONT$," + this.he + ")\r\n";
                                break;
                        }
                    }
                }
            }
        }
        // TEXT first, then the REVERSE line when one was built, so the box command follows the
        // text it covers.
        return this.cmd.toString() + reverseCmd;
    }

    /**
     * Get string start row position
     * @return
     */
    public int GetSR() {
        return sr;
    }

    /**
     * Set string start row position
     * @param sr
     */
    public void SetSR(int sr) {
        // Changes take effect on the next toString call, since nothing is cached between calls.
        this.sr = sr;
    }

    /**
     * get string start column position
     * @return
     */
    public int GetSC() {
        return sc;
    }

    /**
     * set string start column position
     * @param sc
     */
    public void SetSC(int sc) {
        this.sc = sc;
    }

    /**
     * get vertical enlarge scale
     * @return ve
     */
    public int GetVE() {
        // Returns 1 instead of a stored 0 once toString has run with usingPoints false.
        return ve;
    }

    /**
     * Set vertical enlarge scale
     * @param ve vertical enlarge scale x
     */
    public void SetVE(int ve) {
        // A value of 0 is replaced with 1 by toString unless usingPoints is true.
        this.ve = ve;
    }

    /**
     * get horizontal enlarge scale
     * @return he
     */
    public int GetHE() {
        return he;
    }

    /**
     * Set horizontal enlarge scale
     * @param he horizontal enlarge scale x
     */
    public void SetHE(int he) {
        // Zero is handled like ve: replaced with 1 in toString only when usingPoints is false.
        this.he = he;
    }

    /**
     * Get char data to be printed
     * @return data
     */
    public String GetData() {
        return data;
    }

    /**
     * set char data to be printed
     * @param data
     */
    public void SetData(String data) {
        // No validation; the value is wrapped in frame characters as is, in both the TEXT and the
        // TEXTPIXEL expressions.
        this.data = data;
    }

    /**
     * Get dark
     */
    public boolean IsDark() {
        return dark;
    }

    /**
     * set dark
     * @param dark
     */
    public void SetDark(boolean dark) {
        // Only leads to the console message in toString; the command text does not change.
        this.dark = dark;
    }

    /**
     * get reverse
     * @return reverse
     */
    public boolean IsReverse() {
        return reverse;
    }

    /**
     * set reverse
     * @param reverse
     */
    public void SetReverse(boolean reverse) {
        // Has an effect only when align is None, Left, Center or Right; otherwise no REVERSE line
        // is added.
        this.reverse = reverse;
    }

    /**
     * Whether the enlarge values are given in points
     * @return usingPoints
     */
    public boolean IsUsingPoints() {
        return usingPoints;
    }

    /**
     * Set whether the enlarge values are given in points
     * @param usingPoints
     */
    public void SetUsingPoints(boolean usingPoints) {
        // Switches every height term between ve*FV and INT(ve*DPI/72*0.79) and turns off the zero
        // defaulting of he and ve.
        this.usingPoints = usingPoints;
    }

    /**
     * Get rotation
     * @return
     */
    public TSPL.Rotation GetRotation() {
        return rotation;
    }

    /**
     * set rotation
     * @param rotation
     */
    public void SetRotation(TSPL.Rotation rotation) {
        // A null rotation makes the rotation switch in toString throw NullPointerException on the
        // LeftDown path, because a Java switch on a null enum throws.
        this.rotation = rotation;
    }

    /**
     * Get align enumeration
     * @return
     */
    public TSPL.AlignEnum GetAlign() {
        return align;
    }

    /**
     * Set align enumeration
     * @param align
     */
    public void SetAlign(TSPL.AlignEnum align) {
        // Null is accepted; it adds no alignment parameter and leaves reverseCmd empty.
        this.align = align;
    }

    /**
     * Get reference point(Left Down/Left Top)
     * @return
     */
    public TSPL.Reference_Point GetReferencePoint() {
        return referencePoint;
    }

    /**
     * Set reference point (Left Down/Left Top)
     * @param referencePoint
     */
    public void SetReferencePoint(TSPL.Reference_Point referencePoint) {
        // Any value other than LeftDown, null included, selects the branch that writes sc and sr
        // unchanged.
        this.referencePoint = referencePoint;
    }

}
