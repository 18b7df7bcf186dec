package com.BelviZo.Sdk.Json;

import com.BelviZo.Sdk.Comm.BTClassicConnection;
import com.BelviZo.Sdk.Comm.ComConnection;
import com.BelviZo.Sdk.Comm.IComm;
import com.BelviZo.Sdk.Comm.TcpConnection;
import com.BelviZo.Sdk.Comm.UsbConnection;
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
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * JSON communication class used to send JSON commands to the printer.
 */
public class JsonComm implements Closeable {
    private static final Logger LOGGER = Logger.getLogger(JsonComm.class.getName());

    // -- Properties --------------------------------------------------------

    /**
     * Gets the channel listener collection for a plain JSON messages.
     * 
     *
     * @return The channel listener collection for plain JSON messages.
     */
    public IMgmtMsgListenerChannels<String> ChannelListenerJson() {
        return _listenersJsonChnls;
    }

    private ListenerChannelsJson _listenersJsonChnls = new ListenerChannelsJson();

    /**
     * Gets the channel listener collection for JSON messages exposed via
     * the {@link MgmtMsg} wrapper. 
     * 
     *
     * @return The channel listener collection for {@link MgmtMsg} encoded JSON messages.
     */
    public IMgmtMsgListenerChannels<MgmtMsg> ChannelListenerMgmtMsg() {
        // Created on the first call. Until then, received frames are not turned into MgmtMsg
        // objects.
        if (_listenersMgmtMsgChnls == null) {
            _listenersMgmtMsgChnls = new ListenerChannelsMgmtMsg();
        }
        return _listenersMgmtMsgChnls;
    }

    private ListenerChannelsMgmtMsg _listenersMgmtMsgChnls = null;

    /**
     * Store raw characters as received from the connection
     */
    private StringBuilder _jsonReceived = new StringBuilder();

    /**
     * byte stream reader and writer buffered into groups of byte arrays
     */
    private IComm _commToPtr;

    /**
     * runs the message frame splitter task in the background
     */
    private ExecutorService _executor;

    /**
     * Outgoing messages waiting to be sent to the printer
     */
    private Channel<String> _msgOut;

    /**
     * Fixed at construction. When true, Send and SendAndWaitForResponse wrap each message in
     * !PTR_SETUP/UPMC ... PTR_END.
     */
    private boolean _usingDataPort = false;

    private volatile boolean _disposed = false;

    // -- Functions ---------------------------------------------------------
    /**
     * Initializes a new instance of the {@link JsonComm} class.
     * 
     *
     * @param commToPtr The connection to the printer.
     */
    public JsonComm(IComm commToPtr) {
        _commToPtr = commToPtr;
        // check if comm is connected at data port directly, if so we need to wrap the json message for tcp9100
        if (((commToPtr instanceof TcpConnection) && ((TcpConnection) commToPtr).Port() == TcpConnection.DEFAULT_DATA_PORT)
                || commToPtr instanceof UsbConnection
                || commToPtr instanceof BTClassicConnection
                || commToPtr instanceof ComConnection) {
            _usingDataPort = true;
        }
        // The constructor starts a background thread, which keeps running until Dispose or close
        // is called.
        Start();
    }

    /**
     * Starts this instance.
     */
    private void Start() {
        LOGGER.info("JsonComm Attempt to start");

        _msgOut = new Channel<String>();

        _executor = Executors.newSingleThreadExecutor();

        // Only this thread calls _commToPtr and touches _jsonReceived, so reading and frame
        // splitting never overlap.
        _executor.submit(() -> MsgFrameSplitterAsync());
    }

    /**
     * Continuously processes Json data received from the printer; and parses it into
     * individual message frames and sends them to the Json deposit channel.
     */
    private void MsgFrameSplitterAsync() {
        try {
            LOGGER.info(" --------->>>> NEW MsgFrameSplitterAsync started <<<<<-----------");

            byte[] msgOut;
            byte[] empty = new byte[0];

            while (!Thread.currentThread().isInterrupted() && !_disposed) {
                // Each pass sends at most one queued message. With none queued, the exchange still
                // runs with an empty array.
                msgOut = empty;
                if (_msgOut.Size() > 0) {
                    String[] msgToSend = new String[1];
                    _msgOut.TryRead(msgToSend);
                    if (msgToSend != null) {
                        msgOut = msgToSend[0].getBytes(StandardCharsets.US_ASCII);
                    }
                }

                try {
                    // Sends json command and waits for a response.
                    SendAndWaitForMsgFrame(msgOut, 400, 400);
                } catch (Exception e) {
                    // Only report if the task wasn't cancelled. The loop goes on, so one failed
                    // pass does not end all further sending and receiving for this instance.
                    if (!Thread.currentThread().isInterrupted()) {
                        LOGGER.log(Level.SEVERE, "MsgFrameSplitterAsync pass failed", e);
                        continue;
                    }
                    LOGGER.info("Ignoring exception during task cancellation: " + e.getMessage());
                }

            }

            LOGGER.info(" --------->>>> MsgFrameSplitterAsync stopped <<<<<-----------");
        } finally {
            LOGGER.info(" --------->>>> MsgFrameSplitterAsync Exit <<<<<-----------");
        }

    }


