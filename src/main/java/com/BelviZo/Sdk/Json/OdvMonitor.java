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

public class OdvMonitor implements IOdvMonitor, AutoCloseable {
    
    private TcpConnection _ptrComm;
    private JsonComm _mgmtComm;

    private static final int MAX_MSGS_FROM_PTR = 100;
    private Channel<String> _msgsFromPtr;
    
    private String _myMgmtId = "";
    
    /**
     * True while the listener task is meant to run. It is derived from the two flags below.
     */
    private AtomicBoolean _mgmtMsgListening = new AtomicBoolean(false);
    private AtomicBoolean _printerJobReporting = new AtomicBoolean(false);
    private AtomicBoolean _odvReportListening = new AtomicBoolean(false);
    
    private ExecutorService _executor = Executors.newSingleThreadExecutor();
    private Future<?> _listenerTask;
    
    /**
     * Only the two most recent messages are kept.
     */
    private static final int MAX_ODV_MSGS = 2;
    private ConcurrentLinkedQueue<String> _mgmtFilteredMsgs = new ConcurrentLinkedQueue<String>();
    
    private OdvReportNotice OdvReportCallback;
    public OdvReportNotice GetOdvReportCallback() { return OdvReportCallback; }
  
    public void SetOdvReportCallback(OdvReportNotice callback) { OdvReportCallback = callback; }

    private void triggerCallbackForOdvReport(OdvReport report) {
        if (OdvReportCallback != null) {
            OdvReportCallback.handle(report);
        }
    }
    
    public boolean GetOdvReportListening() { return _odvReportListening.get(); }

    /**
     * Blocks for up to 3000 ms waiting for the printer reply before the listener is started or
     * stopped.
     */
    public void SetOdvReportListening(boolean listening) {
        _odvReportListening.set(listening);
        
        String enaVal = String.valueOf(listening);
        
       String msgToPrinter = JsonStringBuilder.CreateMsgFrame_Json(_myMgmtId, "init", "Alert.Set",
               "{\"ODV\": " + enaVal + ", \"Job\": " + enaVal + "}");
       
       
       String PtrResponse = _mgmtComm.SendAndWaitForResponse(msgToPrinter, 3000);

        _odvReportListening.set(listening);
        MsgListenerCtrlRefresh();

        System.out.println("Response to odv job reporting '"+ enaVal + "':\r\n '" + PtrResponse + "'");
    }
    
    private void MsgListenerCtrlRefresh() {
        // The listener runs while either reporting flag is set. Acting only on a change keeps
        // repeated calls from starting a second task.
        boolean requestOnOff = _printerJobReporting.get() || _odvReportListening.get();
        
        if (requestOnOff != _mgmtMsgListening.get()) {
            
            _mgmtMsgListening.set(requestOnOff);
            
            if (_mgmtMsgListening.get()) {
                System.out.println(" ODV Report Listener Enabled");
                // The single-thread executor runs one listener at a time. A new task waits behind
                // an earlier one that is still running.
                _listenerTask = _executor.submit(() -> {
                    System.out.println(" ==>ODV Report Listener Entry");
                    // The channel holds up to 100 messages and receives only unsolicited ones.
                    _msgsFromPtr = _mgmtComm.ChannelListenerJson().ListenerChannelGetNew(MAX_MSGS_FROM_PTR, MgmtChannelFilterType.UNSOLICITED_MSGS_ONLY);
                    _mgmtFilteredMsgs = new ConcurrentLinkedQueue<>();  

                    try {
                        while (_mgmtMsgListening.get() && !Thread.currentThread().isInterrupted()) {
                            // Take blocks until a message arrives, so the loop condition is
                            // rechecked only between messages.
                            String mgmtMsg = _msgsFromPtr.Take();
                            
                            String msgSignature = JsonStringTokenizer.GetKeyValue("Command", mgmtMsg);                            
                            // raw message processing
                            if ("Alert.ODV_Report".equals(msgSignature) && _odvReportListening.get()) {
                                Map<String, String> reportAsDict = MsgParser_OdvReport(mgmtMsg);
                                OdvReport odvReport = new OdvReport();
                                odvReport.RawReport = reportAsDict;
                                
                                if (OdvReportCallback != null) {
                                  OdvReportCallback.handle(odvReport);
                                }
                            }    
                            
                            // Every message is queued and then trimmed, so at most MAX_ODV_MSGS
                            // are kept.
                            _mgmtFilteredMsgs.add(mgmtMsg);
                            if (_mgmtFilteredMsgs.size() > MAX_ODV_MSGS) {
                                _mgmtFilteredMsgs.poll();
                            }
                            
                            System.out.println("   ODV Report Listener Received msg id:"+JsonStringTokenizer.GetMsgIdExpectedOnResponse_Json(mgmtMsg));
                            
                        }
                    } catch (InterruptedException e) {
                       // Restores the interrupt flag so the loop condition sees it and the task
                       // exits.
                       Thread.currentThread().interrupt();
                    }
                    
                   // The task drops its own channel, also one it opened after listening was
                   // switched off.
                   _mgmtComm.ChannelListenerJson().ListenerChannelDisconnectPermanently(_msgsFromPtr);
                   System.out.println(" ==>ODV Report Listener Exit");
                    
                });
            } else {
                if (_msgsFromPtr != null) {
                    _mgmtComm.ChannelListenerJson().ListenerChannelDisconnectPermanently(_msgsFromPtr);
                    
                    if (_listenerTask != null && !_listenerTask.isDone()) { 
                        // cancel(true) interrupts a worker that is blocked in Take.
                        _listenerTask.cancel(true);
                    }

                   System.out.println(" ODV Report Listener Disabled");
                }
            }
        }
    }

    
   ///
   /// Create an instance of the OdvMonitor object for use to detect ODV system reports from a printer. 
   /// 
   /// @param connection 
   ///
   /// @note Use SetOdvReportCallback() to supply a method that will receive an OdvReport object 
   ///       when a new report is sent by the printer. Use SetOdvReportListening(Enable) to enable/disable
   ///       the printer from sending these reports back to the SDK and when False, also releases resources
   ///       that are needed to receive and process such reports from the printer.
   /// 
    public OdvMonitor(TcpConnection connection) {
        // This constructor wraps the connection in its own JsonComm and does not go through the
        // controller, so Dispose releases nothing for it.
        _ptrComm = connection;
        _mgmtComm = new JsonComm(_ptrComm);
        _myMgmtId = JsonStringBuilder.GetRandomObjectId_Json();
    }
    
    
   public OdvMonitor(JsonComm mgmtComm) {
       _mgmtComm = mgmtComm;
       _myMgmtId = JsonStringBuilder.GetRandomObjectId_Json();
   }
    
