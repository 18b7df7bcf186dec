package com.BelviZo.Sdk.LabelMaker.PglLib;

/**
 * PglParamLine.java
 * Class for a parameter line added to a PGL command
 */
public class PglParamLine extends APglParamLine {

    //region Constructors

    /**
     * (C) Initializes a new instance of the PglParamLine Class
     * Defaults to the PGL Delimiters
     */
    public PglParamLine() {
        // Constructors only forward. Delimiter defaults come from the superclass.
        super();
    }

    /**
     * (C) Initializes a new instance of the PglParamLine Class
     * Allows for the specification of the delimiter for the Parameter Line (PGL Parameter Delimiter)
     *
     * @param startOfLine The char or string to prepend to the line
     */
    public PglParamLine(String startOfLine) {
        super(startOfLine);
    }

    /**
     * (C) Initializes a new instance of the PglParamLine Class
     * Specifies both the Parameter Line Delimiter and the Line Terminator
     *
     * @param startOfLine The char or string to prepend to the line
     * @param endOfLine   The char or string to append to the line
     */
    public PglParamLine(String startOfLine, String endOfLine) {
        // Both values are used as given, with no validation.
        super(startOfLine, endOfLine);
    }

    //endregion

}
