package com.BelviZo.Sdk.LabelMaker.TsplLib;

import java.util.ArrayList;
import java.util.List;

/*
Used by all Tspl-commands
 */
public abstract class ATsplCmd implements ITsplCmd<String> {

    //Properties
    @Override
    public boolean IsUseSfcc() {
        return useSfcc;
    }

    /**
     * o   Default: true
     */
    @Override
    public void SetUseSfcc(boolean useSfcc) {
        this.useSfcc = useSfcc;
    }

    @Override
    public String GetCmd() {
        return cmd;
    }

    /**
     * For derived classes
     */
    @Override
    public void SetCmd(String cmd) {
        this.cmd = cmd;
    }

    @Override
    public String GetCmdSuffix() {
        return cmdSuffix;
    }

    @Override
    public void SetCmdSuffix(String cmdSuffix) {
        this.cmdSuffix = cmdSuffix;
    }

    /**
     * The list is created lazily. A null list means there is nothing to clear.
     */
    public void ClearParameterLines() {
        if (parameterLines != null)
            parameterLines.clear();
    }

    //
    //CTOR
    public ATsplCmd() {
    }

    public ATsplCmd(String cmd, String cmdSuffix) {
        this.cmd = cmd;
        this.cmdSuffix = cmdSuffix;
    }

    /**
     * Chains so that cmd and suffix are set first, then useSfcc replaces its default of true.
     */
    public ATsplCmd(boolean useSfcc, String cmd, String cmdSuffix) {
        this(cmd, cmdSuffix);
        this.useSfcc = useSfcc;
    }

    //
    // Methods

    /**
     * Gets the list of command-lines
     */
    public List<ITsplParamLine<String>> GetParameterLines() {
        // Creates the list lazily. Callers get the live list, so lines added to it appear in the
        // output.
        if (parameterLines == null)
            parameterLines = new ArrayList<ITsplParamLine<String>>();

        return parameterLines;
    }

    /**
     * Replaces the list. With null, GetAsString writes no lines.
     */
    public void SetParameterLines(List<ITsplParamLine<String>> parameterLines) {
        this.parameterLines = parameterLines;
    }

    /**
     * Gets a new command-line. The line-prefix (sop) and line-suffix (eop)
     * is already initialized. If you want to set it to something custom after
     * the line is inserted into this command, just set sop/eop directly on the
     * returned line.
     */
    public ITsplParamLine<String> GetNewParameterLine(String startOfLine, String endOfLine) {
        // The line is added before it is returned, so later edits to it still reach the output.
        TsplParamLine paramLine = new TsplParamLine(startOfLine, endOfLine);
        List<ITsplParamLine<String>> allLines = GetParameterLines();
        allLines.add(paramLine);
        return paramLine;
    }

    public ITsplParamLine<String> GetNewParameterLine(String startOfLine) {
        return (GetNewParameterLine(startOfLine, ""));
    }

    public ITsplParamLine<String> GetNewParameterLine() {
        return (GetNewParameterLine("", ""));
    }

    public StringBuilder GetAsString() {
        final StringBuilder cmdStr = new StringBuilder(80);
        // The output is cmd, a space, each line's text as is, then CRLF. For example, "BARCODE"
        // with a bare line "10,20" gives "BARCODE 10,20\r\n".
        cmdStr.append(cmd);
        cmdStr.append(' ');

        if (parameterLines != null && !parameterLines.isEmpty()) {
            for (ITsplParamLine<String> paramLine : parameterLines)
                cmdStr.append(paramLine.toString());
        }

        cmdStr.append("\r\n");

        return cmdStr;
    }

    //
    // Overrides

    @Override
    public String toString() {
        return (GetAsString().toString());
    }

    //
    // Internal use

    protected boolean useSfcc = true;
    protected String cmd = "";    // e.g. "BARCODE"
    protected String cmdSuffix = "";
    private List<ITsplParamLine<String>> parameterLines;
}
