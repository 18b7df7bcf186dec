package com.BelviZo.Sdk.LabelMaker.TsplLib;

import java.util.ArrayList;
import java.util.List;

/**
 * A single data line within a TSPL instruction
 */
public abstract class ATsplParamLine implements ITsplParamLine<String> {


    //
    // Properties

    // Stores a parameter-line, like 10,20,"ABC"

    public List<String> GetParameters() {
        // Created lazily, so callers always get a mutable list that is stored on this line.
        if (paramLine == null)
            paramLine = new ArrayList<String>();

        return paramLine;
    }

    public void SetParameters(List<String> paramLine) {
        this.paramLine = paramLine;
    }

    public String GetPrefix() {
        return prefix;
    }

    /**
     * Text written before the parameters of this line.
     *
     * o   Default: '\r\n'
     */
    public void SetPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String GetSuffix() {
        return suffix;
    }

    /**
     * Text written after the parameters of this line.
     *
     * o   Default: '\r\n'
     */
    public void SetSuffix(String suffix) {
        this.suffix = suffix;
    }

    // CTOR
    public ATsplParamLine() {
    }

    /**
     * The suffix keeps its CRLF default.
     */
    public ATsplParamLine(String linePrefix) {
        this.prefix = linePrefix;
    }

    public ATsplParamLine(String linePrefix, String lineSuffix) {
        this(linePrefix);
        this.suffix = lineSuffix;
    }

    // Methods

    public StringBuilder GetAsString() {
        // Writes the prefix, the parameters joined by commas, then the suffix, skipping a null
        // prefix or suffix. Values are not escaped, so a comma inside a value splits it.
        final StringBuilder paramLineStr = new StringBuilder(80);
        if (prefix != null)
            paramLineStr.append(prefix);
        if (paramLine != null && !paramLine.isEmpty()) {
            for (int i = 0; i < paramLine.size(); i++) {
                if (i > 0)
                    paramLineStr.append(',');
                paramLineStr.append(paramLine.get(i));
            }
        }
        if (suffix != null)
            paramLineStr.append(suffix);

        return paramLineStr;
    }

    //
    // Overrides
    public String toString() {
        return GetAsString().toString();
    }


    // Internal Use

    private List<String> paramLine;
    /**
     * Both default to CRLF, so a line from the no-argument constructor is wrapped in line breaks.
     */
    protected String prefix = "\r\n";
    protected String suffix = "\r\n";
}
