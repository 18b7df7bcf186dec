/*
 * Contract for one parameter line: a prefix, a list of T parameters and a suffix.
 */
package com.BelviZo.Sdk.LabelMaker.PglLib;

import java.util.List;

public interface IPglParamLine<T>
{
  String GetPrefix();
  void SetPrefix(String prefix);

  String GetSuffix();
  void SetSuffix(String suffix);

  List<T> GetParameters();
  void SetParameters(List<T> paramLine);
}
