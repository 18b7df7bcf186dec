package com.BelviZo.Sdk.Discovery;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs one UDP broadcast discovery per findPrinters call and keeps the source address of each
 * datagram that arrives on the socket. Each run opens and closes its own socket.
 */
public class DiscoveryNetwork {
    private DiscoveryPacket discPacket;
    private volatile boolean discMsgSent = false;
    private DatagramSocket socket = null;
    private List<String> ipList = new ArrayList<>();

    public List<String> getIpList() {
        return ipList;
    }
    // set once the discovery run has finished
    private volatile boolean isComplete = false;
    public boolean isComplete() {
        return isComplete;
    }

    private int timeoutMs = 2000; //default 2 sec

    /**
     * Set the timeout in millisecond for printer discovery. default timeout is 2000 ms.
     * @param ms 
     */
    public void setTimeoutMs(int ms) {
        timeoutMs = ms; // timeout for printer discovery in millisecond
    }

    public DiscoveryNetwork(DiscoveryPacket packet) {
        discPacket = packet;
    }

    /**
     * Finds printers connected to the network and returns their ip address
     * @return List of strings containing printer's ip address
     */
    public List<String> findPrinters() {

        // Each run gets a new list, so a list returned by an earlier call is not added to.
        ipList = new ArrayList<>();
        isComplete = false;
        discMsgSent = false;

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<?> listenerFuture = null;

        try {
            openSocket();

            listenerFuture = executor.submit(() -> {
                waitForPrintersToRespond(discPacket);
            });

            // Once this sets discMsgSent, a 500 ms quiet spell ends the listener's first loop. If
            // sending throws, isComplete is set instead.
            sendDiscoveryMsg(discPacket);

            // The listener runs for at least one receive timeout plus another timeoutMs, so this
            // wait usually ends in a TimeoutException, which counts as a finished run.
            listenerFuture.get(timeoutMs, TimeUnit.MILLISECONDS);

            isComplete = true;

        } catch (TimeoutException e) {
            // Timeout reached, set flag to true to break out of loop
            isComplete = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the socket makes a blocked receive in the listener throw. The interrupt from
            // cancel does not unblock DatagramSocket.receive.
            if (socket != null) {
                socket.close();
            }
            if (listenerFuture != null) {
                listenerFuture.cancel(true); // interrupt if running
            }
            executor.shutdownNow();
        }

        return ipList;
    }

    /**
     * Sends a discovery request to printers connected to the network
     * @param discMsg 
     */
    private void sendDiscoveryMsg(DiscoveryPacket discMsg) {
        try {
            // get discovery data
            byte[] request = discMsg.getDiscoveryRequestPacket();

            // prepare a discovery request packet
            InetAddress broadcastAddr = InetAddress.getByName(discMsg.broadcastAddress);
            DatagramPacket packet = new DatagramPacket(request, request.length, broadcastAddr, discMsg.getBroadcastPort());

            // send discovery request
            socket.send(packet);
            discMsgSent = true;

        } catch (Exception e) {
            e.printStackTrace();
            isComplete = true;
        }
    }

    /**
     * Listens for responses from printers, typically runs on a separate thread
     * 
     * @param discMsg Discovery packet
     */
    private void waitForPrintersToRespond(DiscoveryPacket discMsg) {
        // Only the sender address of each datagram is used; the payload is never parsed.
        byte[] buffer = new byte[2048];
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);

