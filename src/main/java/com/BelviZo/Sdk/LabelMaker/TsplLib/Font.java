package com.BelviZo.Sdk.LabelMaker.TsplLib;

import java.util.List;

/**
 * Builds a FONT$ assignment. For the built-in names 1 to 8 it also adds the FH and FV size
 * settings.
 */
public class Font {
    private TsplCmd cmd = new TsplCmd(false, "FONT", "");

    private String name = "";
    private boolean bold = false;
    private boolean italic = false;

    /**
     * Constructor
     */
    public Font() {
    }

    /**
     * Constructor
     *
     * @param name if TrueType Fonts (*.TTF font files) are loaded onto the
     *             printer, the font name is in the form "file_b_i" where file is
     *             the font name, b means Bold and i means Italic. For example,
     *             simsun_b_i.ttf is the font name for an installed True Type Font
     *             file simsun.ttf; a BOLD italic font.
     */
    public Font(String name) {
        this.name = name;
    }

    @Override
    public String toString() {

        // The parameter lines are rebuilt on every call so that repeated toString calls do not
        // pile up parameters.
        cmd.ClearParameterLines();
        ITsplParamLine<String> paramLine = cmd.GetNewParameterLine(",", TSPL.LINE_TERMINATOR);
        paramLine.SetPrefix("");
        List<String> params = paramLine.GetParameters();
        params.clear();

        // A null or empty name leaves the command name as it is.
        if (name != null && !name.isEmpty()) {
            cmd.SetCmd("FONT$ = " + '"' + name + '"');
            // Only "1" to "8" are built-in names, and GetBuildInFontSize throws for any other
            // name. For example, "3" adds FH = 16 and FV = 24.
            if (name.equals("1") || name.equals("2") || name.equals("3") || name.equals("4") || name.equals("5")
                    || name.equals("6") || name.equals("7") || name.equals("8")) {
                int[] fontSize = TSPL.GetBuildInFontSize(name);
                cmd.SetCmd(cmd.GetCmd() + "\r\nFH = " + fontSize[0] + "\r\nFV = " + fontSize[1]);
            }
        }
        // Bold and italic only print a console notice and never change the command text.
        if (bold) {
            System.out.println("Parameter [Bold] is not supported.");
        }
        if (italic) {
            System.out.println("Parameter [Italic] is not supported.");
        }

        return cmd.toString();
    }

    /**
     * Get Font's name
     *
     * @return font's name
     */
    public String GetName() {
        return name;
    }

    /**
     * Set Font's name<br>
     * <br>
     * If TrueType Fonts (*.TTF font files) are loaded onto the printer, the font
     * name is in the form "file_b_i" where file is the font name, b means Bold and
     * i means Italic. For example, simsun_b_i.ttf is the font name for an installed
     * True Type Font file simsun.ttf; a BOLD italic font.
     *
     * @param name font's name
     */
    public void SetName(String name) {
        this.name = name;
    }

    /**
     * Get Font's bold setting
     *
     * @return bold
     */
    public boolean IsBold() {
        return bold;
    }

    /**
     * Set font's bold setting<br>
     * Not supported on TSPL
     *
     * @param bold true if font is bold, else false
     */
    public void SetBold(boolean bold) {
        this.bold = bold;
    }

    /**
     * Get font's Italic setting
     *
     * @return italic
     */
    public boolean IsItalic() {
        return italic;
    }

    /**
     * Set font's italic setting<br>
     * Not supported on TSPL
     *
     * @param italic true if font is italic, else false
     */
    public void SetItalic(boolean italic) {
        this.italic = italic;
    }
}
