package com.BelviZo.Sdk.Comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.BelviZo.Sdk.Json.SettingsReadWrite;
import com.BelviZo.Sdk.Utilities.Tuple;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import stubs.PrinterStandIn;

/**
 * Job 15: UsbConnection through Unix_Library, against the USB printer stand-in (stubs/usb_printer.c,
 * loaded by JNA in place of libusb-1.0), which joins the printer to the stand-in at 127.0.0.81:9100.
 */
public class UsbTest {

    private static PrinterStandIn printer;

    @BeforeClass
    public static void start() throws Exception {
        printer = new PrinterStandIn("127.0.0.81", 9100, 0);
    }

    @AfterClass
    public static void stop() {
        printer.close();
    }

    @Test
    public void listsAndFindsThePrinter() {
        List<Tuple<Short, Short>> devices = UsbConnection.AvaliableDevices();
        // Exactly one device is expected, with the vendor id in X and the product id in Y.
        assertEquals(1, devices.size());
        assertEquals(4611, (int) devices.get(0).GetX());
        assertEquals(1, (int) devices.get(0).GetY());
        // With no ids given, the connection takes the listed device, as its descriptor shows.
        UsbConnection usb = new UsbConnection();
        assertEquals("USB:V_ID:4611; P_ID:1", usb.Descriptor());
        usb.Open();
        assertTrue(usb.Connected());
        usb.Close();
        assertFalse(usb.Connected());
        // Open after Close must connect again, so Close has to leave the connection reusable.
        usb.Open();
        assertTrue("reopened after Close", usb.Connected());
        usb.Close();
        // The only listed device has vendor 4611, so for 5294 V_ID reads 0 and Open does not
        // connect.
        UsbConnection other = new UsbConnection((short) 5294);
        assertEquals(0, other.V_ID());
        other.Open();
        assertFalse(other.Connected());
    }

    @Test
    public void labelAndManagementOverUsb() throws Exception {
        UsbConnection usb = new UsbConnection((short) 4611, (short) 1);
        usb.Open();
        // Jobs from the other tests may already be counted, so the wait is for one more than now.
        int before = printer.jobs.size();
        String label = "~CREATE;U;X\r\n" + "y".repeat(2000) + "\r\nEND\r\n";
        usb.Write(label.getBytes(StandardCharsets.US_ASCII));
        assertEquals(label, TcpTest.awaitJob(printer, before + 1));

        SettingsReadWrite settings = new SettingsReadWrite(usb);
        assertEquals("SI-100", settings.GetValue("Program Part"));
        settings.Dispose();
        usb.Close();
    }

    @Test
    public void descriptorRules() {
        // Ids parse as decimal or as 0x hex (0x1203 = 4611, 0x1A = 26). P_ID is optional, and so
        // is the space after the semicolon. Hex without 0x, "=" instead of ":", an unknown key or
        // a missing value gives null.
        assertEquals(List.of((short) 4611, (short) 1), UsbConnection.DescriptorValidate("USB:V_ID:4611; P_ID:1"));
        assertEquals(List.of((short) 4611, (short) 26), UsbConnection.DescriptorValidate("USB:V_ID:0x1203;P_ID:0x1A"));
        assertEquals(List.of((short) 5294), UsbConnection.DescriptorValidate("USB:V_ID:5294"));
        assertNull(UsbConnection.DescriptorValidate("USB"));
        assertNull(UsbConnection.DescriptorValidate("COM:ttyS0"));
        assertNull(UsbConnection.DescriptorValidate("USB:V_ID=4611"));
        assertNull(UsbConnection.DescriptorValidate("USB:V_ID:12ab"));
        assertNull(UsbConnection.DescriptorValidate("USB:SERIAL:7"));
        assertNull(Communication.CreateComm("USB:V_ID"));
    }
}