    /**
     * Sends a message to the connected printer.
     *
     * @param mgmtMsgToSend The message to be sent to the printer.
     */
    public void Send(String mgmtMsgToSend) {
        // If using data port, wrap the commands between !PTR_SETUP/UPMC and PTR_END.
        if (_usingDataPort) {
            _msgOut.TryWrite(WrapForDataPort(mgmtMsgToSend));
        } else {
            _msgOut.TryWrite(mgmtMsgToSend);
        }
    }

    /**
     * Wraps a message between !PTR_SETUP/UPMC and PTR_END for the data port. A newline is added
     * after a message that has none, so PTR_END stands on its own line.
     */
    private static String WrapForDataPort(String mgmtMsg) {
        return JsonStringBuilder.DataPortPrefix + mgmtMsg + (mgmtMsg.endsWith("\n") ? "" : "\n")
                + JsonStringBuilder.DataPortSuffix;
    }

    /**
     * Sends a JSON message to the connected printer.
     * Use this method if you want to send non-MgmtMsg Json messages to the
     * printer.
     * The method will wait for a valid response and returned the received message
     * on return.
     *
     * @param mgmtMsg         The Json message to send
     * @param respTimeoutMs   How long, in milliseconds, the method should wait
     *                        for response before timeout (at least 500).
     * @return A parsed message from the printer when any receiver has received it.
     */
    public String SendAndWaitForResponse(String mgmtMsg, int respTimeoutMs) {

        StringBuilder strResponseFrame = new StringBuilder();
        ExecutorService responseWaiter = Executors.newSingleThreadExecutor();

        // Registered before the message is queued, so a reply that arrives quickly still reaches
        // this channel. It is removed again in finally.
        Channel<String> msgResponses = _listenersJsonChnls.ListenerChannelGetNew(10, MgmtChannelFilterType.ALL_MSGS);

        try {
            if (_usingDataPort) {
                _msgOut.Write(WrapForDataPort(mgmtMsg));
            } else {
                _msgOut.Write(mgmtMsg);
            }

            // Only a frame whose id equals this one counts as the answer; other frames are read
            // and dropped.
            String msgIdExpected = JsonStringTokenizer.GetMsgIdExpectedOnResponse_Json(mgmtMsg);

            // The wait has a floor of 500 ms: a request of 100 waits 500.
            int timeoutMs = Math.max(respTimeoutMs, 500);

            Future<?> future = responseWaiter.submit(() -> {
                try {
                    LOGGER.info("ExecutorService Started");
                    long startTime = System.currentTimeMillis();
                    String msgFromQueue;
                    while (!Thread.currentThread().isInterrupted()) {
                        long elapsedTime = System.currentTimeMillis() - startTime;
                        if (elapsedTime >= timeoutMs)
                            return; // Timeout exceeded, exit loop

                        // Check queue with remaining time
                        long remainingTime = timeoutMs - elapsedTime;
                        // Polling with the remaining time keeps the whole loop within timeoutMs.
                        msgFromQueue = msgResponses.Poll(remainingTime, TimeUnit.MILLISECONDS);

                        if (msgFromQueue != null) {
                            String msgIdReceived = JsonStringTokenizer.GetMsgId_Json(msgFromQueue);

                            if (msgIdExpected.equals(msgIdReceived)) {
                                strResponseFrame.setLength(0); // Clear the content
                                strResponseFrame.append(msgFromQueue); // Add the new content
                                return;
                            }
                        }

                    }

                } catch (InterruptedException e) {
                    LOGGER.info("InterruptedException");
                    Thread.currentThread().interrupt(); // Restore interrupted status
                }
            });

            // Wait for completion or timeout
            future.get(timeoutMs, TimeUnit.MILLISECONDS);

        } catch (Exception e) {
            System.out.println("MgmtComm.SendAndWaitForResponse did not complete on time: " + e.getMessage());
        } finally {
            // Stop the ExecutorService
            ChannelListenerJson().ListenerChannelDisconnectPermanently(msgResponses);
            responseWaiter.shutdown();
            try {
                // future.get may have timed out with the poller still running. It gets 800 ms to
                // stop before being interrupted.
                if (!responseWaiter.awaitTermination(800, TimeUnit.MILLISECONDS)) {
                    responseWaiter.shutdownNow();
                }
            } catch (InterruptedException e) {
                responseWaiter.shutdownNow();
            }
        }
        // On timeout or error the frame is empty, and "" is returned.
        return ReplaceJsonArrayValues(strResponseFrame.toString());
    }