   ///
   /// Create an instance of the OdvMonitor object for use to detect ODV system reports from a printer. 
   /// 
   /// @param Descriptor to a printer/connection. 
   ///
   /// @note Use SetOdvReportCallback() to supply a method that will receive an OdvReport object 
   ///       when a new report is sent by the printer. Use SetOdvReportListening(Enable) to enable/disable
   ///       the printer from sending these reports back to the SDK and when False, also releases resources
   ///       that are needed to receive and process such reports from the printer.
   ///
    public OdvMonitor(String commDescriptor) {
        // The comm is shared through the controller. Dispose must release it so the controller's
        // user count stays balanced.
        _sdkManagedComm = true;
        _managedDescriptor = commDescriptor;
        
        JsonCommController mgmtCtrlr = JsonCommController.Instance();
        _mgmtComm = mgmtCtrlr.CreateMgmtComm(commDescriptor);
        _myMgmtId = JsonStringBuilder.GetRandomObjectId_Json();
    }    


    

    private boolean _sdkManagedComm = false;
    private String _managedDescriptor = "";
    
    private Map<String, String> MsgParser_OdvReport(String mgmtReportFrame) {
        Map<String, String> body = JsonStringTokenizer.GetKeyValuePairsFromElementList_Json("Content", mgmtReportFrame);

        return body;
    }

    private void CallbackForOdvReport(OdvReport odvReport) {
        if (OdvReportCallback != null) {
            OdvReportCallback.handle(odvReport);
        }

    }
    
    private boolean _disposed = false;

    public void Dispose() {
        Dispose(true);
    }

    protected void Dispose(boolean disposing) {
        if (!_disposed) {
            System.out.println("Disposing " + disposing + " for " + this.getClass().getName());

            if (disposing) {
                System.out.println("~Finalizing object " + this.getClass().getName());
                // Stops the listener, drops its channel and ends the executor's thread.
                _odvReportListening.set(false);
                MsgListenerCtrlRefresh();
                _executor.shutdownNow();
                // Only the descriptor constructor sets _sdkManagedComm, so only that path is
                // released here.
                if (_sdkManagedComm) {
                    JsonCommController mgmtCtrlr = JsonCommController.Instance();
                    mgmtCtrlr.ReleaseMgmtComm(_managedDescriptor);
                }
            }
            
            _disposed = true;
        }
    }

    // This code added to correctly implement the disposable pattern.
    @Override
    protected void finalize() throws Throwable {
        try
        {
        // Runs Dispose at collection time only if the object was never disposed explicitly.
        if (!_disposed) {
            close();
        }
        } finally {
                super.finalize();
        }
    }
    
    @Override
    public void close() throws Exception {
            Dispose();
    }

}
