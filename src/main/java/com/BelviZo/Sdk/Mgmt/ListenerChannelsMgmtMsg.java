/*
 * Listener channel registry whose messages are parsed MgmtMsg objects.
 */
package com.BelviZo.Sdk.Mgmt;

public class ListenerChannelsMgmtMsg extends AMgmtListenerChannels<MgmtMsg> {

}
