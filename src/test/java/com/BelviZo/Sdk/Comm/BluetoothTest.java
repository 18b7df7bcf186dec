package com.BelviZo.Sdk.Comm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.BelviZo.Sdk.Json.SettingsReadWrite;
import com.BelviZo.Sdk.Utilities.Unix_Library;
import com.sun.jna.Library;
import com.sun.jna.Native;
import java.nio.charset.StandardCharsets;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import stubs.PrinterStandIn;

/**
 * Job 17: BTClassicConnection through Unix_Library, against the RFCOMM stand-in
 * (stubs/rfcomm_standin.c, preloaded), which joins the link to the stand-in at 127.0.0.91:9100.
 */
public class BluetoothTest {

    /** The stand-in's report of the last RFCOMM peer. */
    public interface RfcommStandIn extends Library {
        /**
         * Fills the six-byte buffer with the last peer address; the test expects a return of 1.
         */
        int rfcomm_standin_peer(byte[] address);
    }

    private static PrinterStandIn printer;

    @BeforeClass
    public static void start() throws Exception {
        printer = new PrinterStandIn("127.0.0.91", 9100, 0);
    }

    @AfterClass
    public static void stop() {
        printer.close();
    }

    @Test
    public void labelAndManagementOverBluetooth() throws Exception {
        // closing a link that was never opened frees its socket and throws nothing
        Communication.CreateComm("BT:MAC Address:0012AB34CD57").Close();
        BTClassicConnection bt = (BTClassicConnection) Communication.CreateComm("BT:MAC Address:0012AB34CD56");
        assertFalse(bt.Connected());
        bt.Open();
        assertTrue(bt.Connected());
        assertEquals("BT:MAC Address:0012AB34CD56", bt.Descriptor());

        // The library is looked up through LD_PRELOAD, so that variable must name the RFCOMM
        // library for this call to find the function.
        RfcommStandIn standIn = Native.load(System.getenv("LD_PRELOAD"), RfcommStandIn.class);
        byte[] address = new byte[6];
        assertEquals(1, standIn.rfcomm_standin_peer(address));
        // The recorded address holds the descriptor's hex pairs in reverse order: 0012AB34CD56
        // becomes 56 CD 34 AB 12 00.
        assertArrayEquals(new byte[] {0x56, (byte) 0xCD, 0x34, (byte) 0xAB, 0x12, 0x00}, address);

        int before = printer.jobs.size();
        // A 2500-character body between the header and END lines; awaitJob must return the whole
        // label as one job.
        String label = "~CREATE;B;X\r\n" + "z".repeat(2500) + "\r\nEND\r\n";
        bt.Write(label.getBytes(StandardCharsets.US_ASCII));
        assertEquals(label, TcpTest.awaitJob(printer, before + 1));

        SettingsReadWrite settings = new SettingsReadWrite(bt);
        assertEquals("1.0.0", settings.GetValue("Program Vers"));
        settings.Dispose();
        bt.Close();
        assertFalse(bt.Connected());
    }

    @Test
    public void descriptorRules() {
        // A valid descriptor yields its twelve hex digits as one number, and spaces after the
        // colons are accepted. Each rejected form yields 0: ten digits, colon-separated bytes, a
        // lowercase label, a non-hex digit, or another link type.
        assertEquals(0x0012AB34CD56L, BTClassicConnection.DescriptorValidate("BT: MAC Address: 0012AB34CD56"));
        assertEquals(0, BTClassicConnection.DescriptorValidate("BT:MAC Address:12AB34CD56"));
        assertEquals(0, BTClassicConnection.DescriptorValidate("BT:MAC Address:00:12:AB:34:CD:56"));
        assertEquals(0, BTClassicConnection.DescriptorValidate("BT:mac address:0012AB34CD56"));
        assertEquals(0, BTClassicConnection.DescriptorValidate("BT:MAC Address:0012AB34CDZZ"));
        assertEquals(0, BTClassicConnection.DescriptorValidate("USB:V_ID:4611"));
        // A descriptor that does not validate makes CreateComm return null instead of a
        // connection.
        assertEquals(null, Communication.CreateComm("BT:MAC Address:12"));
    }
}
