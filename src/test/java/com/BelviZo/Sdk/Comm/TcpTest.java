/*
 * Tests TcpConnection and the print helpers in Utilities against loopback peers. awaitJob is the
 * shared wait that the other link tests also call: it polls a PrinterStandIn's job list and
 * returns the job asked for. The tests cover a JSON exchange on the management port and how
 * WriteAndWaitForResponse decides that a reply has ended. They also cover sending a string and a
 * file by host alone, and how descriptors are normalized.
 */
package com.BelviZo.Sdk.Comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.BelviZo.Sdk.Utilities.Utilities;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;
import stubs.PrinterStandIn;

/** Jobs 13 and 14: TCP links and fire-and-forget printing. */
public class TcpTest {

    /**
     * Polls every 50 ms for up to 100 rounds (5 s) until count jobs exist, then returns the
     * count-th one. count is 1-based, so count 2 returns jobs.get(1). If the job never arrived,
     * get throws IndexOutOfBoundsException and the test fails.
     */
    static String awaitJob(PrinterStandIn printer, int count) throws InterruptedException {
        for (int i = 0; i < 100 && printer.jobs.size() < count; i++) {
            Thread.sleep(50);
        }
        return printer.jobs.get(count - 1);
    }

    @Test
    public void createCommExchangesWithThePrinter() throws Exception {
        try (PrinterStandIn printer = new PrinterStandIn("127.0.0.1", 0, 0)) {
            IComm comm = Communication.CreateComm("TCP:127.0.0.1:" + printer.GetMgmtPort());
            comm.Open();
            assertTrue(comm.Connected());
            // The read may stop at the first "}", so the check only looks for the To and Model
            // pairs inside whatever arrived.
            byte[] reply = comm.WriteAndWaitForResponse(
                    "{\"Command\": \"Sys.Info\", \"From\": \"t1\", \"TrackNo\": \"1\"}".getBytes(StandardCharsets.US_ASCII),
                    1000, 400, "}");
            String text = new String(reply, StandardCharsets.US_ASCII);
            assertTrue(text, text.contains("\"To\":\"t1\"") && text.contains("\"Model\":\"LP-300 Stand-in\""));
            comm.Close();
            assertTrue(!comm.Connected());
        }
    }

    /** A reply in two parts: the token ends the read at the first, the quiet gap after both. */
    @Test
    public void responseEndsAtTokenOrQuietGap() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The peer serves two connections in turn, one per token case, and stops on any error.
            Thread peer = new Thread(() -> {
                for (int i = 0; i < 2; i++) {
                    try (Socket s = server.accept(); OutputStream out = s.getOutputStream()) {
                        // Consumes the request bytes before replying.
                        s.getInputStream().read(new byte[16]);
                        out.write("first}".getBytes(StandardCharsets.US_ASCII));
                        out.flush();
                        // The 150 ms pause is shorter than the 250 ms quiet gap, so without a
                        // token both parts form one reply. The 300 ms pause afterwards exceeds the
                        // gap and ends the read.
                        Thread.sleep(150);
                        out.write("second".getBytes(StandardCharsets.US_ASCII));
                        out.flush();
                        Thread.sleep(300);
                    } catch (Exception e) {
                        return;
                    }
                }
            });
            peer.start();
            for (String token : new String[] {"}", null}) {
                TcpConnection comm = new TcpConnection("127.0.0.1:" + server.getLocalPort());
                comm.Open();
                String reply = new String(comm.WriteAndWaitForResponse("?".getBytes(), 1000, 250, token), StandardCharsets.US_ASCII);
                // With "}" the read stops at "first}"; with null it collects "first}second".
                assertEquals(token == null ? "first}second" : "first}", reply);
                comm.Close();
            }
            peer.join();
        }
    }

    @Test
    public void sendPrintStringAndFileReachThePrinter() throws Exception {
        // The helpers take only a host, so the printer listens on port 9100 at its own loopback
        // address for them to reach it.
        try (PrinterStandIn printer = new PrinterStandIn("127.0.0.14", 9100, 0)) {
            Utilities.SendPrintString("127.0.0.14", "~NORMAL\r\nPRINT ONE\r\n");
            assertEquals("~NORMAL\r\nPRINT ONE\r\n", awaitJob(printer, 1));
            Path file = Files.createTempFile("label", ".pgl");
            Files.write(file, "~NORMAL\r\nPRINT TWO\r\n".getBytes(StandardCharsets.US_ASCII));
            Utilities.SendPrintFile("127.0.0.14", file.toString());
            assertEquals("~NORMAL\r\nPRINT TWO\r\n", awaitJob(printer, 2));
            Files.delete(file);
            // Sending the deleted file must throw IllegalArgumentException; reaching the next line
            // means it was sent.
            try {
                Utilities.SendPrintFile("127.0.0.14", file.toString());
                throw new AssertionError("a missing file was sent");
            } catch (IllegalArgumentException expected) {
                // the file is gone
            }
        }
    }

    @Test
    public void descriptorRules() {
        TcpConnection.DescriptorPortType data = TcpConnection.DescriptorPortType.DATA;
        // Descriptors come back upper-cased with a port. DATA fills in 9100 and MGMT fills in
        // 3007. STATUS gives 3002 even where 9100 was written. A non-numeric port gives an empty
        // string.
        assertEquals("TCP:10.1.2.3:515", TcpConnection.DescriptorValidate("tcp:10.1.2.3:515", data));
        assertEquals("TCP:10.1.2.3:9100", TcpConnection.DescriptorValidate("10.1.2.3", data));
        assertEquals("TCP:10.1.2.3:3007", TcpConnection.DescriptorValidate("10.1.2.3", TcpConnection.DescriptorPortType.MGMT));
        assertEquals("TCP:10.1.2.3:3002", TcpConnection.DescriptorValidate("10.1.2.3:9100", TcpConnection.DescriptorPortType.STATUS));
        assertEquals("", TcpConnection.DescriptorValidate("10.1.2.3:port", data));
        // A host name is rejected, so CreateComm returns null, while a bare IPv4 address gets the
        // default data port.
        assertNull(Communication.CreateComm("localhost"));
        assertEquals("TCP:10.1.2.3:9100", Communication.CreateComm("10.1.2.3").Descriptor());
        assertEquals("TCP:10.1.2.3:9100", Communication.CreateComm("tcp:10.1.2.3:9100").Descriptor());

        // IPv6: bracketed, with and without a port, and stable when validated again
        assertEquals("TCP:[::1]:9100", TcpConnection.DescriptorValidate("TCP:[::1]", data));
        // A zone index inside the brackets is kept as written.
        assertEquals("TCP:[fe80::1%5]:515", TcpConnection.DescriptorValidate("[fe80::1%5]:515", data));
        TcpConnection v6 = (TcpConnection) Communication.CreateComm("TCP:[::1]:9100");
        assertEquals("TCP:[::1]:9100", v6.Descriptor());
        assertEquals(9100, v6.Port());
        // Validating an already normalized descriptor returns it unchanged.
        assertEquals(v6.Descriptor(), TcpConnection.DescriptorValidate(v6.Descriptor(), data));
    }
}
