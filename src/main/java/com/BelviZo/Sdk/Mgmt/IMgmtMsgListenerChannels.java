/*
 * Contract for registering listener channels under a filter type and optional solicited id,
 * reconnecting an existing channel, and removing a channel from every registration; the getters
 * return a new channel of the given capacity.
 */
package com.BelviZo.Sdk.Mgmt;

public interface IMgmtMsgListenerChannels<T> {
	void ListenerChannelDisconnect(Channel<T> chnlToRemove);
	void ListenerChannelDisconnectPermanently(Channel<T> chnlToRemove);
	
	Channel<T> ListenerChannelGetNew(int capacity, MgmtChannelFilterType chnlType, String solicitedMsgId);
	
	Channel<T> ListenerChannelGetNew(int capacity, MgmtChannelFilterType chnlType);
	void ListenerChannelConnect(Channel<T> chnlToReconnect, MgmtChannelFilterType chnlType, String solicitedMsgId);
	void ListenerChannelConnect(Channel<T> chnlToReconnect, MgmtChannelFilterType chnlType);
}
