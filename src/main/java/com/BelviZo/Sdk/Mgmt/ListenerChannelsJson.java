/*
 * Listener channel registry whose messages are raw JSON strings.
 */
package com.BelviZo.Sdk.Mgmt;

public class ListenerChannelsJson extends AMgmtListenerChannels<String> {

}
