package com.BelviZo.Sdk.LabelMaker.PglLib;

import java.util.List;

/**
 * Use this command to verify a bulk data tag. The device uses the settings from the command to translate a bulk data
 * message from bulk data format to ASCII format.
 */
public class Verify {

    private PglCmd cmd = new PglCmd(false, "VERIFY", "");

    /**
     * The field tag
     */
    private String fieldTag = "";

    /**
     * The REPORT_FORMAT parameter specifies how the presentation layer is formatted. String data is represented in
     * CHARACTER format, numeric data is represented in DECIMAL or HEXADECIMAL format, or as an ASCII representation
     * of the raw data in BYTE format.
     */
    private PGL.Rfid_Format reportFormat = PGL.Rfid_Format.String;

    /**
     * Using the HEADER, a character string can be added to the beginning of data when it is printed.
     */
    private String header = "";

    /**
     * A character string can be added to the end of data when it is printed by setting TRAILER.
     */
    private String trailer = "";

    /**
     * Returns generated PGL code
     */
    @Override
    public String toString()
    {
        // Rebuilds the parameter line from the current fields on every call, so calling toString
        // repeatedly does not pile up lines.
        cmd.ClearParameterLines();
        IPglParamLine<String> paramLine = cmd.GetNewParameterLine(";", "\r\n");
        List<String> params = paramLine.GetParameters();
        params.clear();
        // The command always carries a tag: an empty field tag is emitted as "DF1".
        if (!fieldTag.isEmpty())
        {
            params.add(fieldTag);
        }
        else
        {
            //todo: should throw error?
            params.add("DF1"); //Set to DF1 as default
        }
        // Parameter order is fixed: tag, report format, framed header, framed trailer.
        params.add(PGL.GetRfidFormat(reportFormat));
        // The frame character is chosen from the header text, or from fieldTag plus ": " when the
        // header is empty. An empty header is still emitted, as two frame characters around
        // nothing.
        char frameChar = PGL.GetPrintableDataFrameChar(header.isEmpty() ? (fieldTag + ": ") : header);
        params.add(frameChar + (header.isEmpty() ? "" : header) + frameChar);
        // For an empty trailer, the frame character is chosen from the four-character text
        // backslash-r backslash-n. The trailer itself is emitted empty.
        frameChar = PGL.GetPrintableDataFrameChar(trailer.isEmpty() ? "\\r\\n" : trailer);
        params.add(frameChar + (trailer.isEmpty() ? "" : trailer) + frameChar);
        return cmd.toString();
    }

    /**
     * Get the defined field tag string
     *
     * @return Field tag
     */
    public String GetFieldTag()
    {
        return this.fieldTag;
    }

    /**
     * Set the field tag
     *
     * @param fieldTag Field tag to set
     */
    public void SetFieldTag(String fieldTag)
    {
        this.fieldTag = fieldTag;
    }

    /**
     * Get report format
     *
     * @return Report format
     */
    public PGL.Rfid_Format GetReportFormat()
    {
        return this.reportFormat;
    }

    /**
     * Set report format
     *
     * @param reportFormat Report format
     */
    public void SetReportFormat(PGL.Rfid_Format reportFormat)
    {
        this.reportFormat = reportFormat;
    }

    /**
     * Get header string
     *
     * @return Header string
     */
    public String GetHeader()
    {
        return this.header;
    }

    /**
     * Set header string
     *
     * @param value Header string
     */
    public void SetHeader(String value)
    {
        this.header = value;
    }

    /**
     * Get trailer string
     *
     * @return Trailer string
     */
    public String GetTrailer()
    {
        return this.trailer;
    }

    /**
     * Set trailer string
     *
     * @param value Trailer string
     */
    public void SetTrailer(String value)
    {
        this.trailer = value;
    }
}
