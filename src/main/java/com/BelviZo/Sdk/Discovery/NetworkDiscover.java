/*
 * Runs printer discovery for one brand, or for ALL runs TSC then PTX discovery, each with its own
 * packet, network object and the given timeout, returning the addresses found.
 */
package com.BelviZo.Sdk.Discovery;

import java.util.ArrayList;
import java.util.List;

public class NetworkDiscover {
    public static List<String> getPrinterList(DiscoveryPacket.Brand brand, int timeoutMs) {
        List<String> result = new ArrayList<>();
        if (brand == DiscoveryPacket.Brand.ALL) {
            DiscoveryPacket tsc = new DiscoveryPacket(DiscoveryPacket.Brand.TSC);
            DiscoveryPacket ptx = new DiscoveryPacket(DiscoveryPacket.Brand.PTX);
            DiscoveryNetwork tscNet = new DiscoveryNetwork(tsc);
            DiscoveryNetwork ptxNet = new DiscoveryNetwork(ptx);
            tscNet.setTimeoutMs(timeoutMs);
            ptxNet.setTimeoutMs(timeoutMs);
            result.addAll(tscNet.findPrinters());
            // The two runs are sequential and their lists are not merged, so an address found by
            // both appears twice.
            result.addAll(ptxNet.findPrinters());
        } else {
            DiscoveryPacket packet = new DiscoveryPacket(brand);
            DiscoveryNetwork net = new DiscoveryNetwork(packet);
            net.setTimeoutMs(timeoutMs);
            result = net.findPrinters();
        }
        return result;
    }
}
