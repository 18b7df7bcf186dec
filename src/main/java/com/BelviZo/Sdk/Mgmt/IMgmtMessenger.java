/*
 * Contract for a management messenger that sends commands with tracking numbers, can wait for the
 * matching reply, and reads queued incoming messages.
 */
package com.BelviZo.Sdk.Mgmt;

public interface IMgmtMessenger {
	int UnreadMsgCount();
	MgmtMsg ReadNextMsg();
	String SendMsg(String command, String content, String trackNo);
	String SendMsg(String command, String content);
	MgmtMsg SendMsgAndWaitForResponse(String command, String content, int maxWaitTimeSecs);
	MgmtMsg SendMsgAndWaitForResponse(String command, String content);
	void SendMsgRaw(String dataToSend);
}
