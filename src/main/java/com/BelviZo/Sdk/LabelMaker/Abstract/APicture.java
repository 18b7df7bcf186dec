package com.BelviZo.Sdk.LabelMaker.Abstract;

import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;

/**
 * Represents a picture already stored on the printer, placed at a start point.
 */
public abstract class APicture {

    //#region Fields
    private final IPoint start;
    private final String imageName;
    //#endregion

    //#region Constructors
    protected APicture(IPoint start, String imageName) {
        this.start = start;
        this.imageName = imageName;
    }
    //#endregion

    //#region Public Properties
    /**
     * Gets the start of the picture.
     */
    public IPoint getStart() {
        return start;
    }

    /**
     * Gets the name of the image stored on the printer.
     */
    public String getImageName() {
        return imageName;
    }
    //#endregion

    @Override
    public abstract String toString();
}
