/*
 * Watches a printer over a JSON management link and also answers on-demand status queries. Each
 * Set*Listening call sends an Alert.Set frame that switches one report type on the printer and
 * records a flag. MsgListenerCtrlRefresh then starts or stops one background listener task,
 * depending on whether any of the three flags is on. The listener reads unsolicited messages from
 * a channel, decodes Alert.Fault, Alert.Display and Alert.Engine frames, and passes the results to
 * whichever callbacks are set. GetPrinterInfo, GetEngineStatus and GetFaultStatus are blocking
 * request/response calls on the same link, and Dispose stops the listener and, for
 * descriptor-built monitors, returns the link to JsonCommController.
 */
package com.BelviZo.Sdk.Json;

import com.BelviZo.Sdk.Comm.TcpConnection;
import com.BelviZo.Sdk.Mgmt.Channel;
import com.BelviZo.Sdk.Mgmt.MgmtChannelFilterType;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/// <summary> Provides services to monitor a printer.  This includes 
///  alert, display and engine status reporting as well as
///  printer info and status requests.
///  </summary>
public class PrinterMonitor implements IPrinterMonitor, AutoCloseable
{

    /**
     * Set only by the TcpConnection constructor, where it backs a JsonComm that this monitor
     * creates itself.
     */
    private TcpConnection _ptrComm;

    /**
     * The link that every request and the listener's channel go through; each of the three
     * constructors sets it.
     */
    private JsonComm _mgmtComm;

    /**
     * Passed as the size argument when the listener task opens its channel.
     */
    private static final int MAX_MSGS_FROM_PTR = 100;
    private Channel<String> _msgsFromPtr;

    /**
     * Random object id made in each constructor and used as the frame id of the Alert.Set frames;
     * the info and status queries use a fresh random id per request instead.
     */
    private String _myMgmtId = "";

    /**
     * True while a listener task is meant to run; the task's loop checks it on each pass, and
     * MsgListenerCtrlRefresh compares it with the three feature flags below to detect a change.
     */
    private AtomicBoolean _mgmtMsgListening = new AtomicBoolean(false);
    private AtomicBoolean _alertStatusListening = new AtomicBoolean(false);
    private AtomicBoolean _displayStatusListening = new AtomicBoolean(false);
    private AtomicBoolean _engineStatusListening = new AtomicBoolean(false);

    /**
     * One worker thread, so listener tasks run one after another: a task submitted on a re-enable
     * starts only after the previous task has returned.
     */
    private ExecutorService _executor = Executors.newSingleThreadExecutor();
    private Future<?> _listenerTask;

    private static final int MAX_STATUS_MSGS = 2;
    /**
     * Holds the latest unsolicited messages; each new listener task replaces it with an empty
     * queue.
     */
    private ConcurrentLinkedQueue<String> _mgmtFilteredMsgs = new ConcurrentLinkedQueue<>();

    /**
     * Read by the listener thread each time an Alert.Fault message arrives; while null, faults are
     * still decoded and queued but not reported.
     */
    private AlertStatusNotice AlertStatusCallback;
    
    public AlertStatusNotice GetAlertStatusCallback() {
		return this.AlertStatusCallback;
	}

	public void SetAlertStatusCallback(AlertStatusNotice callback) {
		this.AlertStatusCallback = callback;
	}
	
	private DisplayStatusNotice DisplayStatusCallback;
	
	public DisplayStatusNotice GetDisplayStatusCallback() {
		return this.DisplayStatusCallback;
	}

	public void SetDisplayStatusCallback(DisplayStatusNotice callback) {
		this.DisplayStatusCallback = callback;
	}
	
	private EngineStatusNotice EngineStatusCallback;
	
	public EngineStatusNotice GetEngineStatusCallback() {
		return this.EngineStatusCallback;
	}

	public void SetEngineStatusCallback(EngineStatusNotice callback) {
		this.EngineStatusCallback = callback;
	}
	
	/**
	 * Each forwarder does nothing when its callback is null.
	 */
	private void triggerCallbackForAlertStatus(String[] alert){
		if(AlertStatusCallback!=null) {
			AlertStatusCallback.handle(alert);
        }
    }
	
