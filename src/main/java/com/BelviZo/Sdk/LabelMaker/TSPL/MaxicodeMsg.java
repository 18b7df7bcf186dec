/*
 * Plain TSPL MaxiCode message that passes mode, primary and remaining message unchanged to
 * AMaxicodeMsg.
 */
package com.BelviZo.Sdk.LabelMaker.TSPL;

import com.BelviZo.Sdk.LabelMaker.Abstract.AMaxicodeMsg;
import com.BelviZo.Sdk.LabelMaker.Enum.MaxicodeModeEnum;

public class MaxicodeMsg extends AMaxicodeMsg
{
	public MaxicodeMsg()
	{
		super();
	}
	public MaxicodeMsg(MaxicodeModeEnum mode, String primaryMsg, String remainingMsg)
	{
		super(mode, primaryMsg, remainingMsg);
	}
}
