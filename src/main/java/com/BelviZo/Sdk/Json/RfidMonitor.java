/*
 * Listens for unsolicited RFID reports from a printer over a JSON management link.
 * SetRfidReportListening sends Alert.Set to switch both the RFID and Job reports, and
 * MsgListenerCtrlRefresh then starts or stops one background listener task depending on whether
 * the RFID flag or the job-reporting flag is on. The listener takes messages from an
 * unsolicited-only channel, turns each Alert.Rfid_Report frame's Content pairs into an RfidReport
 * for the callback, and keeps the last two messages in a queue. Dispose clears the RFID flag,
 * stops the listener and, for descriptor-built monitors, returns the link to JsonCommController.
 */
package com.BelviZo.Sdk.Json;

import com.BelviZo.Sdk.Comm.TcpConnection;
import com.BelviZo.Sdk.Mgmt.Channel;
import com.BelviZo.Sdk.Mgmt.MgmtChannelFilterType;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/// <summary> Provides services to monitor RFID reports sent
///  unsolicited by a printer.
///  </summary>
public class RfidMonitor implements IRfidMonitor,  AutoCloseable
{

    private TcpConnection _ptrComm;

    private JsonComm _mgmtComm;

    private static final int MAX_MSGS_FROM_PTR = 100;
    private Channel<String> _msgsFromPtr;

    private String _myMgmtId = "";

    /**
     * True while a listener task is meant to run; the task loop polls it, and
     * MsgListenerCtrlRefresh compares it with the OR of the two flags below.
     */
    private AtomicBoolean _mgmtMsgListening = new AtomicBoolean(false);
    private AtomicBoolean _printerJobReporting = new AtomicBoolean(false);
    private AtomicBoolean _rfidReportListening = new AtomicBoolean(false);

    /**
     * Single worker thread: a task submitted after a stop starts only once the previous task has
     * returned.
     */
    private ExecutorService _executor = Executors.newSingleThreadExecutor();
    private Future<?> _listenerTask;

    private static final int MAX_RFID_MSGS = 2;
    /**
     * Latest unsolicited messages, replaced by an empty queue whenever a listener task starts.
     */
    private ConcurrentLinkedQueue<String> _mgmtFilteredMsgs = new ConcurrentLinkedQueue<>();

    /**
     * Read by the listener thread for each report; while null, reports are parsed but not
     * delivered.
     */
    private RfidReportNotice RfidReportCallback;
    
    public RfidReportNotice GetRfidReportCallback() {
		return this.RfidReportCallback;
	}

	public void SetRfidReportCallback(RfidReportNotice callback) {
		this.RfidReportCallback = callback;
	}
	
	private void triggerCallbackForRfidReport(RfidReport report){
		if(RfidReportCallback!=null) {
			RfidReportCallback.handle(report);
        }
    }
	
	public boolean GetRfidReportListening() {
		return _rfidReportListening.get();
	}

	/**
	 * Sends Alert.Set with RFID and Job both set to the same value, waits for the reply with 3000
	 * as the timeout, then reconciles the listener. The reply is only logged, so the flag and
	 * listener follow the argument whatever the printer answered.
	 */
	public void SetRfidReportListening(boolean listening) {

	    _rfidReportListening.set(listening);

	    String enaVal = String.valueOf(listening);
	    
        // Enable or disable RFID and job reporting on the printer
      	String msgToPrinter = JsonStringBuilder.CreateMsgFrame_Json(_myMgmtId, "init", "Alert.Set", "{\"RFID\": " + enaVal + ", \"Job\": " + enaVal + "}");
      	
     	String PtrResponse = _mgmtComm.SendAndWaitForResponse(msgToPrinter, 3000);
    	    
 	    _rfidReportListening.set(listening);
 	    
		MsgListenerCtrlRefresh();

		System.out.println("Response to rfid job reporting '" + enaVal + "':\r\n '" + PtrResponse + "'");
 	}
	
