package com.BelviZo.Sdk.Json;

import com.BelviZo.Sdk.Comm.IComm;
import com.BelviZo.Sdk.Mgmt.Channel;
import com.BelviZo.Sdk.Mgmt.IMgmtMsgListenerChannels;
import com.BelviZo.Sdk.Mgmt.ListenerChannelsJson;
import com.BelviZo.Sdk.Mgmt.ListenerChannelsMgmtMsg;
import com.BelviZo.Sdk.Mgmt.MgmtChannelFilterType;
import com.BelviZo.Sdk.Mgmt.MgmtMsg;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * This class handles the JSON communication with the printer.
 * Implements the Closeable interface.
 */
public class JsonComm implements Closeable {

    private static final Logger LOGGER = Logger.getLogger(JsonComm.class.getName());

    /**
     * JSON listeners exist from the start. MgmtMsg listeners are created on the first
     * ChannelListenerMgmtMsg call, and until then frames are not wrapped as MgmtMsg.
     */
    private ListenerChannelsJson _listenersJsonChnls = new ListenerChannelsJson();
    public IMgmtMsgListenerChannels<String> ChannelListenerJson() { return _listenersJsonChnls; }

    private ListenerChannelsMgmtMsg _listenersMgmtMsgChnls = null;
    public IMgmtMsgListenerChannels<MgmtMsg> ChannelListenerMgmtMsg() {
        if (_listenersMgmtMsgChnls == null) { _listenersMgmtMsgChnls = new ListenerChannelsMgmtMsg(); }
        return _listenersMgmtMsgChnls;
    }

    /**
     * Received text not yet split into frames. Only the splitter thread touches it.
     */
    private StringBuilder _jsonReceived = new StringBuilder();
    private IComm _jsonComm;
    private ExecutorService _executor;
    private Channel<String> _msgOut;

    private boolean _usingDataPort = false;

    public JsonComm(IComm commToPtr) {
        _jsonComm = commToPtr;
        Start();
    }

    /**
     * One background thread owns the link. Every write and read goes through the splitter, and
     * callers only queue messages.
     */
    private void Start() {
        LOGGER.info("JsonComm Attempt to start");
        _msgOut = new Channel<String>();
        _executor = Executors.newSingleThreadExecutor();
        _executor.submit(this::MsgFrameSplitterAsync);
    }

    /**
     * Listens for incoming messages and splits them into frames.
     */
    private void MsgFrameSplitterAsync() {
        try {
            LOGGER.info(" --------->>>> NEW MsgFrameSplitterAsync started <<<<<-----------");
            byte[] empty = new byte[0];
            // Each pass sends at most one queued message. When none is queued, the empty message
            // writes nothing but still polls for incoming data.
            while (!Thread.currentThread().isInterrupted() && !_disposed) {
                byte[] msgOut = empty;
                if (_msgOut.Size() > 0) {
                    String[] msgToSend = new String[1];
                    _msgOut.TryRead(msgToSend);
                    if (msgToSend != null) {
                        msgOut = msgToSend[0].getBytes(StandardCharsets.US_ASCII);
                    }
                }
                try {
                    // "}" as the token returns the read as soon as a closing brace arrives. Frames
                    // are cut out afterwards by GetMsgFrame.
                    SendAndWaitForMsgFrame(msgOut, 400, 400);
                } catch (Exception e) {
                    // Exceptions during cancellation are only logged. Any other exception ends the
                    // loop and the submitted task.
                    if (Thread.currentThread().isInterrupted()) {
                        LOGGER.info("Ignoring exception during task cancellation: " + e.getMessage());
                    } else {
                        throw e;
                    }
                }
            }
            LOGGER.info(" --------->>>> MsgFrameSplitterAsync stopped <<<<<-----------");
        } finally {
            LOGGER.info(" --------->>>> MsgFrameSplitterAsync Exit <<<<<-----------");
        }
    }

    /**
     * Sends the message to the printer.
     * @param mgmtMsgToSend The msg to send.
     */
    public void Send(String mgmtMsgToSend) {
        if (_usingDataPort) {
            // The message is placed between the setup header and PTR_END as given, so it must end
            // with a newline for PTR_END to start its own line.
            _msgOut.TryWrite("!PTR_SETUP\nUPMC\n" + mgmtMsgToSend + "PTR_END\n");
        } else {
            _msgOut.TryWrite(mgmtMsgToSend);
        }
    }