    /**
     * Turns JSON arrays for "Value" and "File.<name>.Directory" into one comma-joined string. For
     * example, "Value":["a","b"] becomes "Value":"a,b", and "Value":[] becomes "Value":"".
     * Matching stops at the first ']'. Unquoted items pass through as they are, so [1,2] gives
     * "1,2".
     */
    public static String ReplaceJsonArrayValues(String json) {
        // Regex to match:
        // 1. "File.X.Directory":[...]
        // 2. "Value":[...]
        String pattern = "(\"File\\.(.*?)\\.Directory\":\\[(.*?)\\])|(\"Value\":\\[(.*?)\\])";
        Pattern r = Pattern.compile(pattern);

        // Matcher setup
        Matcher m = r.matcher(json);
        StringBuffer sb = new StringBuffer();

        while (m.find()) {
            if (m.group(1) != null) { // If it's a "File.X.Directory" pattern
                // Extract the values inside the array
                String[] items = m.group(3).split("\",\"");
                String replaced = Arrays.stream(items)
                        .map(s -> s.trim().replaceAll("^\"|\"$", ""))
                        .collect(Collectors.joining(","));

                // Replace the full match with the new format
                m.appendReplacement(sb, Matcher.quoteReplacement("\"File." + m.group(2) + ".Directory\":\"" + replaced + "\""));
            } else { // If it's a "Value" pattern
                // Extract the values inside the array
                String[] items = m.group(5).split("\",\"");
                String replaced = Arrays.stream(items)
                        .map(s -> s.trim().replaceAll("^\"|\"$", ""))
                        .collect(Collectors.joining(","));

                // Replace the full match with the new format
                m.appendReplacement(sb, Matcher.quoteReplacement("\"Value\":\"" + replaced + "\""));
            }
        }

        // Append the rest of the string
        m.appendTail(sb);

        // Return the modified JSON string
        return sb.toString();
    }

