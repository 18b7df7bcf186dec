/*
 * Tests printer management over the JSON channel against one PrinterStandIn shared by the class,
 * whose management descriptor mgmt most tests use. Settings, monitor and configuration objects
 * take either that descriptor or a link. JsonCommController hands out a shared JsonComm per
 * descriptor and counts its users, so tests release or dispose what they take. print sends raw
 * jobs to the data port to make the printer emit notices, and next reads the queues that callbacks
 * fill. The last tests drive JsonComm against scripted sockets to check framing and reply
 * matching.
 */
package com.BelviZo.Sdk.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.BelviZo.Sdk.Comm.TcpConnection;
import com.BelviZo.Sdk.LabelMaker.PglLib.PGL;
import com.BelviZo.Sdk.LabelMaker.PglLib.PglForm;
import com.BelviZo.Sdk.Mgmt.Channel;
import com.BelviZo.Sdk.Mgmt.IMgmtMsgListenerChannels;
import com.BelviZo.Sdk.Mgmt.Listener;
import com.BelviZo.Sdk.Mgmt.Messenger;
import com.BelviZo.Sdk.Mgmt.MgmtChannelFilterType;
import com.BelviZo.Sdk.Mgmt.MgmtMsg;
import com.BelviZo.Sdk.Settings.Config;
import com.BelviZo.Sdk.Settings.Configs;
import com.BelviZo.Sdk.Utilities.Utilities;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import stubs.PrinterStandIn;

/** Jobs 21 to 31: printer management over the JSON channel, against the printer stand-in. */
public class ManagementTest {

