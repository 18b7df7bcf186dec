/*
 * Tests network discovery of printers for each brand. The broadcast address property points at a
 * loopback address, so requests reach a local PrinterStandIn or, in the empty case, nothing at
 * all; the property is cleared after every test. One test checks what is found per brand and
 * through DiscoveryNetwork directly. One checks that a silent network yields an empty list only
 * after the full timeout. The last checks the byte layout of requests and where replies carry the
 * printer's address.
 */
package com.BelviZo.Sdk.Discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import stubs.PrinterStandIn;

/** Job 20: network discovery, pointed at this machine by its broadcast address property. */
public class DiscoveryTest {

    private static final String PROPERTY = "com.BelviZo.Sdk.discovery.broadcastAddress";

    @After
    public void clear() {
        System.clearProperty(PROPERTY);
    }

    @Test
    public void findsTheStandInForEachBrand() throws Exception {
        try (PrinterStandIn printer = new PrinterStandIn("127.0.0.61", 0, 0)) {
            printer.StartDiscovery();
            System.setProperty(PROPERTY, "127.0.0.61");
            assertEquals(List.of("127.0.0.61"), NetworkDiscover.getPrinterList(DiscoveryPacket.Brand.TSC, 1000));
            assertEquals(List.of("127.0.0.61"), NetworkDiscover.getPrinterList(DiscoveryPacket.Brand.PTX, 1000));
            // ALL asks both brands, so the one printer answers twice and its address appears
            // twice.
            assertEquals(List.of("127.0.0.61", "127.0.0.61"), NetworkDiscover.getPrinterList(DiscoveryPacket.Brand.ALL, 1000));
            // the PTX request names an address of this machine where the printer can reply
            DiscoveryPacket ptx = new DiscoveryPacket(DiscoveryPacket.Brand.PTX);
            DiscoveryNetwork network = new DiscoveryNetwork(ptx);
            network.setTimeoutMs(500);
            assertEquals(List.of("127.0.0.61"), network.findPrinters());
            assertFalse(InetAddress.getByName(ptx.responseAddress).isAnyLocalAddress());
        }
    }

    @Test
    public void emptyWhenNothingAnswers() {
        System.setProperty(PROPERTY, "127.0.0.62");
        long start = System.currentTimeMillis();
        assertTrue(NetworkDiscover.getPrinterList(DiscoveryPacket.Brand.TSC, 800).isEmpty());
        // The call waits out its whole 800 ms even though nothing replies.
        assertTrue(System.currentTimeMillis() - start >= 800);
    }

    /** Each brand's reply carries the printer's address where decodeIpAddress reads it. */
    @Test
    public void requestsAndReplyAddresses() throws Exception {
        DiscoveryPacket tsc = new DiscoveryPacket(DiscoveryPacket.Brand.TSC);
        DiscoveryPacket ptx = new DiscoveryPacket(DiscoveryPacket.Brand.PTX);
        assertEquals(32, tsc.getDiscoveryRequestPacket().length);
        ptx.responseAddress = "10.0.0.5";
        ptx.responsePort = 40000;
        byte[] request = ptx.getDiscoveryRequestPacket();
        assertEquals(36, request.length);
        assertEquals(10, request[12]);
        assertEquals(5, request[15]);
        byte[] reply = new byte[44];
        reply[40] = 10;
        reply[43] = 7;
        assertEquals("10.0.0.7", tsc.decodeIpAddress(reply));
        reply[20] = (byte) 192;
        reply[23] = 9;
        assertEquals("192.0.0.9", ptx.decodeIpAddress(reply));
        // One byte short of the TSC address field, the reply decodes to null.
        assertEquals(null, tsc.decodeIpAddress(new byte[43]));
    }
}
