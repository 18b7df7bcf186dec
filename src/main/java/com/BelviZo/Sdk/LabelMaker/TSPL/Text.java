/*
 * Turns one or more text items into TSPL text held in a single string. A font selection is written
 * first, then one alphanumeric instruction for each item. Every instruction shares this object's
 * font, style, units, ruler, rotation, alignment, reference point and reverse settings. Each
 * item's start point is converted to dots through a PrintPlane built on the ruler. Its font size
 * is converted by GetFontSizeTspl according to the font size units. The reference point and
 * reverse settings only take effect when the units are not Percent.
 */
package com.BelviZo.Sdk.LabelMaker.TSPL;

import com.BelviZo.Sdk.LabelMaker.Abstract.AText;
import com.BelviZo.Sdk.LabelMaker.Defaults;
import com.BelviZo.Sdk.LabelMaker.Enum.FontSizeUnitsEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.FontStyleEnum;
import com.BelviZo.Sdk.LabelMaker.FontSize;
import com.BelviZo.Sdk.LabelMaker.Interface.IFontSize;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;
import com.BelviZo.Sdk.LabelMaker.Interface.IRuler;
import com.BelviZo.Sdk.LabelMaker.Interface.ITextItem;
import com.BelviZo.Sdk.LabelMaker.PrintPlane;
import com.BelviZo.Sdk.LabelMaker.TsplLib.Alphanumeric;
import com.BelviZo.Sdk.LabelMaker.TsplLib.Font;
import com.BelviZo.Sdk.LabelMaker.TsplLib.TSPL;

/**
 * A TSPL Text (TEXT) instruction implementation
 */
public class Text extends AText {

    public Text() {
        super();
    }

    public Text(ITextItem text) {
        super(text);
    }

    //
    // Overrides

    @Override
    public String ToString() {
        return toString();
    }

    @Override
    public String toString() {

        final StringBuilder tsplStr = new StringBuilder(160);
        final Font tsplFont = new Font();

        if (GetFontName() != null)
            tsplFont.SetName(GetFontName());
        else
            tsplFont.SetName("0"); // default TSPL font

        // Bold and italic are not passed to the printer; each only prints a notice to standard
        // output.
        if (FontStyleEnum.IsSet(GetFontStyle().GetValue(), FontStyleEnum.Bold))
            System.out.println("Parameter [Bold] is not supported.");
        if (FontStyleEnum.IsSet(GetFontStyle().GetValue(), FontStyleEnum.Italic))
            System.out.println("Parameter [Italic] is not supported.");
        tsplStr.append(tsplFont.toString());

        final PrintPlane pp = new PrintPlane(GetRuler());

        for (ITextItem textItem : GetText()) {
            IPoint startInDots = pp.ToDots(textItem.GetStart());

            IFontSize fontSizeToPtr = GetFontSizeTspl(textItem.GetFontSize(), GetFontSizeUnits(), GetRuler());

            // Positions and sizes are rounded down with Math.floor, and Y is passed before X for
            // both the start point and the size; for example, a start of (12.7, 40.2) dots gives
            // 40 and then 12.
            final Alphanumeric tsplAlpha = new Alphanumeric(
                    (int) Math.floor(startInDots.GetY()),
                    (int) Math.floor(startInDots.GetX()),
                    (int) Math.floor(fontSizeToPtr.GetY()),    // X and Y Multiplier
                    (int) Math.floor(fontSizeToPtr.GetX()),
                    textItem.GetData());

            // Percent sizes are scale multipliers, so the points flag, reference point and reverse
            // are applied only for the other units; a size of 0.6 by 8 floors to 0 in X, so the
            // points flag stays unset.
            if (FontSizeUnitsEnum.Percent != GetFontSizeUnits()) {
                // if non-zero width and height are provided, assume user wants to use them
                if (((int) Math.floor(fontSizeToPtr.GetX())) != 0 &&
                        ((int) Math.floor(fontSizeToPtr.GetY())) != 0)

                    tsplAlpha.SetUsingPoints(true);

                // Only LeftTop is forwarded, so the LeftDown default leaves the Alphanumeric's own
                // reference point untouched.
                if (GetReferencePoint() == TSPL.Reference_Point.LeftTop)
                    tsplAlpha.SetReferencePoint(TSPL.Reference_Point.LeftTop);

                if (IsReverse())
                    tsplAlpha.SetReverse(true);
            }
            // Both values go through Translate, so a value without a case falls back to no
            // rotation or to left alignment.
            tsplAlpha.SetRotation(Translate.ToTspl.Rotation(GetRotation()));
            tsplAlpha.SetAlign(Translate.ToTspl.Alignment(GetAlignment()));
            tsplStr.append(tsplAlpha.toString());

        }

        return tsplStr.toString();
    }

    // Local helper function
    private IFontSize GetFontSizeTspl(IFontSize fontSize, FontSizeUnitsEnum fontUnits, IRuler ruler) {
        // The result starts at 0 by 0, which is what comes back for a unit without a case and for
        // a Percent axis outside 0 to 100.
        FontSize retFontSize = new FontSize(0f, 0f);
        IRuler activeRuler = ruler;
        if (activeRuler == null)
            activeRuler = Defaults.GetRuler();

        switch (fontUnits) {
            case Points:
                // Points sizes are returned as the same object, with no conversion; the item's
                // size must be a FontSize instance or the cast throws ClassCastException.
                retFontSize = (FontSize) fontSize;
                break;

            // Ruler sizes are converted to points one axis at a time through a PrintPlane on the
            // passed ruler.
            case Ruler:
                PrintPlane pp = new PrintPlane(ruler);
                retFontSize.SetX(pp.ToPoints(fontSize.GetX()));
                retFontSize.SetY(pp.ToPoints(fontSize.GetY()));
                break;

            // Each axis maps linearly, so 50 percent gives half of TSPL.ALPHA_EXPANSION_MAX and
            // 100 gives the full value, while an axis below 0 or above 100 stays at 0.
            case Percent:
                // scale a percentage to a multiplier between 0 and 10

                // check if fontSize is between 0 and 100%
                if ((fontSize.GetX() >= 0) && (fontSize.GetX() <= 100))
                    retFontSize.SetX((fontSize.GetX() * TSPL.ALPHA_EXPANSION_MAX) / 100);

                // check if fontSize is between 0 and 100%
                if ((fontSize.GetY() >= 0) && (fontSize.GetY() <= 100)) {
                    retFontSize.SetY((fontSize.GetY() * TSPL.ALPHA_EXPANSION_MAX) / 100);
                }
                break;
            default:
                break;
        }
        return retFontSize;
    }

    //
    // Properties

    public TSPL.Reference_Point GetReferencePoint() {
        return referencePoint;
    }

    public void SetReferencePoint(TSPL.Reference_Point referencePoint) {
        this.referencePoint = referencePoint;
    }

    public boolean IsReverse() {
        return reverse;
    }

    public void SetReverse(boolean reverse) {
        this.reverse = reverse;
    }

    // Internal use
    private TSPL.Reference_Point referencePoint = TSPL.Reference_Point.LeftDown;
    /**
     * Reverse printing is off by default and, like the reference point, is ignored for Percent
     * units.
     */
    private boolean reverse = false;
}
