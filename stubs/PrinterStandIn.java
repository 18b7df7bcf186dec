/*
 * Printer stand-in: a plain stand-in for a network label printer, for running the SDK's
 * examples and tests on machines that have no printer. It is not a printer and renders nothing.
 *
 * - Data port (default 9100): takes print data and logs one line per job (byte count and first
 *   line). A job ends when the link goes quiet or closes. JSON frames wrapped in
 *   "!PTR_SETUP\nUPMC\n" ... "PTR_END\n" are answered on the same link.
 * - Management port (default 3007): the printer's JSON channel (Cfg.Item, Cfg.Prop, Sys.Info,
 *   Sys.Status, Alert.Set, Cfg.Upload, Cfg.Download; any other command is answered "Success").
 *   Settings, state and stored configurations are kept in memory.
 *
 * - Discovery (StartDiscovery): answers each request on UDP 22368 (32 bytes) and 9 (36 bytes) of
 *   its address with one datagram that carries its IPv4 address where each brand's reply has it.
 *
 * Run by itself: java -cp <jackson-databind class path> stubs/PrinterStandIn.java [address]
 * Port 0 in the constructor means any free port.
 */
package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrinterStandIn implements Closeable {

    public static final String PREFIX = "!PTR_SETUP\nUPMC\n";
    public static final String SUFFIX = "PTR_END\n";
    private static final int QUIET_MS = 300;
    private static final String ID = "Printer";
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final JsonNodeFactory NODES = JsonNodeFactory.instance;
    private static final Pattern FRAMED = Pattern.compile("([^\\w\\s;,.:\\\\-])([^\\r\\n]*?)\\1");

    public static void main(String[] args) throws Exception {
        PrinterStandIn printer = new PrinterStandIn(args.length > 0 ? args[0] : "127.0.0.1", 9100, 3007);
        printer.StartDiscovery();
        System.out.println("Printer stand-in on " + printer.address.getHostAddress() + ", data port "
                + printer.GetDataPort() + ", management port " + printer.GetMgmtPort());
        Thread.currentThread().join();
    }

    private final InetAddress address;
    private final ServerSocket dataServer;
    private final ServerSocket mgmtServer;
    private final List<Closeable> open = new CopyOnWriteArrayList<>();
    private volatile boolean closed = false;

    /** Links accepted so far, on both ports. */
    public final AtomicInteger links = new AtomicInteger();
    /** Print jobs received on the data port, in order, as text. */
    public final List<String> jobs = new CopyOnWriteArrayList<>();
    /** Settings by key; each holds Type, Perm, Value and, where it has them, Options, Min, Max, Inc. */
    private final Map<String, ObjectNode> settings = new LinkedHashMap<>();
    private final Map<Integer, ObjectNode> configs = new ConcurrentHashMap<>();
    /** Links that switched a kind of notice on (Fault, Display, Engine, ODV, RFID). */
    private final Map<String, Set<Link>> subscribers = new ConcurrentHashMap<>();
    private volatile String engine = "Idle";

    public PrinterStandIn(String host, int dataPort, int mgmtPort) throws IOException {
        address = InetAddress.getByName(host);
        setting("Model", "string", "R", NODES.textNode("LP-300 Stand-in"));
        setting("Serial Number", "string", "R", NODES.textNode("SI" + ProcessHandle.current().pid()));
        setting("Program Vers", "string", "R", NODES.textNode("1.0.0"));
        setting("Program Part", "string", "R", NODES.textNode("SI-100"));
        setting("Head DPI", "int", "R", NODES.numberNode(300));
        setting("ODV2D Install", "bool", "R", NODES.booleanNode(true));
        setting("RFID Install", "bool", "R", NODES.booleanNode(true));
        setting("RTC Install", "bool", "R", NODES.booleanNode(false));
        setting("Media.Width", "int", "RW", NODES.numberNode(400)).put("Min", 10).put("Max", 1200).put("Inc", 1);
        setting("Print.Speed", "enum", "RW", NODES.textNode("6")).set("Options", NODES.arrayNode().add("4").add("6").add("8"));
        setting("Fault", "int", "RW", NODES.numberNode(0)).put("Min", 0).put("Max", 9999).put("Inc", 1);
        for (int i = 0; i <= 8; i++) {
            ObjectNode cfg = NODES.objectNode();
            cfg.set("Model", value("Model"));
            cfg.set("Program Part", value("Program Part"));
            cfg.put("Number", i);
            cfg.put("Name", i == 0 ? "Factory" : "Config " + i);
            cfg.set("Data", NODES.objectNode().set("Media.Width", value("Media.Width")));
            configs.put(i, cfg);
        }
        dataServer = new ServerSocket(dataPort, 50, address);
        mgmtServer = new ServerSocket(mgmtPort, 50, address);
        open.add(dataServer);
        open.add(mgmtServer);
        accept(dataServer, this::serveData);
        accept(mgmtServer, this::serveMgmt);
    }

    public int GetDataPort() { return dataServer.getLocalPort(); }
    public int GetMgmtPort() { return mgmtServer.getLocalPort(); }

    private ObjectNode setting(String key, String type, String perm, JsonNode value) {
        ObjectNode props = NODES.objectNode().put("Type", type).put("Perm", perm);
        props.set("Value", value);
        settings.put(key, props);
        return props;
    }

    private synchronized JsonNode value(String key) {
        return settings.get(key).get("Value");
    }

    /** Answers discovery requests on UDP 22368 and 9 of the stand-in's address (9 where it may bind it). */
    public void StartDiscovery() throws IOException {
        discovery(22368, 32, 44, 40);
        try {
            discovery(9, 36, 36, 20);
        } catch (IOException e) {
            System.out.println("Printer stand-in: no discovery responder on UDP 9 (" + e.getMessage() + ")");
        }
    }

    private void discovery(int port, int requestLength, int replyLength, int ipOffset) throws IOException {
        DatagramSocket socket = new DatagramSocket(new InetSocketAddress(address, port));
        open.add(socket);
        byte[] reply = new byte[replyLength];
        System.arraycopy(address.getAddress(), 0, reply, ipOffset, 4);
        Thread t = new Thread(() -> {
            byte[] buffer = new byte[2048];
            while (!closed) {
                DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(request);
                    if (request.getLength() == requestLength) {
                        socket.send(new DatagramPacket(reply, replyLength, request.getSocketAddress()));
                    }
                } catch (IOException e) {
                    return;
                }
            }
        }, "stand-in discovery " + port);
        t.setDaemon(true);
        t.start();
    }

    //region Links
    private interface Handler { void serve(Socket socket, Link link) throws IOException; }

    /** One client link; writes to it are serialized. */
    private static final class Link {
        private final OutputStream out;
        Link(OutputStream out) { this.out = out; }
        synchronized void send(String text) {
            try {
                out.write(text.getBytes(StandardCharsets.US_ASCII));
                out.flush();
            } catch (IOException e) {
                // The client went away; its notices are dropped.
            }
        }
    }

    private void accept(ServerSocket server, Handler handler) {
        Thread t = new Thread(() -> {
            while (!closed) {
                try {
                    Socket socket = server.accept();
                    open.add(socket);
                    links.incrementAndGet();
                    Link link = new Link(socket.getOutputStream());
                    Thread c = new Thread(() -> {
                        try (socket) {
                            handler.serve(socket, link);
                        } catch (IOException e) {
                            // link closed
                        } finally {
                            subscribers.values().forEach(s -> s.remove(link));
                        }
                    }, "stand-in link");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stand-in accept " + server.getLocalPort());
        t.setDaemon(true);
        t.start();
    }

    /** Print data, with wrapped JSON frames answered on the same link. */
    private void serveData(Socket socket, Link link) throws IOException {
        socket.setSoTimeout(QUIET_MS);
        InputStream in = socket.getInputStream();
        StringBuilder buf = new StringBuilder();
        StringBuilder job = new StringBuilder();
        byte[] b = new byte[8192];
        while (true) {
            int n;
            try {
                n = in.read(b);
            } catch (SocketTimeoutException e) {
                n = 0;
            }
            if (n > 0) {
                buf.append(new String(b, 0, n, StandardCharsets.ISO_8859_1));
            }
            int start;
            while ((start = buf.indexOf(PREFIX)) >= 0) {
                int end = buf.indexOf(SUFFIX, start);
                if (end < 0) {
                    break;
                }
                job.append(buf, 0, start);
                StringBuilder frames = new StringBuilder(buf.substring(start + PREFIX.length(), end));
                for (String frame : takeFrames(frames)) {
                    answer(frame, link);
                }
                buf.delete(0, end + SUFFIX.length());
            }
            if (n <= 0 && buf.indexOf(PREFIX) < 0) {
                job.append(buf);
                buf.setLength(0);
                if (!job.toString().trim().isEmpty()) {
                    print(job.toString());
                }
                job.setLength(0);
            }
            if (n < 0) {
                return;
            }
        }
    }

    /** Bare JSON frames. */
    private void serveMgmt(Socket socket, Link link) throws IOException {
        InputStream in = socket.getInputStream();
        StringBuilder buf = new StringBuilder();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.append(new String(b, 0, n, StandardCharsets.ISO_8859_1));
            for (String frame : takeFrames(buf)) {
                answer(frame, link);
            }
        }
    }

    /** Removes each complete top-level JSON object from buf; an incomplete one stays. */
    static List<String> takeFrames(StringBuilder buf) {
        List<String> frames = new ArrayList<>();
        int depth = 0;
        int start = -1;
        boolean inString = false;
        for (int i = 0; i < buf.length(); i++) {
            char c = buf.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{') {
                if (depth++ == 0) {
                    start = i;
                }
            } else if (c == '}' && depth > 0 && --depth == 0) {
                frames.add(buf.substring(start, i + 1));
                buf.delete(0, i + 1);
                i = -1;
            }
        }
        return frames;
    }
    //endregion

    //region JSON channel
    private void answer(String frame, Link link) {
        JsonNode request;
        try {
            request = MAPPER.readTree(frame);
        } catch (IOException e) {
            System.out.println("Stand-in: not JSON: " + frame);
            return;
        }
        String command = request.path("Command").asText();
        JsonNode content = request.path("Content");
        ObjectNode replyContent = null;
        String replyCommand = "Success";
        switch (command) {
            case "Cfg.Item":
                if (isRead(content)) {
                    replyCommand = command;
                    replyContent = read(content, "Value");
                } else if (!write(content)) {
                    replyCommand = "Failure";
                }
                break;
            case "Cfg.Prop":
                replyCommand = command;
                replyContent = read(content, null);
                break;
            case "Sys.Info":
                replyCommand = command;
                replyContent = NODES.objectNode();
                for (String key : List.of("Model", "Serial Number", "Program Vers", "Program Part", "Head DPI",
                        "ODV2D Install", "RFID Install", "RTC Install")) {
                    replyContent.set(key, value(key));
                }
                break;
            case "Sys.Status":
                replyCommand = command;
                replyContent = NODES.objectNode();
                if (content.has("Engine")) {
                    replyContent.put("Engine", engine);
                }
                if (content.has("FaultNum")) {
                    replyContent.set("FaultNum", value("Fault"));
                }
                break;
            case "Alert.Set":
                for (Iterator<Map.Entry<String, JsonNode>> it = content.fields(); it.hasNext(); ) {
                    Map.Entry<String, JsonNode> kind = it.next();
                    Set<Link> links = subscribers.computeIfAbsent(kind.getKey(), k -> ConcurrentHashMap.newKeySet());
                    if (kind.getValue().asBoolean()) {
                        links.add(link);
                    } else {
                        links.remove(link);
                    }
                }
                break;
            case "Cfg.Upload":
                ObjectNode cfg = configs.get(content.path("Number").asInt(-1));
                if (cfg == null) {
                    replyCommand = "Failure";
                } else {
                    replyContent = cfg.deepCopy();
                }
                break;
            case "Cfg.Download":
                int number = content.path("Number").asInt(-1);
                if (number < 0 || number > 8 || !content.path("Data").isObject()) {
                    replyCommand = "Failure";
                } else {
                    configs.put(number, content.deepCopy());
                }
                break;
            default:
                break;
        }
        ObjectNode reply = NODES.objectNode().put("Command", replyCommand).put("From", ID)
                .put("To", request.path("From").asText()).put("TrackNo", request.path("TrackNo").asText());
        if (replyContent != null) {
            reply.set("Content", replyContent);
        }
        link.send(reply.toString() + "\r\n");
    }

    private static boolean isRead(JsonNode content) {
        for (JsonNode v : content) {
            if (!v.isNull()) {
                return false;
            }
        }
        return true;
    }

    /** The requested keys ("all" for every one): their Value, or all their properties. */
    private synchronized ObjectNode read(JsonNode content, String field) {
        ObjectNode result = NODES.objectNode();
        List<String> keys = new ArrayList<>();
        content.fieldNames().forEachRemaining(keys::add);
        if (keys.contains("all")) {
            keys = new ArrayList<>(settings.keySet());
        }
        for (String key : keys) {
            ObjectNode props = settings.get(key);
            if (props != null) {
                result.set(key, field == null ? props.deepCopy() : props.get(field));
            }
        }
        return result;
    }

    /** Sets every given key, or none when one is unknown, read-only or out of its range. */
    private boolean write(JsonNode content) {
        synchronized (this) {
            for (Iterator<Map.Entry<String, JsonNode>> it = content.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> item = it.next();
                ObjectNode props = settings.get(item.getKey());
                if (props == null || !props.get("Perm").asText().contains("W") || !fits(props, item.getValue())) {
                    return false;
                }
            }
            for (Iterator<Map.Entry<String, JsonNode>> it = content.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> item = it.next();
                settings.get(item.getKey()).set("Value", item.getValue());
            }
        }
        if (content.has("Fault")) {
            notice("Fault", "Alert.Fault", NODES.objectNode().set("FaultNum", content.get("Fault")));
        }
        return true;
    }

    private static boolean fits(ObjectNode props, JsonNode value) {
        switch (props.get("Type").asText()) {
            case "int":
                return value.canConvertToInt() && value.asInt() >= props.path("Min").asInt(Integer.MIN_VALUE)
                        && value.asInt() <= props.path("Max").asInt(Integer.MAX_VALUE);
            case "enum":
                for (JsonNode option : props.get("Options")) {
                    if (option.asText().equals(value.asText())) {
                        return true;
                    }
                }
                return false;
            case "bool":
                return value.isBoolean();
            default:
                return value.isTextual();
        }
    }

    /** Sends a notice, without "To", to every link that switched this kind on. */
    private void notice(String kind, String command, ObjectNode content) {
        ObjectNode frame = NODES.objectNode().put("Command", command).put("From", ID).put("TrackNo", "0");
        frame.set("Content", content);
        for (Link link : subscribers.getOrDefault(kind, Collections.emptySet())) {
            link.send(frame.toString() + "\r\n");
        }
    }
    //endregion

    //region Print jobs
    private void print(String job) {
        jobs.add(job);
        String firstLine = job.trim().split("\r?\n", 2)[0];
        System.out.println("Stand-in received job " + jobs.size() + ": " + job.length() + " bytes, first line '"
                + firstLine + "'");
        setEngine("Printing", "PRINTING", "Job " + jobs.size());
        String[] lines = job.split("\r?\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.startsWith("BARCODE")) {
                StringBuilder block = new StringBuilder(line.substring("BARCODE".length()));
                for (int j = i + 1; j < lines.length && !lines[j].trim().isEmpty()
                        && !lines[j].trim().startsWith("BARCODE") && !block.toString().contains("STOP"); j++) {
                    block.append('\n').append(lines[j].trim());
                }
                odvReport(block.toString());
            } else if (line.startsWith("RFWTAG") && i + 1 < lines.length) {
                String[] fields = line.split("[;,\\s]+");
                // Each RFWTAG command is reported as a completed write of the data framed on the
                // next line, because no tag is written here; a real encoder reports the outcome of
                // the actual write, which can fail.
                ObjectNode report = NODES.objectNode().put("Complete", true).put("Operation", "Write")
                        .put("Field", fields[fields.length - 1]).put("Data", lastFramed(lines[i + 1]));
                notice("RFID", "Alert.Rfid_Report", report);
            }
        }
        // The engine returns to Idle as soon as the job text has been parsed, so Printing lasts
        // only while this method runs; a real printer stays busy while it feeds and prints the
        // label.
        setEngine("Idle", "READY", value("Model").asText());
    }

    private void setEngine(String state, String line1, String line2) {
        engine = state;
        notice("Engine", "Alert.Engine", NODES.objectNode().put("Engine", state));
        notice("Display", "Alert.Display", NODES.objectNode().put("Line1", line1).put("Line2", line2));
    }

    /** A verifier report for one barcode: its symbology (first word of its command) and its data. */
    private void odvReport(String block) {
        String data = lastFramed(block);
        String symbol = "";
        for (String token : block.split("[;,\\s]+")) {
            token = token.replace("\"", "");
            if (!token.isEmpty() && !token.matches("-?\\d+")) {
                symbol = token;
                break;
            }
        }
        // Each barcode gets the same report here, Failure None and grade A (4.0), with only the
        // symbology and data taken from the job text, since no symbol is printed or scanned; a
        // real verifier grades the barcode it reads from the printed label.
        ObjectNode report = NODES.objectNode().put("Failure", "None").put("Grade", "A (4.0)").put("Symbol", symbol);
        if (data.matches("[\\x20-\\x7E&&[^{}]]*")) {
            report.put("Ascii", data);
        } else {
            report.put("Base64", Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.ISO_8859_1)));
        }
        notice("ODV", "Alert.ODV_Report", report);
    }

    /** The last data framed by one character on both sides, as both languages frame it. */
    private static String lastFramed(String text) {
        Matcher m = FRAMED.matcher(text);
        String data = "";
        while (m.find()) {
            data = m.group(2);
        }
        return data;
    }
    //endregion

    @Override
    public void close() {
        closed = true;
        for (Closeable c : open) {
            try {
                c.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
