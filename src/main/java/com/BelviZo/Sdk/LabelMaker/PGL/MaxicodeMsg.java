/*
 * Gives the PGL package its own MaxiCode message type, passing mode, primary and remaining message
 * unchanged to the base class.
 */
package com.BelviZo.Sdk.LabelMaker.PGL;

import com.BelviZo.Sdk.LabelMaker.Abstract.AMaxicodeMsg;
import com.BelviZo.Sdk.LabelMaker.Enum.MaxicodeModeEnum;

public class MaxicodeMsg extends AMaxicodeMsg {
    public MaxicodeMsg() {
        super();
    }

    public MaxicodeMsg(MaxicodeModeEnum mode, String primaryMsg, String remainingMsg) {
        super(mode, primaryMsg, remainingMsg);
    }
}
