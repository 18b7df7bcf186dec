/*
 * Builds the text of a VERIFY command from a field tag, a report format, and header and trailer
 * strings. The setters only store values. toString rebuilds the command's one parameter line from
 * scratch on every call.
 */
package com.BelviZo.Sdk.LabelMaker.TsplLib;

import java.util.List;

public class Verify {
    private TsplCmd cmd;
    private String fieldTag;
    private TSPL.Rfid_Format reportFormat;
    private String header;
    private String trailer;

    public Verify(){
        this.cmd = new TsplCmd(false, "VERIFY", "");
        this.fieldTag = "";
        this.reportFormat = TSPL.Rfid_Format.String;
        this.header = "";
        this.trailer = "";
    }
    
    @Override
    public String toString(){
        // Clearing first keeps lines from earlier toString calls from piling up in the output.
        cmd.ClearParameterLines();
        ITsplParamLine<String> paramLine = cmd.GetNewParameterLine(",", "\r\n");
        List<String> params = paramLine.GetParameters();
        params.clear();
        // An empty tag falls back to DF1, so the tag parameter is never blank.
        if(!fieldTag.isEmpty()) {
            params.add(fieldTag);
        }
        else{
            params.add("DF1");
        }

        params.add(TSPL.GetRfidFormat(reportFormat));

        // The frame char is chosen from the header, or from the tag plus ": " when no header is
        // set. In that case two frame chars surround empty text.
        final char frameChar = TSPL.GetPrintableDataFrameChar(header.isEmpty()? fieldTag + ": " : header);
        params.add(frameChar + (header.isEmpty()? "" : header) + frameChar);


        // Same framing for the trailer, using the escaped text \r\n to pick the char when no
        // trailer is set.
        final char frameChar1 = TSPL.GetPrintableDataFrameChar(trailer.isEmpty()? "\\r\\n" : trailer);
        params.add(frameChar1 + (trailer.isEmpty()? "" : trailer) + frameChar1);

        return cmd.toString();
    }

    public String GetFieldTag() {
        return fieldTag;
    }

    public void SetFieldTag(String fieldTag) {
        this.fieldTag = fieldTag;
    }

    public TSPL.Rfid_Format GetReportFormat() {
        return reportFormat;
    }

    public void SetReportFormat(TSPL.Rfid_Format reportFormat) {
        this.reportFormat = reportFormat;
    }

    public String GetHeader() {
        return header;
    }

    public void SetHeader(String header) {
        this.header = header;
    }

    public String GetTrailer() {
        return trailer;
    }

    public void SetTrailer(String trailer) {
        this.trailer = trailer;
    }
}
