/*
 * Turns a picture placement into TSPL text by converting the inherited start point to dots with
 * the default ruler and letting TsplLib.Picture write the command.
 */
package com.BelviZo.Sdk.LabelMaker.TSPL;

import com.BelviZo.Sdk.LabelMaker.Abstract.APicture;
import com.BelviZo.Sdk.LabelMaker.Defaults;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;
import com.BelviZo.Sdk.LabelMaker.PrintPlane;

/**
 * TSPL Picture commands
 */
public class Picture extends APicture {

    /**
     * Constructor
     *
     * @param start     Start point of the picture
     * @param imageName Name of the image
     */
    public Picture(IPoint start, String imageName) {
        super(start, imageName);
    }

    @Override
    public String toString() {
        PrintPlane pp = new PrintPlane(Defaults.GetRuler());
        IPoint startDotPos = pp.ToDots(getStart());

        // TsplLib.Picture takes rows then columns, so Y goes in first and X second, and its output
        // still writes column first. Both are floored, so 12.7 dots becomes 12.
        com.BelviZo.Sdk.LabelMaker.TsplLib.Picture picture = new com.BelviZo.Sdk.LabelMaker.TsplLib.Picture(
                (int) Math.floor(startDotPos.GetY()), (int) Math.floor(startDotPos.GetX()), getImageName());
        return picture.toString();
    }
}
