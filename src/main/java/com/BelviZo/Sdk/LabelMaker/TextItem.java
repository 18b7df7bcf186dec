package com.BelviZo.Sdk.LabelMaker;

import com.BelviZo.Sdk.LabelMaker.Abstract.ATextItem;
import com.BelviZo.Sdk.LabelMaker.Interface.IFontSize;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;

/**
 * Represents a text item object.
 * Initialize a new instance of the TextItem class with a starting position.
 */
public class TextItem extends ATextItem {

    public TextItem(IPoint start, String data){
        super(start, data);
    }

    public TextItem(IPoint start, IFontSize size, String data){
        super(start, data);
        SetFontSize(size);
    }
}
