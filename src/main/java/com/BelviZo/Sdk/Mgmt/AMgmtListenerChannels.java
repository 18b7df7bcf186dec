/*
 * Fans each deposited message out to listener channels according to the filter each channel was
 * registered with. Channels are kept in three lists (all, unsolicited, any solicited) and in a
 * table keyed by solicited id. The connect methods add to these, disconnect removes from all of
 * them, and ListenerMsgDeposit picks the targets from the message's id. A one-permit semaphore
 * guards all four collections; it is not reentrant, so code holding it must not call a method that
 * acquires it.
 */
package com.BelviZo.Sdk.Mgmt;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

public abstract class AMgmtListenerChannels<T> implements IMgmtMsgListenerChannels<T>{

	/**
	 * Private helpers that do not acquire the permit expect their caller to hold it.
	 */
	private final Semaphore _semaphoreListeners = new Semaphore(1);
	private final List<Channel<T>> _msgListeners_AllMsgs = new ArrayList<>();
	private final List<Channel<T>> _msgListeners_Unsolicited = new ArrayList<>();
	private final List<Channel<T>> _msgListeners_AnySolicited = new ArrayList<>();
	/**
	 * No key keeps an empty list after a removal.
	 */
	private final Map<String, List<Channel<T>>> _mySolicitedListenerTable = new HashMap<>();

