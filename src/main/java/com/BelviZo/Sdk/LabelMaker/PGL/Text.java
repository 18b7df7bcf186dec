/*
 * Builds PGL text output as one font selection followed by one alphanumeric command per text item.
 * The font name falls back to a fixed default when unset, and bold and italic come from the style
 * bits. Each item's start is converted to dots and its size passed through GetFontSizePgl, which
 * yields points or expansion factors depending on the units. Rotation and alignment are shared by
 * every item.
 */
package com.BelviZo.Sdk.LabelMaker.PGL;

import com.BelviZo.Sdk.LabelMaker.Abstract.AText;
import com.BelviZo.Sdk.LabelMaker.Defaults;
import com.BelviZo.Sdk.LabelMaker.Enum.FontSizeUnitsEnum;
import com.BelviZo.Sdk.LabelMaker.Enum.FontStyleEnum;
import com.BelviZo.Sdk.LabelMaker.FontSize;
import com.BelviZo.Sdk.LabelMaker.Interface.IFontSize;
import com.BelviZo.Sdk.LabelMaker.Interface.IPoint;
import com.BelviZo.Sdk.LabelMaker.Interface.IRuler;
import com.BelviZo.Sdk.LabelMaker.Interface.ITextItem;
import com.BelviZo.Sdk.LabelMaker.PglLib.Alphanumeric;
import com.BelviZo.Sdk.LabelMaker.PglLib.Font;
import com.BelviZo.Sdk.LabelMaker.PglLib.PGL;
import com.BelviZo.Sdk.LabelMaker.PrintPlane;

public class Text extends AText {

    public Text() {
        super();
    }

    public Text(ITextItem text) {
        super(text);
    }

    @Override
    public String ToString() {
        return toString();
    }

    @Override
    public String toString() {
        StringBuilder pglStr = new StringBuilder(160);
        Font pglFont = new Font();
        pglFont.SetName(GetFontName() != null ? GetFontName() : "93779.sf");
        int fontStyle = GetFontStyle().GetValue();
        if (FontStyleEnum.IsSet(fontStyle, FontStyleEnum.Bold)) {
            pglFont.SetBold(true);
        }
        if (FontStyleEnum.IsSet(fontStyle, FontStyleEnum.Italic)) {
            pglFont.SetItalic(true);
        }
        // The font is emitted once, before all items, so every item is printed in the same font
        // and style.
        pglStr.append(pglFont.toString());
        PrintPlane pp = new PrintPlane(GetRuler());
        for (ITextItem textItem : GetText()) {
            IPoint startDotPos = pp.ToDots(textItem.GetStart());
            IFontSize fontSizeToPtr = GetFontSizePgl(textItem.GetFontSize(), GetFontSizeUnits(), GetRuler());
            // Arguments go in the order row (Y), column (X), height (Y), width (X), each truncated
            // by Math.floor.
            Alphanumeric pglAlpha = new Alphanumeric((int)(Math.floor(startDotPos.GetY())),
            (int)(Math.floor(startDotPos.GetX())),
            (int)(Math.floor(fontSizeToPtr.GetY())),
            (int)(Math.floor(fontSizeToPtr.GetX())),textItem.GetData());

            // The points flag is set only for non-percent units with both dimensions nonzero. A
            // zero size, such as an unknown unit or an out-of-range percent, leaves it unset.
            if ((GetFontSizeUnits() != FontSizeUnitsEnum.Percent) &&
                (fontSizeToPtr.GetX() != 0f) && (fontSizeToPtr.GetY() != 0f)) {
                pglAlpha.SetUsingPoints(true);
            }
            pglAlpha.SetRotation(Translate.ToPgl.Rotation(GetRotation()));
            pglAlpha.SetAlign(Translate.ToPgl.Alignment(GetAlignment()));
            pglStr.append(pglAlpha.toString());
        }
        return pglStr.toString();
    }

    /**
     * Ruler units go through PrintPlane.ToPoints with the given ruler, or the default ruler when
     * it is null. Percent maps 0 to 100 onto 0 to PGL.ALPHA_EXPANSION_MAX, so 50 gives half the
     * maximum. Any other unit than these three returns 0 by 0.
     */
    private IFontSize GetFontSizePgl(IFontSize fontSize, FontSizeUnitsEnum fontUnits, IRuler ruler)
    {
        FontSize retFontSize = new FontSize(0f, 0f);
		IRuler activeRuler = (ruler != null) ? ruler : Defaults.GetRuler();
        switch (fontUnits)
        {
            case Ruler:
                PrintPlane pp = new PrintPlane(activeRuler);
                retFontSize.SetX(pp.ToPoints(fontSize.GetX()));
                retFontSize.SetY(pp.ToPoints(fontSize.GetY()));
                break;

            case Percent:
				// A percentage outside 0 to 100 is not clamped; that dimension just stays 0.
				if ((fontSize.GetX() >= 0f) && (fontSize.GetX() <= 100f)) {
	                retFontSize.SetX(fontSize.GetX() * PGL.ALPHA_EXPANSION_MAX / 100f);
				}
	            if ((fontSize.GetY() >= 0f) && (fontSize.GetY() <= 100f)) {
					retFontSize.SetY(fontSize.GetY() * PGL.ALPHA_EXPANSION_MAX / 100f);
				}
                break;

            case Points:
                // The caller's object is returned as-is, not copied. It must be a FontSize or the
                // cast throws ClassCastException.
                retFontSize = (FontSize)fontSize;
                break;

            default:
                break;
        }
        return retFontSize;
    }

}