	private void triggerCallbackForDisplayStatus(String[] newDisplayText) {
		if (DisplayStatusCallback != null) {
			DisplayStatusCallback.handle(newDisplayText);
		}
		
	}
	
	private void triggerCallbackForEngineStatus(String engineState){
	    if (EngineStatusCallback!=null) {
	        EngineStatusCallback.handle(engineState);
	    }
	}

	

	public boolean GetAlertStatusListening() {
		return _alertStatusListening.get();
	}

	/**
	 * Sends Alert.Set with {"Fault": true|false}, waits for the reply, then reconciles the
	 * listener. The flag is written before and again after the send, but the listener only changes
	 * in MsgListenerCtrlRefresh, which runs after the reply or timeout. Example: listening=true
	 * with display and engine off switches the listener from off to on.
	 */
	public void SetAlertStatusListening(boolean listening) {

	    _alertStatusListening.set(listening);

	    String enaVal = String.valueOf(listening);
	    
	    // Don't turn on listener until we first send to printer
	    //    to reset this value on printer
        
     	String msgToPrinter = JsonStringBuilder.CreateMsgFrame_Json(_myMgmtId, "init", "Alert.Set", "{\"Fault\": " + enaVal + "}");
     	
     	// Blocks for the printer's reply with 3000 as the timeout argument; the reply is only
     	// logged, so the flag and listener follow the argument whatever the printer answered.
     	String PtrResponse = _mgmtComm.SendAndWaitForResponse(msgToPrinter, 3000);
	    
 	    _alertStatusListening.set(listening);
		MsgListenerCtrlRefresh();

		System.out.println("Response to alert status reporting '" + enaVal + "':\r\n '" + PtrResponse + "'");

 	}
	
	public boolean GetDisplayStatusListening() {
		return _displayStatusListening.get();
	}

	/**
	 * Same sequence as SetAlertStatusListening, with Display as the Alert.Set content key.
	 */
	public void SetDisplayStatusListening(boolean listening) {

	    _displayStatusListening.set(listening);

	    String enaVal = String.valueOf(listening);
	    
	    // Don't turn on listener until we first send to printer
	    //    to reset this value on printer        
     	String msgToPrinter = JsonStringBuilder.CreateMsgFrame_Json(_myMgmtId, "init", "Alert.Set", "{\"Display\": " + enaVal + "}");
     	
     	String PtrResponse = _mgmtComm.SendAndWaitForResponse(msgToPrinter, 3000);
    	    
 	    _displayStatusListening.set(listening);
		MsgListenerCtrlRefresh();

		System.out.println("Response to display status reporting '" + enaVal + "':\r\n '" + PtrResponse + "'");
 	}
	
	public boolean GetEngineStatusListening() {
		return _engineStatusListening.get();
	}

	/**
	 * Same sequence again with the Engine key; the matching reports arrive as Alert.Engine frames.
	 */
	public void SetEngineStatusListening(boolean listening) {

	    _engineStatusListening.set(listening);

	    String enaVal = String.valueOf(listening);
	    
	    // Don't turn on listener until we first send to printer
	    //    to reset this value on printer        
     	String msgToPrinter = JsonStringBuilder.CreateMsgFrame_Json(_myMgmtId, "init", "Alert.Set", "{\"Engine\": " + enaVal + "}");
     	
     	String PtrResponse = _mgmtComm.SendAndWaitForResponse(msgToPrinter, 3000);
    	    
  	    _engineStatusListening.set(listening);
 		MsgListenerCtrlRefresh();

 		System.out.println("Response to engine status reporting '" + enaVal + "':\r\n '" + PtrResponse + "'");
	}
	
	
	