    private static PrinterStandIn printer;
    private static String mgmt;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 picks free ports; mgmt then names the chosen management port.
        printer = new PrinterStandIn("127.0.0.1", 0, 0);
        mgmt = "TCP:127.0.0.1:" + printer.GetMgmtPort();
    }

    @AfterClass
    public static void stop() {
        printer.close();
    }

    /**
     * Writes a job to the data port on a socket of its own, then waits up to 5 s (100 × 50 ms) for
     * the job count to grow. It returns quietly if nothing arrives and leaves the failure to the
     * caller's assertions.
     */
    private static void print(String job) throws Exception {
        int before = printer.jobs.size();
        try (Socket s = new Socket("127.0.0.1", printer.GetDataPort())) {
            s.getOutputStream().write(job.getBytes(StandardCharsets.US_ASCII));
        }
        for (int i = 0; i < 100 && printer.jobs.size() == before; i++) {
            Thread.sleep(50);
        }
    }

    /** An unsolicited-message channel on the shared management link; release mgmt when done. */
    private static Channel<String> notices() {
        // CreateMgmtComm adds a user to the shared link for mgmt, which is why callers must
        // release it.
        return JsonCommController.Instance().CreateMgmtComm(mgmt).ChannelListenerJson()
                .ListenerChannelGetNew(20, MgmtChannelFilterType.UNSOLICITED_MSGS_ONLY);
    }

    private static void assertEnded(Thread listener) throws InterruptedException {
        // Waits up to 2 s for the thread to finish, then fails if it is still running.
        listener.join(2000);
        assertFalse("listener thread still alive", listener.isAlive());
    }

    private static <T> T next(BlockingQueue<T> queue) throws InterruptedException {
        // Waits up to 5 s for an item and fails the test instead of returning null.
        T item = queue.poll(5, TimeUnit.SECONDS);
        assertNotNull("nothing arrived", item);
        return item;
    }

    @Test
    public void settingValues() throws Exception {
        // Closing the settings object at the end of the block releases its share of the link.
        try (SettingsReadWrite settings = new SettingsReadWrite(mgmt)) {
            assertEquals("400", settings.GetValue("Media.Width"));
            assertTrue(settings.SetValue("Media.Width", "600"));
            assertEquals("600", settings.GetValue("Media.Width"));
            // A value given as a quoted JSON string, "\"8\"", reads back as the plain 8.
            assertTrue(settings.SetValues(Map.of("Media.Width", "400", "Print.Speed", "\"8\"")));
            Map<String, String> values = settings.GetValues(List.of("Media.Width", "Print.Speed"));
            assertEquals(Map.of("Media.Width", "400", "Print.Speed", "8"), values);
            assertEquals("LP-300 Stand-in", settings.GetAllValues().get("Model"));
            // refused by the printer: an unknown key
            assertFalse(settings.SetValue("No.Such.Key", "1"));
        }
    }

    @Test
    public void settingProperties() throws Exception {
        try (SettingsReadWrite settings = new SettingsReadWrite(mgmt)) {
            Setting speed = settings.GetProperties("Print.Speed");
            assertEquals("enum", speed.Type);
            assertEquals("RW", speed.Permission);
            assertEquals(List.of("4", "6", "8"), speed.Options);
            Setting width = settings.GetProperties(List.of("Media.Width")).get("Media.Width");
            // Maximum and Increment are numeric, read here through intValue.
            assertEquals(1200, width.Maximum.intValue());
            assertEquals(1, width.Increment.intValue());
            Map<String, Setting> all = settings.GetAllProperties();
            // The printer reports 11 settings in all.
            assertEquals(11, all.size());
            assertEquals("R", all.get("Head DPI").Permission);
        }
    }

    @Test
    public void printerInfo() {
        PrinterMonitor monitor = new PrinterMonitor(mgmt);
        PrinterInfo info = monitor.GetPrinterInfo();
        assertEquals("LP-300 Stand-in", info.Model());
        assertEquals("SI-100", info.FirmwarePartNumber());
        assertEquals("300", info.PrintheadResolution());
        assertTrue(info.HasOdvOption());
        assertFalse(info.HasClockOption());
        monitor.Dispose();
        // A JSON null inside the element list comes back as the string "null", not as a Java null.
        assertEquals(Map.of("A", "null"), JsonStringTokenizer.GetKeyValuePairsFromElementList_Json("Content", "{\"Content\":{\"A\":null}}"));
    }

    @Test
    public void statusPollAndNotices() throws Exception {
        PrinterMonitor monitor = new PrinterMonitor(mgmt);
        SettingsReadWrite settings = new SettingsReadWrite(mgmt);
        try {
            assertEquals("Idle", monitor.GetEngineStatus());
            // No fault reads as code 0 with the text No Fault.
            assertEquals(Arrays.asList("0", "No Fault"), Arrays.asList(monitor.GetFaultStatus()));

            BlockingQueue<String> engine = new LinkedBlockingQueue<>();
            BlockingQueue<String> display = new LinkedBlockingQueue<>();
            BlockingQueue<String> alerts = new LinkedBlockingQueue<>();
            // A one-element array lets the lambda record which thread delivers callbacks, so the
            // test can later check that this thread ends.
            Thread[] listener = new Thread[1];
            monitor.SetEngineStatusCallback(state -> {
                listener[0] = Thread.currentThread();
                engine.add(state);
            });
            monitor.SetDisplayStatusCallback(lines -> display.add(lines[0] + "|" + lines[1]));
            monitor.SetAlertStatusCallback(alert -> alerts.add(alert[0] + "|" + alert[1]));
            monitor.SetEngineStatusListening(true);
            monitor.SetDisplayStatusListening(true);
            monitor.SetAlertStatusListening(true);
            // Gives the printer time to register the three subscriptions before the job that
            // should trigger notices.
            Thread.sleep(300);

            print("~NORMAL\r\n");
            // One job yields two engine notices, Printing then Idle, and two display notices in
            // the same order.
            assertEquals("Printing", next(engine));
            assertEquals("Idle", next(engine));
            assertTrue(next(display).startsWith("PRINTING|Job "));
            assertEquals("READY|LP-300 Stand-in", next(display));

            // Setting Fault raises an alert. 2001 comes with a description, while 4321 gives an
            // empty one after the bar.
            assertTrue(settings.SetValue("Fault", "2001"));
            assertEquals("2001|Paper Out", next(alerts));
            assertEquals(Arrays.asList("2001", "Paper Out"), Arrays.asList(monitor.GetFaultStatus()));
            assertTrue(settings.SetValue("Fault", "4321"));
            assertEquals("4321|", next(alerts));
            // Fault goes back to 0 so that the shared printer shows no fault to the tests that
            // follow.
            assertTrue(settings.SetValue("Fault", "0"));

            // switched off: the printer sends no engine or display notice for the next job
            Channel<String> notices = notices();
            // The unsolicited channel is opened before listening is switched off, so any engine or
            // display notice the next job still produces would land in it; none may arrive within
            // 500 ms.
            monitor.SetEngineStatusListening(false);
            monitor.SetDisplayStatusListening(false);
            print("~NORMAL\r\n");
            assertNull(notices.Poll(500, TimeUnit.MILLISECONDS));
            // Releases the user that notices added; Dispose then stops the monitor's listener
            // thread, which assertEnded checks.
            JsonCommController.Instance().ReleaseMgmtComm(mgmt);
            monitor.Dispose();
            assertEnded(listener[0]);
        } finally {
            // Also runs on the success path, and frees the monitor and settings when an assertion
            // fails earlier.
            monitor.Dispose();
            settings.Dispose();
        }
    }

    @Test
    public void odvAndRfidReports() throws Exception {
        OdvMonitor odv = new OdvMonitor(mgmt);
        RfidMonitor rfid = new RfidMonitor(mgmt);
        try {
            BlockingQueue<OdvReport> odvReports = new LinkedBlockingQueue<>();
            BlockingQueue<RfidReport> rfidReports = new LinkedBlockingQueue<>();
            odv.SetOdvReportListening(true);
            rfid.SetRfidReportListening(true);
            // Gives the subscriptions time to take effect before the first job.
            Thread.sleep(300);

            PglForm form = new PglForm("Tag");
            // A one-dimensional barcode holding ABC123 and a 96-bit EPC write of 0123456789AB,
            // which the reports below must echo.
            form.Barcode_1D(PGL.Barcode_Type1D.values()[3], 10, 10, "ABC123");
            form.Rfid_Write(PGL.Rfid_MemBlock.EPC, PGL.Rfid_Format.Hex, 96, "0123456789AB");
            // reports that come before any callback is set leave the listeners running
            print(form.toString());
            // The pause lets the first job's reports arrive while no callback is set, so the
            // listeners must still be alive to deliver the second job's reports.
            Thread.sleep(300);
            Thread[] listeners = new Thread[2];
            odv.SetOdvReportCallback(report -> {
                listeners[0] = Thread.currentThread();
                odvReports.add(report);
            });
            rfid.SetRfidReportCallback(report -> {
                listeners[1] = Thread.currentThread();
                rfidReports.add(report);
            });
            // Only reports from this second job reach the queues.
            print(form.toString());

            OdvReport report = next(odvReports);
            assertFalse(report.Failed());
            assertEquals("ABC123", report.Data());
            // The test expects the printer to report this form as C128B with an overall grade of
            // A, which converts to 4.0.
            assertEquals("C128B", report.Symbology());
            assertEquals("A", report.OverallGradeLetter());
            assertEquals(4.0f, report.OverallGradeAsFloat(), 0f);
            RfidReport tag = next(rfidReports);
            assertFalse(tag.Failed());
            assertTrue(tag.IsWriteOperation());
            assertEquals(RfidReport.RfidDataType.EPC, tag.DataType());
            assertEquals("0123456789AB", tag.Data());

            // switched off: the next job brings no report
            Channel<String> notices = notices();
            // As in the status test, the unsolicited channel catches any report that the next job
            // still produces.
            odv.SetOdvReportListening(false);
            rfid.SetRfidReportListening(false);
            print(form.toString());
            assertNull(notices.Poll(500, TimeUnit.MILLISECONDS));
            JsonCommController.Instance().ReleaseMgmtComm(mgmt);
            odv.Dispose();
            rfid.Dispose();
            assertEnded(listeners[0]);
            assertEnded(listeners[1]);
        } finally {
            odv.Dispose();
            rfid.Dispose();
        }
    }

    @Test
    public void storedConfigurations() {
        try (Configs configs = new Configs(mgmt)) {
            // Configuration 3 starts with a default name and the printer's model.
            Config config = configs.GetConfig(3);
            assertEquals("Config 3", config.Name);
            assertEquals("LP-300 Stand-in", config.Model);
            config.Name = "Warehouse";
            config.Data = "{\"Media.Width\":800}";
            // SetConfig stores the changed name and data, which a fresh GetConfig(3) reads back.
            assertTrue(configs.SetConfig(config));
            assertEquals("Warehouse", configs.GetConfig(3).Name);
            assertEquals("{\"Media.Width\":800}", configs.GetConfig(3).Data);
            // The printer lists nine stored configurations.
            assertEquals(9, configs.GetAllConfig().size());
            config.Number = 12;
            // The same configuration renumbered to 12 is refused.
            assertFalse(configs.SetConfig(config));
        }
    }

    @Test
    public void messengerFilterTypes() throws Exception {
        TcpConnection comm = new TcpConnection("127.0.0.1", printer.GetMgmtPort());
        comm.Open();
        // Five messengers on one open link, one per filter type, see the same traffic filtered
        // differently.
        Messenger all = new Messenger(comm, 20, MgmtChannelFilterType.ALL_MSGS, false);
        Messenger unsolicited = new Messenger(comm, 20, MgmtChannelFilterType.UNSOLICITED_MSGS_ONLY, false);
        Messenger anySolicited = new Messenger(comm, 20, MgmtChannelFilterType.ANY_SOLICITED_MSGS_ONLY, false);
        Messenger mine = new Messenger(comm, 20, MgmtChannelFilterType.MY_SOLICITED_MSGS_ONLY, false);
        Messenger mineAndUnsolicited = new Messenger(comm, 20, MgmtChannelFilterType.MY_SOLICITED_AND_UNSOLICITED_MSGS, false);
        try {
            // send and wait: the reply carries this messenger's id and track number
            MgmtMsg reply = mine.SendMsgAndWaitForResponse("Sys.Info", "{}");
            assertEquals(mine.GetID(), reply.To);
            assertTrue(reply.Content.contains("LP-300 Stand-in"));
            all.SendMsg("Ping", "");
            // Alert.Set with Engine true turns on engine notices; SendMsg returns the track number
            // that its reply will carry.
            String track = mineAndUnsolicited.SendMsg("Alert.Set", "{\"Engine\": true}");
            // Waiting for that reply makes sure engine alerts are on before the job is printed.
            for (int i = 0; i < 100 && mineAndUnsolicited.UnreadMsgCount() < 1; i++) {
                Thread.sleep(50);
            }
            print("~NORMAL\r\n");
            // all must see five messages: the Sys.Info reply, the Success replies to Ping and
            // Alert.Set, and the Printing and Idle engine alerts. The extra 200 ms lets the other
            // messengers catch up.
            for (int i = 0; i < 100 && all.UnreadMsgCount() < 5; i++) {
                Thread.sleep(50);
            }
            Thread.sleep(200);
            assertEquals(List.of("Sys.Info", "Success", "Success", "Alert.Engine", "Alert.Engine"), commands(all));
            assertEquals(List.of("Alert.Engine", "Alert.Engine"), commands(unsolicited));
            assertEquals(List.of("Sys.Info", "Success", "Success"), commands(anySolicited));
            // mine has nothing left unread, since SendMsgAndWaitForResponse already took its
            // Sys.Info reply.
            assertEquals(List.of(), commands(mine));
            // mineAndUnsolicited first holds its own Alert.Set reply, matched by track number, and
            // then the two alerts.
            assertEquals(track, mineAndUnsolicited.ReadNextMsg().TrackNo);
            assertEquals(List.of("Alert.Engine", "Alert.Engine"), commands(mineAndUnsolicited));
        } finally {
            for (Messenger m : List.of(all, unsolicited, anySolicited, mine, mineAndUnsolicited)) {
                m.close();
            }
            comm.Close();
        }
    }

    /**
     * Drains a messenger's unread messages and returns their Command values in arrival order.
     */
    private static List<String> commands(Messenger messenger) {
        List<String> commands = new ArrayList<>();
        while (messenger.UnreadMsgCount() > 0) {
            commands.add(messenger.ReadNextMsg().Command);
        }
        return commands;
    }

    @Test
    public void listenerChannelsAndSharedConnections() throws Exception {
        JsonCommController controller = JsonCommController.Instance();
        TcpConnection comm = new TcpConnection("127.0.0.1", printer.GetMgmtPort());
        comm.Open();
        // The pause lets PrinterStandIn count this link before links is read.
        Thread.sleep(100);
        int links = printer.links.get();
        IMgmtMsgListenerChannels<MgmtMsg> channels = Listener.ListenerChannelsConnectorGet(comm);
        Channel<MgmtMsg> mgmtMsgs = channels.ListenerChannelGetNew(10, MgmtChannelFilterType.ALL_MSGS);
        JsonComm shared = controller.CreateMgmtComm(comm);
        // After the listener connector and CreateMgmtComm, the controller counts 2 users for
        // comm's descriptor.
        assertEquals(2, controller.UserCount(comm.Descriptor()));
        Channel<String> jsonMsgs = shared.ChannelListenerJson().ListenerChannelGetNew(10, MgmtChannelFilterType.ANY_SOLICITED_MSGS_ONLY);

        // the given link carries the traffic: a second connection is not opened
        String reply;
        try (SettingsReadWrite settings = new SettingsReadWrite(shared)) {
            reply = settings.GetValue("Head DPI");
        }
        assertEquals("300", reply);
        // Both channels see the Head DPI exchange, so the settings object used the given link.
        assertEquals("Cfg.Item", mgmtMsgs.Poll(2, TimeUnit.SECONDS).Command);
        assertTrue(jsonMsgs.Poll(2, TimeUnit.SECONDS).contains("\"Head DPI\":300"));
        // An unchanged link count shows that no second connection was opened.
        assertEquals(links, printer.links.get());
        // closing that settings object left the caller's JsonComm working
        assertEquals("300", new SettingsReadWrite(shared).GetValue("Head DPI"));

        int connections = controller.ConnectionCount();
        // Two releases drop the users to 0 and remove one connection from the controller, yet comm
        // stays open for its owner to close.
        controller.ReleaseMgmtComm(comm.Descriptor());
        assertEquals(1, controller.UserCount(comm.Descriptor()));
        controller.ReleaseMgmtComm(comm.Descriptor());
        assertEquals(0, controller.UserCount(comm.Descriptor()));
        assertEquals(connections - 1, controller.ConnectionCount());
        assertTrue(comm.Connected());
        comm.Close();
    }

    @Test
    public void messengerCloseLeavesTheSharedConnection() throws Exception {
        SettingsReadWrite settings = new SettingsReadWrite(mgmt);
        TcpConnection comm = new TcpConnection("127.0.0.1", printer.GetMgmtPort());
        // comm is never opened; the Messenger joins the shared link for the same descriptor as
        // mgmt, which makes 2 users.
        Messenger messenger = new Messenger(comm, 10, MgmtChannelFilterType.MY_SOLICITED_MSGS_ONLY, false);
        assertEquals(2, JsonCommController.Instance().UserCount(mgmt));
        // Closing the messenger removes only its own user: the settings object keeps working, and
        // its Dispose ends the last use.
        messenger.close();
        assertEquals("300", settings.GetValue("Head DPI"));
        settings.Dispose();
        assertEquals(0, JsonCommController.Instance().UserCount(mgmt));
    }

    /** Port 9100 is a data port: frames go wrapped, once, and nothing is printed. */
    @Test
    public void dataPortFramesAreWrappedOnce() throws Exception {
        // A separate printer on port 9100, where JSON frames go to a data port.
        try (PrinterStandIn dataPrinter = new PrinterStandIn("127.0.0.41", 9100, 0)) {
            TcpConnection comm = new TcpConnection("127.0.0.41", 9100);
            comm.Open();
            try (SettingsReadWrite settings = new SettingsReadWrite(comm)) {
                assertEquals("400", settings.GetValue("Media.Width"));
            }
            comm.Close();
            // a link of its own: the disposed JsonComm may still be reading the first one
            comm = new TcpConnection("127.0.0.41", 9100);
            comm.Open();
            Messenger messenger = new Messenger(comm, 10, MgmtChannelFilterType.MY_SOLICITED_MSGS_ONLY, true);
            assertEquals("Sys.Info", messenger.SendMsgAndWaitForResponse("Sys.Info", "{}", 3).Command);
            messenger.close();
            Utilities.SendPrintString("127.0.0.41", "~NORMAL\r\n");
            for (int i = 0; i < 100 && dataPrinter.jobs.isEmpty(); i++) {
                Thread.sleep(50);
            }
            // The job list holds only the string sent by SendPrintString.
            assertEquals(List.of("~NORMAL\r\n"), dataPrinter.jobs);
            comm.Close();
        }
    }

    /** Framing and matching rules of JsonComm, against a scripted peer. */
    @Test
    public void framesSplitJoinedMatchedAndMissing() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread peer = new Thread(() -> {
                try (Socket s = server.accept()) {
                    OutputStream out = s.getOutputStream();
                    Thread.sleep(300); // the test's channel is connected by then
                    // an object without a Command key is dropped, not glued to the next frame
                    out.write("{\"Status\":1}{\"Command\":\"A\",\"From\":\"P\"}{\"Command\":\"B\",\"From\":\"P\"}".getBytes());
                    out.flush();
                    // The pause ends the first burst before frame C starts.
                    Thread.sleep(100);
                    // Frame C arrives in two writes 600 ms apart, which JsonComm must join before
                    // delivering it.
                    out.write("{\"Command\":\"C\",".getBytes());
                    out.flush();
                    Thread.sleep(600);
                    out.write("\"From\":\"P\"}".getBytes());
                    out.flush();
                    // Reads the test's first request and takes the digits of its From field, so
                    // the Mine reply can be addressed back to it.
                    String request = readFrame(s.getInputStream());
                    Matcher from = Pattern.compile("\"From\": \"(\\d+)\"").matcher(request);
                    from.find();
                    // Other, addressed to 1, comes first; SendAndWaitForResponse must pass over it
                    // and return Mine.
                    out.write(("{\"Command\":\"Other\",\"To\":\"1\"}{\"Command\":\"Mine\",\"To\":\"" + from.group(1) + "\"}").getBytes());
                    out.flush();
                    // The second request gets no answer. Holding the socket for 1500 ms keeps it
                    // open past the test's 500 ms wait, so the empty result comes from the
                    // timeout, not from a closed link.
                    readFrame(s.getInputStream());
                    Thread.sleep(1500);
                } catch (Exception e) {
                    // peer done
                }
            });
            peer.start();
            TcpConnection comm = new TcpConnection("127.0.0.1", server.getLocalPort());
            comm.Open();
            JsonComm json = new JsonComm(comm);
            // The channel is opened during the peer's 300 ms pause, so it receives A, B and C.
            Channel<String> frames = json.ChannelListenerJson().ListenerChannelGetNew(10, MgmtChannelFilterType.ALL_MSGS);
            for (String expected : new String[] {"A", "B", "C"}) {
                assertEquals(expected, JsonStringTokenizer.GetKeyValue("Command", frames.Poll(3, TimeUnit.SECONDS)));
            }
            String reply = json.SendAndWaitForResponse(JsonStringBuilder.CreateMsgFrame_Json("77", "1", "Sys.Info"), 2000);
            assertEquals("Mine", JsonStringTokenizer.GetKeyValue("Command", reply));
            long start = System.currentTimeMillis();
            // With no reply, SendAndWaitForResponse returns an empty string, and only after the
            // full 500 ms.
            assertEquals("", json.SendAndWaitForResponse(JsonStringBuilder.CreateMsgFrame_Json("78", "2", "Sys.Info"), 500));
            assertTrue(System.currentTimeMillis() - start >= 500);
            json.Dispose();
            comm.Close();
            peer.join();
        }
    }

    /**
     * Reads one byte at a time up to and including the first closing brace, or until the stream
     * ends, and returns the text read.
     */
    private static String readFrame(InputStream in) throws Exception {
        StringBuilder text = new StringBuilder();
        int c;
        while ((c = in.read()) >= 0 && (text.append((char) c).indexOf("}") < 0)) {
            // read up to the closing brace
        }
        return text.toString();
    }
}