    /**
     * Sends the message to the printer and waits for a response.
     * @param mgmtMsg The msg to send.
     * @param respTimeoutMs The amount of time to wait for a response.
     * @return The response from the printer.
     */
    public String SendAndWaitForResponse(String mgmtMsg, int respTimeoutMs) {
        StringBuilder strResponseFrame = new StringBuilder();
        ExecutorService t = Executors.newSingleThreadExecutor();
        // The listener channel is registered before the request is written, so a fast response is
        // not missed. It is disconnected in the finally block on every path.
        Channel<String> msgResponses = _listenersJsonChnls.ListenerChannelGetNew(10, MgmtChannelFilterType.ALL_MSGS);
        try {
            if (_usingDataPort) {
                _msgOut.Write("!PTR_SETUP\nUPMC\n" + mgmtMsg + "PTR_END\n");
            } else {
                _msgOut.Write(mgmtMsg);
            }

            // The response is matched by the message id derived from the request. Other messages
            // in the channel are skipped.
            String msgIdExpected = JsonStringTokenizer.GetMsgIdExpectedOnResponse_Json(mgmtMsg);
            // Wait at least 500 ms. For example, a request of 200 waits 500.
            int timeoutMs = Math.max(respTimeoutMs, 500);
            Future<?> future = t.submit(() -> {
                try {
                    LOGGER.info("ExecutorService Started");
                    long startTime = System.currentTimeMillis();
                    while (!Thread.currentThread().isInterrupted() && (System.currentTimeMillis() - startTime) < timeoutMs) {
                        // The remaining time is recomputed each poll, so the total wait stays
                        // within timeoutMs.
                        String msgFromQueue = msgResponses.Poll(timeoutMs - (System.currentTimeMillis() - startTime), TimeUnit.MILLISECONDS);
                        if (msgFromQueue != null && msgIdExpected.equals(JsonStringTokenizer.GetMsgId_Json(msgFromQueue))) {
                            strResponseFrame.setLength(0); // Clear the StringBuilder
                            strResponseFrame.append(msgFromQueue);
                            break;
                        }
                    }
                } catch (InterruptedException e) {
                    LOGGER.info("InterruptedException");
                    Thread.currentThread().interrupt();
                }
            });
            // On timeout or failure a note is printed and strResponseFrame stays empty.
            future.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            System.out.println("MgmtComm.SendAndWaitForResponse did not complete on time: " + e.getMessage());
        } finally {
            ChannelListenerJson().ListenerChannelDisconnectPermanently(msgResponses);
            t.shutdown();
            try {
                // Gives the worker up to 800 ms to finish, then interrupts it.
                if (!t.awaitTermination(800, TimeUnit.MILLISECONDS)) {
                    t.shutdownNow();
                }
            } catch (InterruptedException ie) {
                t.shutdownNow();
            }
        }

        // With no match this returns "", since the replacement leaves an empty string unchanged.
        return ReplaceJsonArrayValues(strResponseFrame.toString());
    }

/**
 * Replaces the JSON array list with a comma separated string.
 * @param json The JSON string to process.
 * @return The processed JSON string.
 */
public static String ReplaceJsonArrayValues(String json) {
    // For example, "Value":["a","b"] becomes "Value":"a,b", and "File.X.Directory":["f1","f2"]
    // becomes "File.X.Directory":"f1,f2". An empty array "Value":[] becomes "Value":"".
    String pattern = "(\"File\\.(.*?)\\.Directory\":\\[(.*?)\\])|(\"Value\":\\[(.*?)\\])";
    Pattern r = Pattern.compile(pattern);

    Matcher m = r.matcher(json);
    StringBuffer sb = new StringBuffer();
    while (m.find()) {
        if (m.group(1) != null) {
            // Splitting on "," between quoted items leaves a quote on the first and last items,
            // and the map strips them.
            String[] items = m.group(3).split("\",\"");
            String replaced = Arrays.stream(items)
                .map(s -> s.trim().replaceAll("^\"|\"$", ""))
                .collect(Collectors.joining(","));

            // quoteReplacement keeps any $ or \ in the values literal.
            m.appendReplacement(sb, Matcher.quoteReplacement("\"File." + m.group(2) + ".Directory\":\"" + replaced + "\""));
        } else {
            String[] items = m.group(5).split("\",\"");
            String replaced = Arrays.stream(items)
                .map(s -> s.trim().replaceAll("^\"|\"$", ""))
                .collect(Collectors.joining(","));

            m.appendReplacement(sb, Matcher.quoteReplacement("\"Value\":\"" + replaced + "\""));
        }
    }
    m.appendTail(sb);
    return sb.toString();
}

