package com.BelviZo.Sdk.LabelMaker.TsplLib;

import java.util.List;

/**
 * A command name and suffix followed by an ordered list of parameter lines, each holding elements
 * of type T.
 */
public interface ITsplCmd<T> {

	/**
	 * True if command is to be sent as SFCC Variable Length Command [STX]~.nn[ETX][CR][LF]
	 *  allows support for raw binary data.
	 * False if command should be embedded into the TSPL format stream.
	 */
	public boolean IsUseSfcc();
	public void SetUseSfcc(boolean useSfcc);
	
	public String GetCmd();
	public void SetCmd(String cmd);
	public String GetCmdSuffix();
	public void SetCmdSuffix(String cmdSuffix);
	
	public void ClearParameterLines();
	public List<ITsplParamLine<T>> GetParameterLines();
	/**
	 * Callers fill the returned line's parameter list in place after this call.
	 */
	public ITsplParamLine<T> GetNewParameterLine(String prefix, String suffix);
	
}
