/*
 * Wraps a named PglForm as an ILabel, passing name, objects and raw content straight to the form;
 * ToString returns the form's text. The constructor first adds a dot-unit Scale at the default
 * printer resolution, so the Scale comes before every object added later.
 */
package com.BelviZo.Sdk.LabelMaker.PGL;

import com.BelviZo.Sdk.LabelMaker.Defaults;
import com.BelviZo.Sdk.LabelMaker.Interface.ILabel;
import com.BelviZo.Sdk.LabelMaker.PglLib.PGL;
import com.BelviZo.Sdk.LabelMaker.PglLib.PglForm;
import com.BelviZo.Sdk.LabelMaker.PglLib.Scale;

public class Label implements ILabel {

    private PglForm form;
    private Scale scale;

    public Label(String name) {
        form = new PglForm(name);
        // The resolution is floored for both axes, so 203.2 dots per inch becomes 203.
        scale = new Scale(PGL.SCALE_UNITS.DOT,
                (int) Math.floor(Defaults.GetPrinterResolution().GetDotsPerInch()),
                (int) Math.floor(Defaults.GetPrinterResolution().GetDotsPerInch())
        );
        AddObject(scale);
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
        form.AddPglObject(addObject);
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