    /**
     * Reads in any available data and writes it to StringBuilder.
     *
     * @param outmsg The Mgmt messages to send to the PTR
     * @param responseStartTimeout The maximum amount of time to wait in milliseconds before a response starts
     * @param responseEndTimeout  The maximum amount of time to wait in milliseconds between message received after the first message event
     */
    private void SendAndWaitForMsgFrame(byte[] outmsg, int responseStartTimeout, int responseEndTimeout) {
        if (_jsonComm.Connected()) {
            try {
                byte[] responseByte = _jsonComm.WriteAndWaitForResponse(outmsg, responseStartTimeout, responseEndTimeout, "}");
                if ((responseByte).length > 0) {
                    String responseStr = new String((responseByte), StandardCharsets.US_ASCII);
                    if (!responseStr.isEmpty()) {
                        // Text is appended, so a frame cut across two reads is completed by the
                        // next read.
                        _jsonReceived.append(responseStr);
                        String msgFrame;
                        // One read may hold several frames, so all complete frames are drained.
                        while (!(msgFrame = GetMsgFrame(_jsonReceived)).isEmpty()) {
                            String msgId = JsonStringTokenizer.GetMsgId_Json(msgFrame);
                            if (_listenersJsonChnls != null) {
                                _listenersJsonChnls.ListenerMsgDeposit(msgFrame, msgId);
                            }
                            if (_listenersMgmtMsgChnls != null) {
                                // Each frame goes to the JSON listeners and, once they exist, to
                                // the MgmtMsg listeners.
                                MgmtMsg mmMsgFrame = new MgmtMsg(msgFrame);
                                _listenersMgmtMsgChnls.ListenerMsgDeposit(mmMsgFrame, msgId);
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            System.out.println("Mgmt-SendAndWaitForMsgFrame: Connection lost.");
        }
    }

    /**
     * Gets the message frame from the message StringBuilder.
     * A frame is a balanced brace block containing a "Command" key; it is removed from the builder.
     *
     * @param strUnframed The StringBuilder containing the unframed message
     * @return The message string
     */
    private String GetMsgFrame(StringBuilder strUnframed) {
        // "Command" counts only when a whitespace or quote sits on both sides, so "Commands" does
        // not mark a frame.
        Predicate<Character> validKeyFrameChar = chFrame -> Character.isWhitespace(chFrame) || chFrame == '"';
        if (strUnframed.length() > 0) {
            int startMarker = -1;
            int endMarker = -1;
            int searchIndex = 0;
            int searchBraceClosePos = 0;
            int searchBraceOpenPos = 0;
            int braceCnt = 0;
            boolean validMsg = false;
            do {
                // Each "}" found extends the candidate block. Braces are counted from the first
                // "{", so nested objects stay in one frame. For example, in {"Command":{"a":1}}
                // the inner "}" leaves the count at 1 and the outer one closes the frame.
                endMarker = strUnframed.indexOf("}", searchBraceClosePos);
                if (endMarker >= 0) {
                    searchBraceClosePos = endMarker + 1;
                    if (braceCnt == 0) {
                        startMarker = strUnframed.indexOf("{", searchBraceOpenPos);
                    }
                    if (startMarker >= 0 && startMarker < endMarker) {
                        String searchSubstr = strUnframed.substring(startMarker, endMarker + 1);
                        while (searchIndex < searchSubstr.length()) {
                            char currentChar = searchSubstr.charAt(searchIndex);
                            if (currentChar == '{') {
                                ++braceCnt;
                                int idxOfKey = searchSubstr.indexOf("Command", searchIndex);
                                if (idxOfKey >= 0) {
                                    // Both indexes are in range: the key starts after a '{' and
                                    // the substring ends with '}'.
                                    if (validKeyFrameChar.test(searchSubstr.charAt(idxOfKey - 1)) && validKeyFrameChar.test(searchSubstr.charAt(idxOfKey + "Command".length()))) {
                                        validMsg = true;
                                    }
                                }
                            } else if (currentChar == '}') {
                                if (--braceCnt == 0) {
                                    if (validMsg) {
                                        String msgFrame = strUnframed.substring(startMarker, endMarker + 1);
                                        // Deletes from 0, so any text before the opening brace is
                                        // dropped together with the frame.
                                        strUnframed.delete(0, endMarker + 1);
                                        return msgFrame;
                                    }
                                }
                            }
                            ++searchIndex;
                        }
                    }
                }
            } while (endMarker >= 0);
        }
        // "" when no complete frame with a Command key exists. Partial data stays in the builder
        // for the next read.
        return "";
    }

    private boolean _disposed = false;



    /**
     * Disposes of the JsonComm object.
     */
    public void Dispose() {
        Dispose(true);
    }

    /**
     * A second call does nothing. Setting _disposed also ends the splitter loop, and shutdown()
     * lets its current pass finish.
     */
    protected void Dispose(boolean disposing) {
        if (!_disposed) {
            System.out.println("Disposing "
             + " for " + this.getClass().getName() + " to " + _jsonComm.Descriptor());
            if (disposing) {
                // Dispose managed resources
                if (_executor != null && !_executor.isShutdown()) {
                    _executor.shutdown();
                    _disposed = true;
                }
            }
            // Dispose unmanaged resources
            _disposed = true;
        }
    }

    /**
     * Finalizer for the JsonComm object.
     */
    @Override
    protected void finalize() throws Throwable {
        // Closes the object if it was never disposed.
        try {
            if (!_disposed) {
                close();
            }
        } finally {
            super.finalize();
        }
    }

    /**
     * Closes the JsonComm object.
     * Implements the Closeable interface.
     */
    @Override
    public void close() {
        Dispose();
    }
}
