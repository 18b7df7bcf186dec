/*
 * Concrete parameter line adding no behavior; each constructor forwards optional start and
 * end-of-line text to ATsplParamLine.
 */
package com.BelviZo.Sdk.LabelMaker.TsplLib;

public class TsplParamLine extends  ATsplParamLine {


    public TsplParamLine(){
        super();
    }

    public TsplParamLine(String startOfLine) {
        super(startOfLine);
    }

    public TsplParamLine(String startOfLine, String endOfLine) {
        super(startOfLine, endOfLine);
    }
}
