package com.BelviZo.Sdk.LabelMaker.PglLib;

import java.util.List;

/**
 * Switches the label between the predefined fonts available on the printer.
 */
public class Font {
  // PGL COMM
  private PglCmd cmd= new PglCmd(false, "FONT", "");

  //<editor-fold desc="Parameters and Properties">
  // Name
  private String name= "";
  public String GetName() {
    return name;
  }
  public void SetName(String name) {
    this.name= name;
  }

  // BOLD (optional)
  private boolean bold= false;
  public boolean IsBold() {
    return bold;
  }
  public void SetBold(boolean bold) {
    this.bold= bold;
  }

  // Italic (optional)
  private boolean italic= false;
  public boolean IsItalic() {
    return italic;
  }
  public void SetItalic(boolean italic) {
    this.italic= italic;
  }
  //</editor-fold>

  //<editor-fold desc="Constructors">
  public Font() {
  }

  /**
   * A null name would make toString fail at its isEmpty check; use an empty name to leave NAME
   * out.
   */
  public Font(String name) {
    this.name= name;
  }
  //</editor-fold>

  // <editor-fold desc="String Functions">
  @Override
  public String toString() {
    cmd.ClearParameterLines();
    // The ';' prefix puts the options right after FONT. The CRLF here is the only line end,
    // because the command suffix is empty and no STOP is written.
    IPglParamLine<String> paramLine= cmd.GetNewParameterLine(";", "\r\n");
    List<String> params= paramLine.GetParameters();
    params.clear();
    // font name (optional)
    if (!this.name.isEmpty())
      params.add("NAME " + this.name);
    // bold (optional)
    if (bold) params.add("BOLD ON");
    // italic (optional)
    if (italic) params.add("SLANT RIGHT");
    // create command
    return cmd.toString();
  }
  // </editor-fold>
}
