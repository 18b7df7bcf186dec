/*
 * Tests ComConnection over a pseudo-terminal that socat joins to a PrinterStandIn data port. Each
 * test gets its own printer, temporary link path and socat process, set up before it and torn down
 * after it. One test writes a label and reads a setting through the line. The other removes the
 * line before Open and checks that the connection stays closed.
 */
package com.BelviZo.Sdk.Comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.BelviZo.Sdk.Json.SettingsReadWrite;
import com.fazecast.jSerialComm.SerialPort;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import stubs.PrinterStandIn;

/** Job 16: a serial line (a socat pseudo-terminal) to the printer stand-in's data port. */
public class SerialTest {

    private PrinterStandIn printer;
    private Process socat;
    private Path tty;

    @Before
    public void start() throws Exception {
        // Port 0 lets the printer pick free ports; GetDataPort then gives the one socat connects
        // to.
        printer = new PrinterStandIn("127.0.0.1", 0, 0);
        tty = Files.createTempDirectory("serial").resolve("ttyPRN");
        socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + tty, "tcp:127.0.0.1:" + printer.GetDataPort())
                .inheritIO().start();
        // socat creates the link asynchronously, so this waits up to 100 × 50 ms = 5 s for it to
        // appear; the test goes on even if it never does.
        for (int i = 0; i < 100 && !Files.exists(tty); i++) {
            Thread.sleep(50);
        }
    }

    @After
    public void stop() {
        socat.destroy();
        printer.close();
    }

    @Test
    public void labelAndManagementOverTheSerialLine() throws Exception {
        ComConnection serial = new ComConnection(tty.toString(), 115200, SerialPort.NO_PARITY, 8,
                SerialPort.ONE_STOP_BIT, SerialPort.FLOW_CONTROL_DISABLED);
        serial.Open();
        assertTrue(serial.Connected());
        // The descriptor names the resolved device's file name, not the temporary link, hence
        // toRealPath.
        assertEquals("COM:" + tty.toRealPath().getFileName() + "; BAUD:115200; PARITY:NONE; DATA:8; STOP:1; HANDSHAKE:NONE", serial.Descriptor());
        String label = "~CREATE;S;X\r\n" + "x".repeat(3000) + "\r\nEND\r\n";
        serial.Write(label.getBytes(StandardCharsets.US_ASCII));
        assertEquals(label, TcpTest.awaitJob(printer, 1));

        SettingsReadWrite settings = new SettingsReadWrite(serial);
        assertEquals("LP-300 Stand-in", settings.GetValue("Model"));
        settings.Dispose();
        assertEquals(1, printer.jobs.size());
        serial.Close();
        assertFalse(serial.Connected());
    }

    /** The line is gone by the time it is opened. */
    @Test
    public void missingPortStaysClosed() throws Exception {
        ComConnection serial = new ComConnection(tty.toString(), 9600, SerialPort.NO_PARITY, 8,
                SerialPort.ONE_STOP_BIT, SerialPort.FLOW_CONTROL_DISABLED);
        // waitFor makes sure socat has exited and the pseudo-terminal is gone before Open runs.
        socat.destroy();
        socat.waitFor();
        serial.Open();
        assertFalse(serial.Connected());
        // A connection that failed to open reads an empty array rather than throwing.
        assertEquals(0, serial.Read().length);
    }
}
