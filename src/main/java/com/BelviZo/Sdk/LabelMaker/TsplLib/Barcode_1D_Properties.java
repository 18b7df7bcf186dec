/*
 * Holds the settings of a one-dimensional barcode as plain mutable fields with getters and
 * setters. Nothing is validated, so each setter stores its argument as given, including null for
 * the object fields.
 */
package com.BelviZo.Sdk.LabelMaker.TsplLib;

/**
 * Barcode1D copies these settings in its constructor, so later changes here do not reach an
 * existing barcode.
 */
public class Barcode_1D_Properties {
    /**
     * Starts as NOT_DEFINED, so a reader can tell the type was never chosen.
     */
    private TSPL.Barcode_Type1D type = TSPL.Barcode_Type1D.NOT_DEFINED;
    private TSPL.Rotation rotation = TSPL.Rotation.None;
    /**
     * Kept as text rather than a number, and empty until set.
     */
    private String magnification = "";
    /**
     * 0 leads Barcode1D to its one-inch height.
     */
    private float height = 0f;
    /**
     * False by default, so no readable text is requested unless set.
     */
    private boolean printHumanReadable = false;
    /**
     * Barcode1D only reports this as unsupported.
     */
    private boolean printHumanReadableOnTop = false;

    public TSPL.Barcode_Type1D getType() {
        return type;
    }

    public void SetType(TSPL.Barcode_Type1D type) {
        this.type = type;
    }

    public TSPL.Rotation GetRotation() {
        return rotation;
    }

    public void SetRotation(TSPL.Rotation rotation) {
        this.rotation = rotation;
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

    /**
     * Any float is stored as given, including zero or negative values.
     */
    public void SetHeight(float height) {
        this.height = height;
    }

    public boolean IsPrintHumanReadable() {
        return printHumanReadable;
    }

    public void SetPrintHumanReadable(boolean printHumanReadable) {
        this.printHumanReadable = printHumanReadable;
    }

    public boolean IsPrintHumanReadableOnTop() {
        return printHumanReadableOnTop;
    }

    public void SetPrintHumanReadableOnTop(boolean printHumanReadableOnTop) {
        this.printHumanReadableOnTop = printHumanReadableOnTop;
    }
}
