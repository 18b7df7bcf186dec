package com.BelviZo.Sdk.Discovery;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * responseAddress and responsePort must be set before a PTX request is built;
 * DiscoveryNetwork.openSocket fills them in.
 */
public class DiscoveryPacket {
    public enum Brand
    {
        TSC,
        PTX,
        ALL
    }

    private static final int TSC_TX_PORT = 22368;
    private static final int PTX_TX_PORT = 9;
    private static final int PTX_MAGIC_NUM = 0x807202;

    // default addr; the com.BelviZo.Sdk.discovery.broadcastAddress property points it elsewhere
    public String broadcastAddress = System.getProperty("com.BelviZo.Sdk.discovery.broadcastAddress", "255.255.255.255");
    public String responseAddress;
    public String gatewayAddress;
    public int responsePort;

    private Brand brand;

    public DiscoveryPacket(Brand brand)
    {
        this.brand = brand;
    }

    public int getBroadcastPort(){
        // Any brand but TSC, including ALL, uses the PTX port.
        return brand == Brand.TSC ? TSC_TX_PORT : PTX_TX_PORT;
    }

    public byte[] getDiscoveryRequestPacket() throws Exception {  
        if(brand == Brand.TSC) {
            return getTscPacket();
        }else {
            // convert ip address to int
            InetAddress ip = InetAddress.getByName(responseAddress);
            byte[] ipBytes = ip.getAddress(); // big endian encoded
            ByteBuffer bb = ByteBuffer.wrap(ipBytes);
            bb.order(ByteOrder.BIG_ENDIAN);
            int ipInt = bb.getInt();
			// The cast keeps the low 16 bits, so ports above 32767 pass as negative shorts with
			// the same bits.
			return getPtxPacket(ipInt, (short) this.responsePort);	
        }
    }

    /**
     * The fields fill exactly 32 bytes (2+2+2+1+1+2+2+4+6+6+2+2); one more byte would throw
     * BufferOverflowException.
     */
    private byte[] getTscPacket() {
        // claim a memory by given length
        ByteBuffer buffer = ByteBuffer.allocate(32);
        // PTX and TSC expects discovery packet in Network Byte Order
        buffer.order(ByteOrder.BIG_ENDIAN);

        // Packet header
        buffer.putShort((short) 32);
        buffer.putShort((short) 1);
        buffer.putShort((short) 1);

        buffer.put((byte) 0x08);
        buffer.put((byte) 0);
        buffer.putShort((short) 0x0002);
        buffer.putShort((short) 0);
        buffer.putInt(0x100);
        buffer.put(new byte[] { 0x01, 0x00, 0x00, 0x00, 0x00, 0x00 });

        buffer.put(new byte[] { (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff });
        buffer.putShort((short) 0);
        buffer.putShort((short) 0);

        return buffer.array();
    }

    /**
     * Build a discovery UDP packet for PTX
     * 
     * @param senderIP the IP address of the computer
     * @param senderPort the PORT number that printer will respond to
     */
    private byte[] getPtxPacket(int senderIP, short senderPort) {
        // claim a memory by given length
        ByteBuffer buffer = ByteBuffer.allocate(36);
        // PTX and TSC expects discovery packet in Network Byte Order
        buffer.order(ByteOrder.BIG_ENDIAN);

        // The fields total 36 bytes (4+2+6+4+2+4+2+4+4+4), matching the allocation.
        buffer.putInt(PTX_MAGIC_NUM);
        buffer.putShort((short) 0);
        buffer.put(new byte[] { 0x00, (byte)0x80, 0x72, (byte)0xff, (byte)0xff, (byte)0xff }); //dest MAC address
        buffer.putInt(senderIP);
        // On a little-endian host the port goes out in network order (0x1F90 as 1F 90). On a
        // big-endian host its bytes come out swapped.
        buffer.putShort(ByteSwapper.littleEndian(senderPort));
        buffer.putInt(0);
        buffer.putShort((short) 0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);

        return buffer.array();
    }

    /**
     * Decode the ip address from the given data dispatched by a printer
     * 
     * @param data the packet from printer
     * @return ip address of a printer
     */
    public String decodeIpAddress(byte[] data) throws Exception{
        // A TSC reply holds the IPv4 address at bytes 40-43 and a PTX reply at bytes 20-23.
        // Shorter data, or brand ALL, yields null.
        if(brand == Brand.TSC && data.length >= 44){
            ByteBuffer buffer = ByteBuffer.wrap(data);
            buffer.order(ByteOrder.BIG_ENDIAN);
            buffer.position(40);
            int ipAddr = buffer.getInt();
            return InetAddress.getByAddress(
                ByteBuffer.allocate(4).putInt(ipAddr).array()
            ).getHostAddress();
        }
        else if(brand == Brand.PTX && data.length >= 36)
        {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            buffer.order(ByteOrder.BIG_ENDIAN);
            buffer.position(20);
            int ipAddr = buffer.getInt();
            return InetAddress.getByAddress(
                ByteBuffer.allocate(4).putInt(ipAddr).array()
            ).getHostAddress();
        }
        return null;
    }
}