        try {
            // Collect responses until the run is marked complete
            while (!isComplete) {
                try {
                    socket.receive(packet);
                    String ip = packet.getAddress().getHostAddress();
                    if (ip != null && !ip.equals("0.0.0.0") && !ipList.contains(ip)) {
                        ipList.add(ip);
                    }
                } catch (SocketTimeoutException e) {
                    // No response within the socket timeout; stop once the request has been sent
                    if (discMsgSent) {
                        // Before the request is out, silence does not end the loop.
                        isComplete = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            byte[] buf = new byte[2048];

            // Second phase: collect for another timeoutMs. Each receive blocks up to 500 ms, so
            // the loop can run that much past endTime. It ends early once findPrinters has closed
            // the socket.
            long endTime = System.currentTimeMillis() + timeoutMs;

            // Keep processing UDP packets
            while (System.currentTimeMillis() < endTime && !socket.isClosed()) {
                // Prepare a new packet to wait for requests
                DatagramPacket inPacket = new DatagramPacket(buf, buf.length);
                try {
                    // Wait for printer response
                    socket.receive(inPacket);
                    String ip = inPacket.getAddress().getHostAddress();
                    if (ip != null && !ip.equals("0.0.0.0") && !ipList.contains(ip)) {
                        ipList.add(ip);
                    }
                } catch (Exception e) {
                }
            }


        } finally {
            socket.close();
            isComplete = true; // Signal completion
        }
    }
    

    /**
     * get network information and create UDP socket to free port
     */
	private void openSocket() throws SocketException, UnknownHostException {
		// create socket
		socket = new DatagramSocket(null);
		// Needed to send to 255.255.255.255.
		socket.setBroadcast(true);
		// The 500 ms limit is what lets both listener loops recheck isComplete and the clock.
		socket.setSoTimeout(500);

		// check if bind to adapter or local endpoint is needed
		NetworkInterface adapterToUse = getNetworkInterface();
		// get local address
		InetAddress localAddr = getLocalAddressIPv4(adapterToUse);

		// on windows bind to the adapter's local address,
		// elsewhere bind to any local address
		if (System.getProperty("os.name").toLowerCase().contains("win")) {
			// Port 0 lets the OS pick a free port. If no interface qualified, localAddr is null
			// and the wildcard address is bound.
			socket.bind(new InetSocketAddress(localAddr, 0));
		} else {
			socket.bind(new InetSocketAddress(0));
		}
		
		// update discovery message with local socket info
		// printer will send response directly to computer using this info
		InetSocketAddress localEP = (InetSocketAddress) socket.getLocalSocketAddress();
		// Must follow bind. The PTX request built later carries this address and port. A socket
		// bound to the wildcard gives the adapter's address instead, where a printer can reply.
		discPacket.responseAddress = (localEP.getAddress().isAnyLocalAddress() && localAddr != null
				? localAddr : localEP.getAddress()).getHostAddress();
		discPacket.responsePort = localEP.getPort();
		discPacket.gatewayAddress = getGatewayAddress(adapterToUse).getHostAddress();
	}

	/**
	 * Finds a suitable network interface for the connection.
	 * 
	 * @return A NetworkInterface object.
	 */
	private NetworkInterface getNetworkInterface() throws SocketException {
		Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
		while (interfaces.hasMoreElements()) {
			NetworkInterface ni = interfaces.nextElement();
			if (getLocalAddressIPv4(ni) != null && getGatewayAddress(ni) != null) {
				return ni;
			}
		}
		return null;
	}

	/**
     * Retrieves the IPv4 address of the local network adapter.
     *
     * @param ni The network interface to query.
     * @return An InetAddress object with the local IP address.
     */
    private InetAddress getLocalAddressIPv4(NetworkInterface ni) throws SocketException {
        // Returns the first IPv4 address; IPv6 addresses are skipped. Returns null for a null,
        // down or loopback interface.
        if (ni != null && ni.isUp() && !ni.isLoopback()) {
            for (InterfaceAddress addr : ni.getInterfaceAddresses()) {
                InetAddress inetAddr = addr.getAddress();
                if (inetAddr instanceof Inet4Address) {
                    return inetAddr;
                }
            }
        }
        return null;
    }

    /**
     * Get gateway address
     *
     * @param ni The network interface to query.
     * @return An InetAddress object the IP address of the gateway, if available.
     */
    private InetAddress getGatewayAddress(NetworkInterface ni) {
        // Placeholder: always returns the loopback address
        return InetAddress.getLoopbackAddress();
    }
    
}
