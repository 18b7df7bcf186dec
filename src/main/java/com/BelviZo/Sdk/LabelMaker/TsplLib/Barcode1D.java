/*
 * Builds a TSPL BARCODE command string for a one-dimensional barcode. It takes a type, a row and
 * column position and data, plus optional height, bar widths, rotation and human-readable
 * settings. Values come from the constructor or from a Barcode_1D_Properties object, and setters
 * may change them between calls. Each toString call rebuilds the single parameter line from the
 * current fields. The output order is column, row, type, height, human-readable flag, rotation,
 * bar widths and data.
 */
package com.BelviZo.Sdk.LabelMaker.TsplLib;

import java.util.List;

public class Barcode1D {
    public Barcode1D(TSPL.Barcode_Type1D bcdType, int sr, int sc, String data){
        this.bcdType = bcdType;
        this.sr = sr;
        this.sc = sc;
        this.data = data;
    }

    /**
     * Copies the type, bar widths, height, rotation and both human-readable flags from the
     * properties object, while the position and data come from the arguments.
     */
    public Barcode1D(Barcode_1D_Properties bcdProps, int sr, int sc, String data) {
        this(bcdProps.getType(), sr, sc, data);
        this.magnification = bcdProps.GetMagnification();
        this.height = bcdProps.GetHeight();
        this.rotation = bcdProps.GetRotation();
        this.pdf = bcdProps.IsPrintHumanReadable();
        this.pdfLocTop = bcdProps.IsPrintHumanReadableOnTop();
    }

    public String toString() {
        // Clearing first stops repeated toString calls from piling up parameter lines on the
        // reused command object.
        cmd.ClearParameterLines();
        final ITsplParamLine<String> paramLine = cmd.GetNewParameterLine("\r\n");
        // The "\r\n" passed as the start of line is replaced here by an empty prefix.
        paramLine.SetPrefix("");
        final List<String> params = paramLine.GetParameters();
        params.clear();

        char frameChar = TSPL.GetPrintableDataFrameChar("");

        // Parameters

        params.add(Integer.toString(sc));

        // The column sc is written before the row sr, which is the reverse of Barcode2D.
        params.add(Integer.toString(sr));

        // The type and the data are each wrapped in the same frame character. For example, a
        // height of 15 without human-readable text gives "INT(1.5*DPI)".
        params.add(frameChar + TSPL.GetBarcodeType1D(bcdType) + frameChar);

        // Height is required; 0 or less, such as the -1 default, gives 10 (one inch). For example,
        // 20 with human-readable text gives "INT(1.7*DPI)", and without it gives "INT(2.0*DPI)".
        params.add(String.format("INT(%s*DPI)", ((height > 0f ? height : 10f) - (pdf ? 3 : 0))/10));  // height reduced when human readable text is printed

        params.add(pdf ? "2" : "0");    // 2 - with human readable

        params.add(TSPL.GetRotation(rotation));

        // The narrow and wide bar widths are required; an empty magnification gives "2,2".
        params.add(magnification.isEmpty() ? "2,2" : magnification);

        // A null data value is written as the text null, because string concatenation turns a null
        // reference into "null".
        params.add(frameChar + data + frameChar);

        // PdfLocTop is not encoded; setting it only prints a notice to standard output.
        if (pdfLocTop)
            System.out.println("Parameter [PdfLocTop] is not supported.");

        return (cmd.toString());
    }

    public String GetMagnification() {
        return magnification;
    }

    public void SetMagnification(String magnification) {
        this.magnification = magnification;
    }

    public float GetHeight() {
        return height;
    }

    public void SetHeight(float height) {
        this.height = height;
    }

    public TSPL.Rotation GetRotation() {
        return rotation;
    }

    public void SetRotation(TSPL.Rotation rotation) {
        this.rotation = rotation;
    }

    public boolean IsPDF() {
        return pdf;
    }

    public void SetPDF(boolean pdf) {
        this.pdf = pdf;
    }

    public boolean IsPdfLocTop() {
        return pdfLocTop;
    }

    public void SetPdfLocTop(boolean pdfLocTop) {
        this.pdfLocTop = pdfLocTop;
    }

    public String GetData() {
        return data;
    }

    public void SetData(String data) {
        this.data = data;
    }

    public int GetSr() {
        return sr;
    }

    public void SetSr(int sr) {
        this.sr = sr;
    }

    public int GetSc() {
        return sc;
    }

    public void SetSc(int sc) {
        this.sc = sc;
    }

    public TSPL.Barcode_Type1D GetBcdType() {
        return bcdType;
    }

    public void SetBcdType(TSPL.Barcode_Type1D bcdType) {
        this.bcdType = bcdType;
    }

    /**
     * Reused by every toString call, which clears and refills its parameter line.
     */
    private TsplCmd cmd = new TsplCmd(false, "BARCODE","STOP");

    /**
     * Empty by default, and toString writes "2,2" in its place.
     */
    private String magnification = "";
    /**
     * The default of -1 gives the one-inch height.
     */
    private float height = -1f;
    private TSPL.Rotation rotation = TSPL.Rotation.None;
    private boolean pdf = false;
    private boolean pdfLocTop = false;
    /**
     * Has no default and stays null until it is set.
     */
    private String data;
    private int sr, sc;
    private TSPL.Barcode_Type1D bcdType = TSPL.Barcode_Type1D.NOT_DEFINED;
}
