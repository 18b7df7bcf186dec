/*
 * Contract for building a command from an SFCC flag, a command word, a suffix and parameter lines
 * that hold items of type T.
 */
package com.BelviZo.Sdk.LabelMaker.PglLib;

import java.util.List;

public interface IPglCmd<T>
{
  boolean IsUseSfcc();
  void SetUseSfcc(boolean useSfcc);

  String GetCmd();
  void SetCmd(String cmd);

  String GetCmdSuffix();
  void SetCmdSuffix(String cmdSuffix);

  void ClearParameterLines();

  List<IPglParamLine<T>> GetParameterLines();
  IPglParamLine<T> GetNewParameterLine(String startOfLine, String endOfLine);
}