	@Override
    public void ListenerChannelDisconnect(Channel<T> chnlToRemove) {
        try {
            _semaphoreListeners.acquire();
            try {
                RemoveListenerFromList(_msgListeners_AllMsgs, chnlToRemove);
                RemoveListenerFromList(_msgListeners_Unsolicited, chnlToRemove);
                RemoveListenerFromList(_msgListeners_AnySolicited, chnlToRemove);
                MySolicitedChannelList_Remove(chnlToRemove);
            } finally {
                _semaphoreListeners.release();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt(); // Restore interrupted status
        }
    }

	@Override
	public void ListenerChannelDisconnectPermanently(Channel<T> chnlToRemove) {
	    ListenerChannelDisconnect(chnlToRemove);
	    // Waits, ignoring interrupts, until the permit is free again and returns it at once, so
	    // this step cannot be cut short the way the removal can.
	    _semaphoreListeners.acquireUninterruptibly();
	    _semaphoreListeners.release();
	}

	@Override
	public Channel<T> ListenerChannelGetNew(int capacity, MgmtChannelFilterType chnlType, String solicitedMsgId) {
	    // A full channel later drops deposits instead of blocking the depositor.
	    Channel<T> newChnl = new Channel<>(capacity);
	    if (AddListenerChannel(newChnl, chnlType, solicitedMsgId)) {
	        return newChnl;
	    }
	    return null;
	}

	@Override
	public Channel<T> ListenerChannelGetNew(int capacity, MgmtChannelFilterType chnlType) {
	    Channel<T> newChnl = new Channel<>(capacity);
	    if (AddListenerChannel(newChnl, chnlType, "")) { // Provide an empty string for solicitedMsgId
	        return newChnl;
	    }
	    return null;
	}

	@Override
	public void ListenerChannelConnect(Channel<T> chnlToReconnect, MgmtChannelFilterType chnlType, String solicitedMsgId) {
	    // Messages already queued in a reconnected channel are kept; registering it where it
	    // already is has no effect.
	    AddListenerChannel(chnlToReconnect, chnlType, solicitedMsgId);
	}

	@Override
	public void ListenerChannelConnect(Channel<T> chnlToReconnect, MgmtChannelFilterType chnlType) {
	    AddListenerChannel(chnlToReconnect, chnlType, "");
	}

	private boolean AddListenerChannel(Channel<T> chnlToAdd, MgmtChannelFilterType chnlType, String solicitedMsgId) {
	    // The finally returns the permit even if a null chnlType makes the switch throw.
	    _semaphoreListeners.acquireUninterruptibly();
	    try {
	        switch (chnlType) {
	            // Two registrations: one for messages carrying this id and one for messages with
	            // no id.
	            case MY_SOLICITED_AND_UNSOLICITED_MSGS:
	                MySolicitedChannelList_Add(solicitedMsgId, chnlToAdd);
	                AddListenerToList(_msgListeners_Unsolicited, chnlToAdd);
	                break;
	            case MY_SOLICITED_MSGS_ONLY:
	                MySolicitedChannelList_Add(solicitedMsgId, chnlToAdd);
	                break;
	            // The id is ignored for this and the next two cases.
	            case ANY_SOLICITED_MSGS_ONLY:
	                AddListenerToList(_msgListeners_AnySolicited, chnlToAdd);
	                break;
	            case UNSOLICITED_MSGS_ONLY:
	                AddListenerToList(_msgListeners_Unsolicited, chnlToAdd);
	                break;
	            case ALL_MSGS:
	                AddListenerToList(_msgListeners_AllMsgs, chnlToAdd);
	                break;
	            default:
	                break;
	        }
	    } finally {
	        _semaphoreListeners.release();
	    }
	    return true;
	}

	private void RemoveListenerFromList(List<Channel<T>> listenerList, Channel<T> chnlToRemove) {
		listenerList.remove(chnlToRemove);
	}

	/**
	 * Channel does not override equals, so duplicates are detected by identity.
	 */
	private void AddListenerToList(List<Channel<T>> listenerList, Channel<T> chnlToAdd) {
	    if (listenerList.contains(chnlToAdd)) {
	        System.out.println("Ignoring add listener request. Listener channel already in listener list.");
	    } else {
	        listenerList.add(chnlToAdd);
	    }
	}

	private List<Channel<T>> MySolicitedChannelList(String solicitedMsgId) {
		// An unknown id yields a fresh empty list that is not stored, so depositing for it reaches
		// no channel and the table does not grow. The table is read under the permit.
		_semaphoreListeners.acquireUninterruptibly();
		try {
			return _mySolicitedListenerTable.getOrDefault(solicitedMsgId, new ArrayList<>());
		} finally {
			_semaphoreListeners.release();
		}
	}

	/**
	 * Runs under the caller's permit; the id's list is created on first use, and a second add of
	 * the same channel is ignored.
	 */
	private void MySolicitedChannelList_Add(String solicitedMsgId, Channel<T> chnlToAdd) {
	    List<Channel<T>> solicitedChnlList = _mySolicitedListenerTable.computeIfAbsent(solicitedMsgId, k -> new ArrayList<>());
	    if (!solicitedChnlList.contains(chnlToAdd)) {
	        solicitedChnlList.add(chnlToAdd);
	        System.out.println("Added listener for solicitedId '" + solicitedMsgId + "'. " + solicitedChnlList.size() + " listeners now.");
	    } else {
	        System.out.println("Ignoring add request. Listener channel for solicitedId '" + solicitedMsgId + "' already in listener table.");
	    }
	}

	private void MySolicitedChannelList_Remove(Channel<T> chnlToRemove) {
	    // Every id's list is checked, since one channel can be registered under several ids;
	    // emptied entries are dropped.
	    _mySolicitedListenerTable.entrySet().removeIf(entry -> {
	        boolean removed = entry.getValue().remove(chnlToRemove);
	        if (removed) {
	            System.out.println("Removed channel for solicitedId '" + entry.getKey() + "'.");
	        }
	        return entry.getValue().isEmpty(); // Remove entry if list is empty
	    });
	}

	private Map.Entry<String, List<Channel<T>>> mySolicitedListWithChannel(Channel<T> chnlToSearch) {
	    for (Map.Entry<String, List<Channel<T>>> entry : _mySolicitedListenerTable.entrySet()) {
	        if (entry.getValue().contains(chnlToSearch)) {
	            return entry;
	        }
	    }
	    return new AbstractMap.SimpleEntry<>("", new ArrayList<>());
	}

	private String SolicitedChnlKey(Channel<T> chnlToLookFor) {
	    for (Map.Entry<String, List<Channel<T>>> entry : _mySolicitedListenerTable.entrySet()) {
	        if (entry.getValue().contains(chnlToLookFor)) {
	            return entry.getKey();
	        }
	    }
	    return null;
	}

	/**
	 * Example: id 'abc' reaches the all-messages list, then the table's channels for 'abc', then
	 * the any-solicited list; a null or empty id reaches only the all-messages and unsolicited
	 * lists. Each step takes the permit on its own, so registrations can change in between, and a
	 * channel in two matching lists gets two copies.
	 */
	public void ListenerMsgDeposit(T msgToDeposit, String solicitedMsgId) {
	    AddToMsgList(msgToDeposit, _msgListeners_AllMsgs);
	    if (solicitedMsgId == null || solicitedMsgId.isEmpty()) {
	        AddToMsgList(msgToDeposit, _msgListeners_Unsolicited);
	    } else {
	        AddToMsgList(msgToDeposit, MySolicitedChannelList(solicitedMsgId));
	        AddToMsgList(msgToDeposit, _msgListeners_AnySolicited);
	    }
	}

	private void AddToMsgList(T msgToDeposit, List<Channel<T>> listenerList) {
	    _semaphoreListeners.acquireUninterruptibly();
	    try {
	        for (Channel<T> listener : listenerList) {
	            // Offer does not block; a full channel loses this message while the rest still get
	            // it.
	            listener.Offer(msgToDeposit);
	        }
	    } finally {
	        _semaphoreListeners.release();
	    }
	}
}