	/**
	 * Acts only on a change of the combined state: the OR of the three feature flags is compared
	 * with _mgmtMsgListening. Example: with alert already on, switching display on gives true
	 * against true, so nothing happens; turning both off later gives false against true and stops
	 * the listener. Starting submits a task that opens its own channel; stopping disconnects the
	 * channel and interrupts the task.
	 */
	private void MsgListenerCtrlRefresh()
    {
 	   boolean requestOnOff = (_engineStatusListening.get() || _displayStatusListening.get() || _alertStatusListening.get()); 

        if (requestOnOff != _mgmtMsgListening.get()) 
        {
            _mgmtMsgListening.set(requestOnOff);

            if(_mgmtMsgListening.get()) {
                System.out.println(" Printer Monitor Listener Enabled");

             	// The channel is opened inside the task on the executor thread, so _msgsFromPtr is
             	// null, or still refers to an earlier task's channel, until this task has run that
             	// far.
             	_listenerTask = _executor.submit(() -> {

    				System.out.println(" ==>Printer Monitor Listener Entry");

    				// Get the filtered listener to connect now
    				_msgsFromPtr = _mgmtComm.ChannelListenerJson().ListenerChannelGetNew(
    						MAX_MSGS_FROM_PTR,
    						MgmtChannelFilterType.UNSOLICITED_MSGS_ONLY
                        );
    				
    				_mgmtFilteredMsgs = new ConcurrentLinkedQueue<String>();

                    // Listener exists as long as status listening is enabled
    				try {
                        // An interrupt that surfaces as InterruptedException from the loop body
                        // ends the loop through the handler below rather than through this
                        // condition.
                        while (_mgmtMsgListening.get() && ! Thread.currentThread().isInterrupted()) {
                            String mgmtMsg;

                            mgmtMsg = _msgsFromPtr.Take();

                            String msgSignature = JsonStringTokenizer.GetKeyValue("Command",mgmtMsg);

                            // Only the three alert commands are decoded; any other command passes
                            // through the switch untouched but is still queued and logged below.
                            switch (msgSignature)
                            {
                                case "Alert.Fault":
                                      // AlertStatusCallback scenario  
                   					  alertText[0] = JsonStringTokenizer.GetKeyValueAtPath("Content.FaultNum", mgmtMsg);
                                      
                                      // Fault numbers are looked up as int keys: Content.FaultNum
                                      // "2001" parses to 2001 and yields ["2001", "Paper Out"]; an
                                      // unlisted number yields "" as its text plus a log line.
                                      int key = Integer.parseInt(alertText[0]);
                  					  String value = alertLUT.get(key); 
                  					  if (value != null) {
                  						  alertText[1] = value;
                  					  }
                  					  else {
                  						alertText[1] = "";
                  						System.out.println("Unsolicited alert: alertLUT dictionary does not contain entry for key " + alertText[0] + ".");
                                      }
                  					  if(AlertStatusCallback != null) {
                      					  AlertStatusCallback.handle(alertText);
                                      }
                				      break;
                                // A line absent from the message keeps its previous value, so a
                                // frame carrying only Line2 reports the old Line1 next to the new
                                // Line2.
                                case "Alert.Display":
                                    // DisplayStatusCallback scenario
                                    if (JsonStringTokenizer.HasKeyAtPath("Content.Line1", mgmtMsg)) {
                                        displayText[0] = JsonStringTokenizer.GetKeyValueAtPath("Content.Line1", mgmtMsg);
                                    }
                                    if (JsonStringTokenizer.HasKeyAtPath("Content.Line2", mgmtMsg)) {
                                        displayText[1] = JsonStringTokenizer.GetKeyValueAtPath("Content.Line2", mgmtMsg);
                                    }
                                    if(DisplayStatusCallback != null) {
                                    	DisplayStatusCallback.handle(displayText);
                                    }
                                  	break;
                                // The engine state is handed on as the raw Content.Engine value,
                                // with no lookup.
                                case "Alert.Engine":
                                    // EngineStatusCallback scenario
                                	String newEngineState = JsonStringTokenizer.GetKeyValueAtPath("Content.Engine", mgmtMsg);
                                	if (EngineStatusCallback != null) {
                                		EngineStatusCallback.handle(newEngineState);
                                	}
                                	break;
                            }

                            // Every unsolicited message is queued, recognised or not; the size
                            // check caps the queue at MAX_STATUS_MSGS (2).
                            _mgmtFilteredMsgs.add(mgmtMsg);
                            if (_mgmtFilteredMsgs.size() > MAX_STATUS_MSGS)
                            {
                            	_mgmtFilteredMsgs.poll();
                            }

                            System.out.println("   Printer Monitor Listener Received msg id: " + JsonStringTokenizer.GetMsgId_Json(mgmtMsg));
                            // Report generated to callback after report recognized above  
                        }
    				}
    	               catch (InterruptedException e) {
                           // Restore interrupted status
                           Thread.currentThread().interrupt();
                       }
    	               
    				// The task drops its own channel, also one it opened after listening was
    				// switched off.
    				_mgmtComm.ChannelListenerJson().ListenerChannelDisconnectPermanently(_msgsFromPtr);
    				System.out.println(" ==>Printer Monitor Listener Exit");
              });

            }
            else if (_msgsFromPtr != null)
            {
                // While _msgsFromPtr is still null, this branch is skipped and stopping only
                // clears the flag; the pending task then opens and drops its own channel when it
                // runs.
                _mgmtComm.ChannelListenerJson().ListenerChannelDisconnectPermanently(_msgsFromPtr);

                if (_listenerTask != null && ! _listenerTask.isDone()) {
                  // cancel(true) interrupts the worker thread, which the loop condition and the
                  // InterruptedException handler both end on.
                  _listenerTask.cancel(true);
                }
                System.out.println(" Printer Monitor Listener Disabled");
            }
        }
    }
	
	
    /**
     * Builds its own JsonComm over the given connection; _sdkManagedComm stays false, so Dispose
     * does not release it.
     */
    public PrinterMonitor(TcpConnection connection)
    {
        _ptrComm = connection;
        
        // This comm link is assumed to be fully owned by this monitor instance
        _mgmtComm = new JsonComm(_ptrComm);

        _myMgmtId = JsonStringBuilder.GetRandomObjectId_Json();
        
    }
 
    
    /**
     * Uses the supplied JsonComm as is; Dispose leaves it to its owner.
     */
    public PrinterMonitor(JsonComm mgmtComm)
    {
        
        // This comm link is assumed to be shared, so used only when needed
 
        _mgmtComm = mgmtComm;

        _myMgmtId = JsonStringBuilder.GetRandomObjectId_Json();

    
    }
    
