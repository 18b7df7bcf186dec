/*
 * Sends management commands over a comm obtained from the shared JsonCommController and reads
 * replies from a listener channel registered under this messenger's random id. Outgoing frames
 * carry that id and a tracking number. SendMsgAndWaitForResponse polls the channel until a message
 * with the same tracking number arrives. close hands the comm back to the controller by the link's
 * descriptor.
 */
package com.BelviZo.Sdk.Mgmt;

import com.BelviZo.Sdk.Comm.IComm;
import com.BelviZo.Sdk.Json.JsonComm;
import com.BelviZo.Sdk.Json.JsonCommController;
import com.BelviZo.Sdk.Json.JsonStringBuilder;

import java.io.Closeable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

public class Messenger implements Closeable, IMgmtMessenger {

	private boolean usingDataPort = false;
	private JsonComm _mgmtComm;
	private Channel<String> _msgsFromPtr;
	private String _myMgmtId = "";
	private String _managedDescriptor = "";
	/**
	 * Starts at 1 and is shared by all senders, so concurrent SendMsg calls get distinct tracking
	 * numbers such as "1", then "2".
	 */
	private AtomicLong _trackCount = new AtomicLong(1);

	public Messenger(IComm commToPtr, int maxInputMsgCapacity, MgmtChannelFilterType listenerType, boolean usingDataPort) {
		this.usingDataPort = usingDataPort;
		_myMgmtId = JsonStringBuilder.GetRandomObjectId_Json();
		JsonCommController mgmtCtrlr = JsonCommController.Instance();
		_mgmtComm = mgmtCtrlr.CreateMgmtComm(commToPtr);
		_managedDescriptor = commToPtr.Descriptor();
		// Registers the input channel with listenerType, using this messenger's id as the
		// solicited id.
		_msgsFromPtr = _mgmtComm.ChannelListenerJson().ListenerChannelGetNew(maxInputMsgCapacity, listenerType, _myMgmtId);
	}

	public String GetID() {
		return _myMgmtId;
	}

	public String SendMsg(String command, String content, String trackNo) {
		// A null or empty tracking number is replaced by the next counter value, which is returned
		// so the caller can match the reply.
		if (trackNo == null || trackNo.isEmpty()) {
			trackNo = NextMsgId();
		}
		// JsonComm wraps the frame itself on a data-port link.
		String msgToPrinter = JsonStringBuilder.CreateMsgFrame_Json(_myMgmtId, trackNo, command, content, "");
		_mgmtComm.Send(msgToPrinter);
		return trackNo;
	}

	public String SendMsg(String command, String content) {
		return SendMsg(command, content, "");
	}

	public MgmtMsg SendMsgAndWaitForResponse(String command, String content, int maxWaitTimeSecs) {
		// Passing null forces a generated tracking number, which is used below to pick out the
		// reply.
		String msgId = SendMsg(command, content, null);

		ExecutorService executor = Executors.newSingleThreadExecutor();
		Future<MgmtMsg> future = executor.submit(() -> {
			long endTime = System.currentTimeMillis() + maxWaitTimeSecs * 1000;
			while (System.currentTimeMillis() < endTime) {
				// Any message whose tracking number differs is taken off the channel and
				// discarded, so it is no longer available to ReadNextMsg.
				String jsonMsg = _msgsFromPtr.Poll(endTime - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
				if (jsonMsg != null) {
					MgmtMsg response = new MgmtMsg(jsonMsg);
					if (response.TrackNo.equals(msgId)) {
						return response;
					}
				}
			}
			return null;
		});

		try {
			// Returns null on timeout, interruption or failure; an interruption stays set on the
			// calling thread. A new executor is created for each call and shut down afterwards.
			return future.get(maxWaitTimeSecs, TimeUnit.SECONDS);
		} catch (InterruptedException | ExecutionException | TimeoutException e) {
			if (e instanceof InterruptedException) {
				Thread.currentThread().interrupt();
			}
			future.cancel(true);
			return null;
		} finally {
			executor.shutdownNow();
		}
	}

	public MgmtMsg SendMsgAndWaitForResponse(String command, String content) {
		return SendMsgAndWaitForResponse(command, content, 6);
	}

	public void SendMsgRaw(String dataToSend) {
		_mgmtComm.Send(dataToSend);
	}

	public int UnreadMsgCount() {
		return _msgsFromPtr.Size();
	}

	public MgmtMsg ReadNextMsg() {
		try {
			// Blocks until a message is available; on interruption it returns null.
			String jsonMsg = _msgsFromPtr.Take();
			return new MgmtMsg(jsonMsg);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt(); // Restore interrupted status
			return null;
		}
	}

	private String NextMsgId() {
		return String.valueOf(_trackCount.getAndIncrement());
	}

	@Override
	public void close() {
		if (_mgmtComm != null) {
			JsonCommController.Instance().ReleaseMgmtComm(_managedDescriptor);
		}
	}
}