    /**
     * Sends a JSON message to the connected PTR.
     * This commands the message to be sent
     *
     * @param outmsg               bytes to send
     * @param responseStartTimeout time to wait for obtaining the first byte (start of
     *                             response)
     * @param responseEndTimeout   time to wait for additional bytes
     */
    private void SendAndWaitForMsgFrame(byte[] outmsg, int responseStartTimeout, int responseEndTimeout) {

        byte[] responseByte; // bytes of strings, received
        String msgFrame;

        // Only exchange data while the connection is up
        if (_commToPtr.Connected()) {
            try {
                responseByte = _commToPtr.WriteAndWaitForResponse(outmsg, responseStartTimeout, responseEndTimeout, "}");
                // received from connection could be multiple chunks of data
                if (responseByte.length > 0) {

                    // byte to string
                    String responseStr;

                    // Bytes above 0x7F are not US-ASCII and decode as the replacement character.
                    responseStr = new String(responseByte, StandardCharsets.US_ASCII);
                    if (!responseStr.isEmpty()) {

                        // concatenate full message in sequential chunks
                        _jsonReceived.append(responseStr);

                        // split frame if complete and send it to queue
                        // to separate the json object if it came as combined
                        while (true) {
                            // One read can hold several objects, or only part of one. Every
                            // complete frame is taken out, and the remainder waits in
                            // _jsonReceived for the next read.
                            msgFrame = GetMsgFrame(_jsonReceived);
                            if (!msgFrame.isEmpty()) {
                                // deliver the frame to the listeners
                                String msgId = JsonStringTokenizer.GetMsgId_Json(msgFrame);
                                if (_listenersJsonChnls != null) {
                                    _listenersJsonChnls.ListenerMsgDeposit(msgFrame, msgId);
                                }
                                if (_listenersMgmtMsgChnls != null) {
                                    // recreating mgmtmsgframe to pass to Mgmtmsg listeners
                                    MgmtMsg mmMsgFrame = new MgmtMsg(msgFrame);
                                    _listenersMgmtMsgChnls.ListenerMsgDeposit(mmMsgFrame, msgId);
                                }
                            } else {
                                break;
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
     * Parses a Json message frame.
     *
     * Remove message frame from strUnframed when encountering complete frame.
     *
     * @param strUnframed The str unframed.
     * @return The first complete message frame, or an empty string if none was found.
     */
    private String GetMsgFrame(StringBuilder strUnframed) {
        // To find a the first complete valid json as string
        int startMarker = -1;
        int endMarker = -1;
        int braceCnt = 0;
        int searchIndex = 0;
        int searchBraceClosePos = 0;
        int searchBraceOpenPos = 0;
        boolean validMsg = false;
        String msgFrame;
        // "Command" counts as a key only with whitespace or a quote on both sides, as in
        // {"Command":...}; "SubCommand" on its own does not.
        Predicate<Character> validKeyFrameChar = chFrame -> Character.isWhitespace(chFrame) || chFrame == '"';

        // n number of json objects
        if (strUnframed.length() > 0) {
            do {
                // indexOf() returns -1 if "}" is not found.
                endMarker = strUnframed.indexOf("}", searchBraceClosePos);

                if (endMarker >= 0) {
                    // Set the next location where we start search for
                    // the next '}' (past current one)
                    // in case we don't have a valid object yet found
                    searchBraceClosePos = endMarker + 1;

                    // Braces can be nested, so search the first that
                    // comes after last '}' found
                    // Otherwise if searching for '{' from position of
                    // any inner closing brace,
                    // we'd have match only the inner object), but not
                    // an object containing inner objects

                    // If no inner nesting has been encountered,
                    // re-search for first open brace.
                    if (braceCnt == 0) {
                        // braceCnt 0 means nothing is open yet, so the frame start is looked up
                        // again. searchBraceOpenPos stays 0, so this finds the first '{' in the
                        // buffer.
                        startMarker = strUnframed.indexOf("{", searchBraceOpenPos);
                    }

                    // Only a '{' found before the '}' can start a frame
                    if (startMarker >= 0) {
                        // A '}' with no '{' before it is passed over; the next pass takes the
                        // following '}'.
                        if (startMarker < endMarker) {

                            // The substring grows to the next '}' on each pass, while searchIndex
                            // resumes where the last pass stopped, so each character is counted
                            // once.
                            String searchSubstr = strUnframed.substring(startMarker, endMarker + 1);

                            // Search forward for braces to find the closing brace
                            // of the main JSON object, continuing where the previous pass stopped

                            while (searchIndex < searchSubstr.length()) {
                                // find the matching pair or nested pair brace using a counter

                                char currentChar = searchSubstr.charAt(searchIndex);

                                if (currentChar == '{') {
                                    braceCnt++;
                                    // The key is searched from this '{' to the end of the
                                    // substring, so a Command key in a nested object also marks
                                    // the frame.
                                    int idxOfKey = searchSubstr.indexOf("Command", searchIndex);
                                    if (idxOfKey >= 0) {
                                        // Valid char might be the start or the end of a key around from the start of
                                        // the object
                                        boolean validSpace = validKeyFrameChar
                                                .test(searchSubstr.charAt(idxOfKey - 1));
                                        boolean validStart = validKeyFrameChar
                                                .test(searchSubstr.charAt(idxOfKey + "Command".length()));
                                        if (validSpace && validStart) {
                                            validMsg = true;
                                        }
                                    }
                                } else if (currentChar == '}') {
                                    // A balanced object without a Command key is not returned; it
                                    // is dropped from the buffer, so it is not glued to the next
                                    // frame.
                                    braceCnt--;
                                    // check for pair braces
                                    if (braceCnt == 0 && validMsg) {
                                        // If we have a well-formed {...} object

                                        // get message frame
                                        msgFrame = strUnframed.substring(startMarker, endMarker + 1);

                                        // remove from buffer
                                        strUnframed.delete(0, endMarker + 1);

                                        // The buffer was cut from index 0, so any text before the
                                        // frame's '{' was removed with it.
                                        return msgFrame;
                                    } else if (braceCnt == 0) {
                                        strUnframed.delete(0, startMarker + searchIndex + 1);
                                        return GetMsgFrame(strUnframed);
                                    }
                                }
                                searchIndex++;
                            }
                        }
                    }
                }

            } while (endMarker >= 0); // keep running to look for more complete json objects in Json
        }

        // No message frames found.
        return "";
    }

    /**
     * Runs Dispose if the owner never closed this instance.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            if (!_disposed) {
                close();
            }
        } finally {
            super.finalize();
        }

    }

    public void Dispose() {
        Dispose(true);
    }

    /**
     * Only the splitter thread is stopped. The IComm passed to the constructor is not closed here
     * and stays with the caller.
     */
    protected void Dispose(boolean disposing) {
        if (!this._disposed) {

            System.out.println("Disposing  for " + this.getClass().getName() + " to " + this._commToPtr.Descriptor());

            if (disposing) {
                // Stop the frame splitter task
                if (_executor != null && !_executor.isShutdown()) {
                    // shutdown does not interrupt. The current pass finishes, and the loop then
                    // sees _disposed.
                    _executor.shutdown();
                    _disposed = true;
                }
            }

            // Also set when disposing is false or the executor was already stopped, so later calls
            // do nothing.
            _disposed = true;
        }
    }

    @Override
    public void close() {
        Dispose();
    }
}
