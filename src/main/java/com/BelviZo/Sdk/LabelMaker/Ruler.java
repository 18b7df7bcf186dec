package com.BelviZo.Sdk.LabelMaker;

import com.BelviZo.Sdk.LabelMaker.Enum.ScaleEnum;
import com.BelviZo.Sdk.LabelMaker.Interface.IRuler;

/**
 * Holds the scale in which the lengths of label items are given.
 */
public class Ruler implements IRuler {
    private ScaleEnum scale = ScaleEnum.Dot;

    /**
     * Creates a ruler with the given scale.
     * @param scale Scale in which lengths are given.
     */
    public Ruler(ScaleEnum scale){
    this.scale = scale;
    }

    /**
     * Gets the scale in which lengths are given.
     */
    public ScaleEnum GetScale() {
        return scale;
    }

    /**
     * Sets the scale in which lengths are given.
     */
    public void SetScale(ScaleEnum value) {
        this.scale = value;
    }
}
