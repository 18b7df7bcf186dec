/*
 * Polls a host with InetAddress.isReachable in 5-second steps, until it answers or until it stops
 * answering, and reports whether that happened within the given time.
 */
package com.BelviZo.Sdk.Json;

import java.io.IOException;
import java.net.InetAddress;

public class PrinterUtil {

	
    /**
     * Tries up to timeoutSecs / 5 times, and at least once, each attempt a 5000 ms reachability
     * wait followed by a 5-second sleep on failure. Example: timeoutSecs 20 gives pingMaxCount 4;
     * the pre-decrement allows attempts at counts 4, 3, 2 and 1, then stops with responseTimeSecs
     * at 20. The logged seconds count only the sleeps, not the time spent inside isReachable.
     */
    private static boolean PingResponded(String ip, int timeoutSecs) {
        int pingIntervalSecs = 5;
        int pingMaxCount = timeoutSecs / pingIntervalSecs;
        int responseTimeSecs = 0;

        // Pings the given address until it responds or the timeout runs out.
        boolean isReachable = false;
        try {
                do {
                    // Check if Ip Address is reachable: Time out in milliseconds
                    isReachable = InetAddress.getByName(ip).isReachable(pingIntervalSecs * 1000);

                    if (isReachable)
                    {
                        System.out.println("Ping Response Received after " + responseTimeSecs + " seconds");
                        return true;
                    }
                    else {
                        Thread.sleep(pingIntervalSecs * 1000);
                        responseTimeSecs += pingIntervalSecs;
                    }
                }
                while ((isReachable == false) && (--pingMaxCount > 0));
        } catch (IOException  | InterruptedException ex) {
            // An unknown host, an I/O error or an interrupt is printed and treated as no response.
            System.out.println(ex);
        }
     
        	
        System.out.println("Ping Response Failed after " + responseTimeSecs + " seconds");
        return false;

    }

 
    /**
     * Mirror of PingResponded: returns true at the first failed reachability check, and false if
     * the host still answers after every attempt.
     */
    private static boolean PingStoppedResponding(String ip, int timeoutSecs) {
        int pingIntervalSecs = 5;
        int pingMaxCount = timeoutSecs / pingIntervalSecs;
        int responseTimeSecs = 0;

        // Pings the given address until it stops responding or the timeout runs out.
        boolean isReachable = true;
        try {
                do {
                    // Check if Ip Address is reachable: Time out in milliseconds
                    isReachable = InetAddress.getByName(ip).isReachable(pingIntervalSecs * 1000);

                    if (! isReachable)
                    {
                        System.out.println("Ping Response stopped after " + responseTimeSecs + " seconds");
                        return true;
                    }
                    else {
                        Thread.sleep(pingIntervalSecs * 1000);
                        responseTimeSecs += pingIntervalSecs;
                    }
                }
                while ((isReachable == true) && (--pingMaxCount > 0));
        } catch (IOException  | InterruptedException ex) {
            System.out.println(ex);
        }
     
        	
        System.out.println("Ping Response Failed to stop after " + responseTimeSecs + " seconds");
        return false;

    }

 
 
   
}
