package com.BelviZo.Sdk.Mgmt;

import com.BelviZo.Sdk.Json.JsonStringBuilder;
import com.BelviZo.Sdk.Json.JsonStringTokenizer;

/**
 * A parsed management message. Fields default to empty strings, so the no-argument constructor
 * yields an all-empty message.
 */
public class MgmtMsg {

	public MgmtMsg() {
	}

	public MgmtMsg(String mgmtMsg) {
		Command = JsonStringTokenizer.GetKeyValue("Command", mgmtMsg);
		From = JsonStringTokenizer.GetKeyValue("From", mgmtMsg);
		To = JsonStringTokenizer.GetKeyValue("To", mgmtMsg);
		TrackNo = JsonStringTokenizer.GetKeyValue("TrackNo", mgmtMsg);
		Content = JsonStringTokenizer.GetKeyValue("Content", mgmtMsg);
	}

	/**
	 * The command of the message.
	 */
	public String Command = "";

	/**
	 * The ID of the sender.
	 */
	public String From = "";

	/**
	 * The destination of the message.
	 */
	public String To = "";

	/**
	 * Tracking number for calling app use.
	 */
	public String TrackNo = "";

	/**
	 * The message content.
	 */
	public String Content = "";

	/**
	 * @return this message as a message frame.
	 */
	@Override
	public String toString() {
		// From fills the sender position, where Messenger passes its own ID.
		return JsonStringBuilder.CreateMsgFrame(From, TrackNo, Command, Content, To);
	}

}