	/**
	 * Acts only when the OR of job reporting and RFID listening differs from _mgmtMsgListening.
	 * Example: turning RFID on while already listening does nothing; turning RFID off with job
	 * reporting off stops the listener by disconnecting the channel and interrupting the task.
	 */
	private void MsgListenerCtrlRefresh()
    {
	   boolean requestOnOff = (_printerJobReporting.get() || _rfidReportListening.get()); 

        if (requestOnOff != _mgmtMsgListening.get()) 
        {
            _mgmtMsgListening.set(requestOnOff);

            if(_mgmtMsgListening.get()) {
                System.out.println(" RFID Report Listener Enabled");

            	// The channel is opened on the executor thread, so _msgsFromPtr stays null, or
            	// refers to an earlier task's channel, until this task runs.
            	_listenerTask = _executor.submit(() -> {

    				System.out.println(" ==>RFID Report Listener Entry");

    				// Get the filtered listener to connect now
    				_msgsFromPtr = _mgmtComm.ChannelListenerJson().ListenerChannelGetNew(
    						MAX_MSGS_FROM_PTR,
    						MgmtChannelFilterType.UNSOLICITED_MSGS_ONLY
                        );

    				_mgmtFilteredMsgs = new ConcurrentLinkedQueue<String>();

                    // Listener exists as long as the 'SetRfidReportListening(true)' reported
    				try {
                        while (_mgmtMsgListening.get() && ! Thread.currentThread().isInterrupted()) {
                            String mgmtMsg;

                            
                            mgmtMsg = _msgsFromPtr.Take();

                            String msgSignature = JsonStringTokenizer.GetKeyValue("Command",mgmtMsg);

                            switch (msgSignature)
                            {
                                case "Alert.Rfid_Report":
                                    
                                 	// The RFID flag is checked again here, so a report taken after
                                 	// listening was switched off is queued but not parsed or
                                 	// delivered.
                                 	if (_rfidReportListening.get()) 
                                 	{
                                 		// if reporting RFID, parse the message into a nice format
                                 		Map<String, String> reportAsDict = MsgParser_RfidReport(mgmtMsg);
                           	    
                                 		// A new RfidReport is built per message, so a handler may
                                 		// keep it without later reports changing it.
                                 		RfidReport rfidReport = new RfidReport();
                                 		rfidReport.RawReport = reportAsDict;
                                 		
                                 		if (RfidReportCallback!=null) {
                                 			RfidReportCallback.handle(rfidReport);
                                 		}
                                 	}
                               	  break;

                                // Job status frames are matched but do nothing beyond the queueing
                                // below.
                                case "status.job@type=\"label\"":
                            	    break;
                            }

                            // The queue is capped at MAX_RFID_MSGS (2).
                            _mgmtFilteredMsgs.add(mgmtMsg);
                            if (_mgmtFilteredMsgs.size() > MAX_RFID_MSGS) {
                              _mgmtFilteredMsgs.poll();
                            }

                            System.out.println("   Rfid Report Listener Received msg id:" + JsonStringTokenizer.GetMsgIdExpectedOnResponse_Json(mgmtMsg));

                        }
                    }
                    catch (InterruptedException e) {
                        // Restore interrupted status
                        Thread.currentThread().interrupt();
                    }
    				
    				// The task drops its own channel, also one it opened after listening was
    				// switched off.
    				_mgmtComm.ChannelListenerJson().ListenerChannelDisconnectPermanently(_msgsFromPtr);
    				System.out.println(" ==>Rfid Report Listener Exit");
            	});
            	
            }
            else if (_msgsFromPtr != null)
            {

                // While no task has opened a channel yet, this branch is skipped and only the
                // cleared flag stops the pending task once it runs.
                _mgmtComm.ChannelListenerJson().ListenerChannelDisconnectPermanently(_msgsFromPtr);

                // cancel(true) interrupts the worker, which the loop condition and the
                // InterruptedException handler both end on.
                if (_listenerTask != null && ! _listenerTask.isDone()) {
                  _listenerTask.cancel(true);
                }

                System.out.println(" Rfid Report Listener Disabled");
            }
        }
    }

