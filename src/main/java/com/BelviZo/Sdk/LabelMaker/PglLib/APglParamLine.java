/*
 * Renders one parameter line as its prefix, then the parameters joined by ';', then its suffix.
 * The prefix and suffix both default to CRLF, and either one is skipped when null. GetParameters
 * creates the list on first use and returns that same list each time, which callers fill in place.
 * For example, parameters 1, 10 and 20 with the default prefix and suffix give "\r\n1;10;20\r\n".
 */
package com.BelviZo.Sdk.LabelMaker.PglLib;

import java.util.ArrayList;
import java.util.List;

public abstract class APglParamLine implements IPglParamLine<String>
{
  // <editor-fold defaultstate="collapsed" desc="Properties and Constructors">
  private List<String> paramLine;

  protected String prefix= "\r\n";
  public String GetPrefix() {
    return prefix;
  }
  public void SetPrefix(String prefix) {
    this.prefix= prefix;
  }

  protected String suffix= "\r\n";
  public String GetSuffix() {
    return suffix;
  }
  public void SetSuffix(String suffix) {
    this.suffix= suffix;
  }

  public APglParamLine() {
  }
  public APglParamLine(String linePrefix)
  {
    this.prefix= linePrefix;
  }
  public APglParamLine(String linePrefix, String lineSuffix) {
    this(linePrefix);
    this.suffix= lineSuffix;
  }

  @Override
  public List<String> GetParameters() {
    if (paramLine == null)
      paramLine= new ArrayList<>();
    return paramLine;
  }

  @Override
  public void SetParameters(List<String> paramLine) {
    this.paramLine= paramLine;
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="String Formatting">
  public StringBuilder GetAsString() {
    StringBuilder paramLineStr= new StringBuilder(80);
    // Need Start
    if (prefix != null) paramLineStr.append(prefix);
    // Params
    if (paramLine != null && !paramLine.isEmpty()) {
      for (int i= 0; i < paramLine.size(); i++) {
        // The separator is written before every item except the first, so no ';' leads or trails;
        // an empty or null list gives just the prefix and the suffix.
        if (i > 0) paramLineStr.append(';');
        paramLineStr.append(paramLine.get(i));
      }
    }
    // Need End
    if (suffix != null) paramLineStr.append(suffix);
    return paramLineStr;
  }

  @Override
  public String toString() {
    return GetAsString().toString();
  }
  // </editor-fold>

}