    /**
     * True only for the descriptor constructor; Dispose then releases the link from
     * JsonCommController by _managedDescriptor.
     */
    private boolean _sdkManagedComm = false;
    private String _managedDescriptor = "";
    
    /**
     * Gets the link from the JsonCommController singleton by descriptor; Dispose later passes the
     * same descriptor to ReleaseMgmtComm.
     */
    public PrinterMonitor(String commDescriptor)
    {
 
       _sdkManagedComm = true;
       _managedDescriptor = commDescriptor;
   
       JsonCommController mgmtCtrlr = JsonCommController.Instance();
   
        _mgmtComm =  mgmtCtrlr.CreateMgmtComm(commDescriptor);
   
        _myMgmtId = JsonStringBuilder.GetRandomObjectId_Json();
 
    }
 
    private void CallbackForAlertStatus(String[] alertText)
	 {
	        if(AlertStatusCallback != null) {
	        	AlertStatusCallback.handle(alertText);
	        }
	
	 }
	 
	 private void CallbackForDisplayStatus(String[] panelText)
	 {
	        if(DisplayStatusCallback != null) {
	        	DisplayStatusCallback.handle(panelText);
	        }

	 }

	 
	 private void CallbackForEngineStatus(String newEngineState)
	 {
	        if(EngineStatusCallback != null) {
	        	EngineStatusCallback.handle(newEngineState);
	        }
	 }


	private String[] displayText = new String[] { "", "" };
    private String[] alertText = new String[] { "", "" };

    /**
     * Sends Sys.Info and stores the pairs from the reply's Content element list as the
     * PrinterInfo's raw info.
     */
    public PrinterInfo GetPrinterInfo()
    {
	    PrinterInfo ptrInfo = new PrinterInfo();

		// -- Get printer info --

		String msgToPrinter = JsonStringBuilder.CreateMsgFrame_Json(JsonStringBuilder.GetRandomId_Json(),"init","Sys.Info");

		String PtrResponse = _mgmtComm.SendAndWaitForResponse(msgToPrinter, 3000);

		// Save data
		ptrInfo.SetRawInfo(MsgParser_PrinterInfo(PtrResponse));

		System.out.println(" Response to printer info request: \r\n  '" + PtrResponse + "'");
 
	    return ptrInfo;
    }

