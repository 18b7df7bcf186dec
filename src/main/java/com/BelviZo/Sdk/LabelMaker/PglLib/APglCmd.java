/*
 * Assembles a PGL command string: a '~' when useSfcc is set, then the command word, then the text
 * of each parameter line in the order it was added, and finally the suffix followed by CRLF.
 * Callers clear the lines, request new ones and fill them before calling toString, so one instance
 * can be rebuilt many times. For example, with command "BOX", suffix "STOP", no SFCC and one line
 * rendering as "\r\n1;10\r\n", the result is "BOX\r\n1;10\r\nSTOP\r\n".
 */
package com.BelviZo.Sdk.LabelMaker.PglLib;

import java.util.ArrayList;
import java.util.List;

public abstract class APglCmd implements IPglCmd<String>
{
  // <editor-fold defaultstate="collapsed" desc="Properties and Constructors">
  protected boolean useSfcc= true;
  public boolean IsUseSfcc() {
    return useSfcc;
  }
  public void SetUseSfcc(boolean useSfcc) {
    this.useSfcc= useSfcc;
  }

  protected String cmd= "";
  public String GetCmd() {
    return cmd;
  }
  public void SetCmd(String cmd) {
    this.cmd= cmd;
  }

  protected String cmdSuffix= "";
  public String GetCmdSuffix() {
    return cmdSuffix;
  }
  public void SetCmdSuffix(String cmdSuffix) {
    this.cmdSuffix= cmdSuffix;
  }

  @Override
  public void ClearParameterLines() {
    // Until a list is requested or set, the field is null, so clearing is skipped instead of
    // creating an empty list.
    if (parameterLines != null) parameterLines.clear();
  }

  public APglCmd() {
  }
  public APglCmd(String cmd, String cmdSuffix) {
    this.cmd= cmd;
    this.cmdSuffix= cmdSuffix;
  }
  /**
   * Only this constructor changes useSfcc; the others leave it at true, so their commands start
   * with '~'.
   */
  public APglCmd(boolean useSfcc, String cmd, String cmdSuffix) {
    this(cmd, cmdSuffix);
    this.useSfcc= useSfcc;
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Parameter Lines">
  private List<IPglParamLine<String>> parameterLines;
  @Override
  public List<IPglParamLine<String>> GetParameterLines() {
    if (parameterLines == null)
      parameterLines= new ArrayList<>();
    return parameterLines;
  }
  public void SetParameterLines(List<IPglParamLine<String>> parameterLines) {
    this.parameterLines= parameterLines;
  }

  @Override
  public IPglParamLine<String> GetNewParameterLine(String startOfLine, String endOfLine) {
    // The line is added to the command before it is returned, so parameters the caller puts into
    // it afterwards still appear when the command is rendered.
    IPglParamLine<String> paramLine= new PglParamLine(startOfLine, endOfLine);
    List<IPglParamLine<String>> allLines= this.GetParameterLines();
    allLines.add(paramLine);
    return paramLine;
  }

  public IPglParamLine<String> GetNewParameterLine(String startOfLine) {
    return GetNewParameterLine(startOfLine, "");
  }

  public IPglParamLine<String> GetNewParameterLine() {
    return GetNewParameterLine("","");
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Cmd Formatting">
  public StringBuilder GetAsString() {
    StringBuilder cmdStr= new StringBuilder(80);
    // SFCC delimiter
    if (useSfcc) cmdStr.append('~');
    // Start of Command
    cmdStr.append(cmd);
    // Parameters
    if (parameterLines != null && !parameterLines.isEmpty()) {
      for (IPglParamLine<String> line : this.GetParameterLines()) {
        cmdStr.append(line.toString());
      }
    }
    // Suffix
    if (!cmdSuffix.isEmpty()) {
      cmdStr.append(cmdSuffix);
      cmdStr.append("\r\n");
    }
    return cmdStr;
  }

  @Override
  public String toString() {
    return GetAsString().toString();
  }
  // </editor-fold>

}
