package com.BelviZo.Sdk.LabelMaker.TsplLib;

import java.util.List;

/**
 * Builds FONT$ settings for a named font. For the built-in fonts 1 to 8 it also adds FH and FV
 * size lines.
 */
public class Font {
	
	private TsplCmd						cmd = new TsplCmd(false, "FONT", "");
	private String			name = "";	// Name of the built-in or downloaded font (e.g., 1 to 8; ROMANB.FNT)
	private boolean							bold = false;
	private boolean							italic = false;
	
	public Font() {
	}

	public Font(String FontOrDownloadedFontName) {
		name = FontOrDownloadedFontName;	// Name of the built-in or downloaded font (e.g., 1 to 8; ROMANB.FNT)
	}
	
	@Override
	public String toString() {
		// The command is reused across calls, so earlier parameter lines are cleared before
		// rebuilding.
		cmd.ClearParameterLines();
		ITsplParamLine<String> fontParms = cmd.GetNewParameterLine(",", "\r\n");
		fontParms.SetPrefix("");
		List<String> parms = fontParms.GetParameters();
		parms.clear();
		// load Name, Bold, Italic
		if (name != null && !name.isEmpty()) {
			cmd.SetCmd("FONT$ = \"" + name + "\"");
			// set appropriate width and height setting of built-in fonts
			if (name.equals("1") || name.equals("2") || name.equals("3") || name.equals("4") || name.equals("5") || name.equals("6") || name.equals("7") || name.equals("8")) {
				int[] sz = TSPL.GetBuildInFontSize(name);
				// sz[0] becomes FH and sz[1] becomes FV, each on its own line after FONT$.
				cmd.SetCmd(cmd.GetCmd() + "\r\n" + "FH = " + sz[0] + "\r\n" + "FV = " + sz[1]);
			}
		}
		// Bold and italic produce no command text. They only print a notice to standard output.
		if (bold) {
			System.out.println("Parameter [Bold] is not supported.");
		}
		if (italic) {
			System.out.println("Parameter [Italic] is not supported.");
		}
		return cmd.toString();
	}

	
	//region ------------ FONT PROPERTY GETTERS and SETTERS
	
	public String GetName() {
		return name;
	}
	public void SetName(String name) {
		this.name = name;
	}
	public boolean IsBold() {
		return bold;
	}
	public void SetBold(boolean bold) {
		this.bold = bold;
	}
	public boolean IsItalic() {
		return italic;
	}
	public void SetItalic(boolean italic) {
		this.italic = italic;
	}
	
	//endregion ------------ FONT PROPERTY GETTERS and SETTERS

}
