/*
 * Wraps a TsplForm. The name, objects and raw content are passed straight to the form, and
 * ToString returns the form's text. The constructor adds a Scale in DOT units, using the default
 * printer resolution for both values, as the form's first object.
 */
package com.BelviZo.Sdk.LabelMaker.TSPL;

import com.BelviZo.Sdk.LabelMaker.Defaults;
import com.BelviZo.Sdk.LabelMaker.Interface.ILabel;
import com.BelviZo.Sdk.LabelMaker.TsplLib.Scale;
import com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL;
import com.BelviZo.Sdk.LabelMaker.TsplLib.TsplForm;

public class Label implements ILabel {
    private TsplForm form;
    private Scale scale;

    public Label(String name) {
        form = new TsplForm(name);
        // The resolution is floored to whole dots per inch, so 203.0 becomes 203.
        scale = new Scale(TSPL.SCALE_UNITS.DOT, (int) Math.floor(Defaults.GetPrinterResolution().GetDotsPerInch()),
                (int) Math.floor(Defaults.GetPrinterResolution().GetDotsPerInch()));
        // The scale is added before the constructor returns, ahead of any object the caller adds.
        this.AddObject(scale);
    }

    @Override
    public String GetName() {
        return form.GetName();
    }

    @Override
    public void SetName(String name) {
        form.SetName(name);
    }

    @Override
    public void AddObject(Object addObject) {
        form.AddTsplObject(addObject);
    }

    @Override
    public void AddRawContent(String rawContent) {
        form.RawContent(rawContent);
    }

    @Override
    public String ToString() {
        return form.toString();
    }

}