    /**
     * Builds its own JsonComm over the connection; _sdkManagedComm stays false, so Dispose does
     * not release it.
     */
    public RfidMonitor(TcpConnection connection)
    {
        _ptrComm = connection;
        
        // This comm link is assumed to be fully owned by this monitor instance
        _mgmtComm = new JsonComm(_ptrComm);

        _myMgmtId = JsonStringBuilder.GetRandomObjectId_Json();
        
  
    }

    /**
     * Shares the caller's JsonComm; Dispose leaves it to its owner.
     */
    public RfidMonitor(JsonComm mgmtComm)
    {
       // This comm link is assumed to be shared, so used only when needed
 
       _mgmtComm = mgmtComm;
 
       _myMgmtId = JsonStringBuilder.GetRandomObjectId_Json();

 
    } 
    
    private boolean _sdkManagedComm = false;
    private String _managedDescriptor = "";
    
    /**
     * Gets the link from the JsonCommController singleton; Dispose releases it with the same
     * descriptor.
     */
    public RfidMonitor(String commDescriptor)
    {
 
        _sdkManagedComm = true;
        _managedDescriptor = commDescriptor;
    
        JsonCommController mgmtCtrlr = JsonCommController.Instance();
    
        _mgmtComm =  mgmtCtrlr.CreateMgmtComm(commDescriptor);
    
         _myMgmtId = JsonStringBuilder.GetRandomObjectId_Json();
   
    }
    
    /**
     * Reads Content as an element list of key/value pairs; the map becomes RfidReport.RawReport.
     */
    private Map<String, String>  MsgParser_RfidReport(String mgmtReportFrame)
    {
          //'Message' body content is one element with an array of key/val pairs
          Map<String, String> body = JsonStringTokenizer.GetKeyValuePairsFromElementList_Json("Content", mgmtReportFrame); 
          return body;
    }
    
    private void CallbackForRfidReport(RfidReport RfidReport)
	 {
	        if(RfidReportCallback != null) {
	        	RfidReportCallback.handle(RfidReport);
	        }
	 }
    
    public void Dispose() {
    	Dispose(true);
    }
    
    private boolean _disposed = false;
    /**
     * Runs once, guarded by _disposed, which is set at the end. Only the RFID flag is cleared
     * before MsgListenerCtrlRefresh, then shutdownNow interrupts the worker. The comm link is
     * released only when it came from the descriptor constructor.
     */
    protected void Dispose(boolean disposing)
    {
      if (!this._disposed)
      {
            System.out.println("Disposing " + disposing + " for " + this.getClass().getName());

            if (disposing)
            {
                // Free managed resources
                // Conditionally free the comm connection
  
                System.out.println("~Finalizing object " + this.getClass().getName());
                // Stops the listener, drops its channel and ends the executor's thread.
                _rfidReportListening.set(false);
                MsgListenerCtrlRefresh();
                _executor.shutdownNow();

                if (_sdkManagedComm)
                {
                       JsonCommController mgmtCtrlr = JsonCommController.Instance();
                       mgmtCtrlr.ReleaseMgmtComm(_managedDescriptor);
                }
            }

           this._disposed = true;
      }
    }
    
    /**
     * Disposes an instance left undisposed when it is finalized; super.finalize runs in every
     * case.
     */
    @Override
    protected void finalize() throws Throwable {
        try
        {
            if(!this._disposed)
            {
                this.close();
            }
        }
        finally
        {
            super.finalize();
        }
    }

    /**
     * Routes try-with-resources into Dispose(true).
     */
    @Override
    public void close() throws Exception {
        this.Dispose();
    }

}