	/**
	 * Asks Sys.Status for Engine only and returns Content.Engine from the reply, or "" when that
	 * value is null or empty.
	 */
	public String GetEngineStatus() {
		String msgToPrinter = JsonStringBuilder.CreateMsgFrame_Json(JsonStringBuilder.GetRandomId_Json(),"init","Sys.Status", "{\"Engine\": null}");
		String PtrResponse = _mgmtComm.SendAndWaitForResponse(msgToPrinter, 3000);
		String newEngineState = "";
		String engineState = JsonStringTokenizer.GetKeyValueAtPath("Content.Engine", PtrResponse);
		if(engineState == null || engineState.isEmpty()) {
		} else {
			newEngineState = engineState;
		}
		System.out.println(" Response to engine status request: \r\n  '" + PtrResponse + "'");
		return newEngineState;
	}
	
	/**
	 * Returns [faultNum, text]. Both are "" when the reply has no FaultNum; the text comes from
	 * alertLUT when the number is listed, and stays "" with a log line otherwise. Example:
	 * FaultNum "2418" gives ["2418", "Print Head Open"].
	 */
	public String[] GetFaultStatus() {
		String msgToPrinter = JsonStringBuilder.CreateMsgFrame_Json(JsonStringBuilder.GetRandomId_Json(),"init","Sys.Status", "{\"FaultNum\": null}");
		String PtrResponse = _mgmtComm.SendAndWaitForResponse(msgToPrinter, 3000);
		String[] newFaultStatus = new String[] { "", "" };
		String faultNum = JsonStringTokenizer.GetKeyValueAtPath("Content.FaultNum", PtrResponse);
		if(faultNum == null || faultNum.isEmpty()) {
		} else {
			newFaultStatus[0] = faultNum;
			
            // FAULT scenario
			 int key = Integer.parseInt(newFaultStatus[0]);
			 String value = alertLUT.get(key); 
			 if (value != null) {
				   newFaultStatus[1] = value;
			 }
			 else {
				System.out.println("Solicited alert: alertLUT dictionary does not contain entry for key " + newFaultStatus[0] + ".");
			 }
		}
		System.out.println(" Response to fault status request: \r\n  '" + PtrResponse + "'");
		return newFaultStatus;
	}
	
	

    
    /**
     * Returns the key/value pairs of the frame's Content element list, as produced by the
     * tokenizer.
     */
    private Map<String, String>  MsgParser_PrinterInfo(String mgmtReportFrame)
    {
         Map<String, String> body = JsonStringTokenizer.GetKeyValuePairsFromElementList_Json("Content", mgmtReportFrame); 
         return body;
    }
    
    
    public void Dispose() {
    	Dispose(true);
    }
    
    private boolean _disposed = false;
    /**
     * Runs its body once; _disposed is set at the end, so repeat calls only return. The order is:
     * cancel the task, clear the three flags, let MsgListenerCtrlRefresh disconnect the channel,
     * then shut the executor down. With disposing false, only _disposed is set.
     */
    protected void Dispose(boolean disposing)
    {
      if (!this._disposed)
      {
    	    System.out.println("Disposing " + disposing + " for " + this.getClass().getName());

    	    if (disposing) 
            {
                if(_listenerTask != null) {
                    _listenerTask.cancel(true);
                }
                // Drops the listener's channel and ends the executor's thread.
                _alertStatusListening.set(false);
                _displayStatusListening.set(false);
                _engineStatusListening.set(false);
                MsgListenerCtrlRefresh();
                _executor.shutdownNow();

                // Free managed resources

    	    	System.out.println("~Finalizing object " + this.getClass().getName());
                
                // Conditionally free the comm connection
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
     * Closes an instance that was never disposed when it is finalized; super.finalize runs in
     * every case.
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
     * Routes try-with-resources into Dispose(true), the same path as the public Dispose.
     */
    @Override
    public void close() throws Exception {
        this.Dispose();
    }
    
    /**
     * Maps fault number to display text, built as an anonymous HashMap subclass by double-brace
     * initialisation; 2301 and 2407 share one text. Both the listener and GetFaultStatus read it.
     */
    private Map<Integer, String> alertLUT = new HashMap<Integer, String>() {{
	    put(0, "No Fault");
	    put(2001, "Paper Out");
	    put(2002, "Paper Jam");
	    put(2301, "Barcode Fails Specification");
	    put(2407, "Barcode Fails Specification");
	    put(2418, "Print Head Open");
    }};



}
