/*
 * One line of command parameters of type T, kept as a list along with a prefix and a suffix
 * string.
 */
package com.BelviZo.Sdk.LabelMaker.TsplLib;

import java.util.List;

public interface ITsplParamLine<T> {
	
	public String GetPrefix();
	public void SetPrefix(String prefix);
	public String GetSuffix();
	public void SetSuffix(String suffix);
	public List<T> GetParameters();
	public void SetParameters(List<T> parms);
}
