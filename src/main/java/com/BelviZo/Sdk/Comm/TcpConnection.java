package com.BelviZo.Sdk.Comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.util.Arrays;

/**
 * Raw TCP link. Data, status and management traffic each have their own default port.
 */
public class TcpConnection extends AComm {
    public static final int DEFAULT_DATA_PORT   = 9100;
    public static final int DEFAULT_STATUS_PORT = 3002;
    public static final int DEFAULT_MGMT_PORT   = 3007;

    private Socket _socket;
    private InputStream _inputStream;
    private OutputStream _outputStream;
    private String _ipAddress = "";
    private int _port = 0;

    public String IpAddress(){
        return _ipAddress;
    }

    public int Port(){
        return _port;
    }

    public int GetPort() { return _port; }

    @Override
    public int BytesAvailable() {
        if(_socket != null && _socket.isConnected() && !_socket.isClosed()){
            try{
                return _socket.getInputStream().available();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public boolean Connected() {
        return _socket != null && _socket.isConnected() && !_socket.isClosed();
    }

    @Override
    public String Descriptor() {
        return "TCP:" + _ipAddress + ":" + _port;
    }

    public enum DescriptorPortType {
        DATA,
        MGMT,
        STATUS
    }

    public static String DescriptorValidate(String descriptorHint, TcpConnection.DescriptorPortType portTypeHint) {
        try {
            String ip;
            int port = DEFAULT_DATA_PORT;

            // strip "tcp:" if present
            if (descriptorHint.toLowerCase().startsWith("tcp:")) {
                descriptorHint = descriptorHint.substring(4); // TCP 접두어를 제거합니다.
            }

            // split off the port information for IPv4, IPv6 or only IP
            if (descriptorHint.startsWith("[") && descriptorHint.contains("]:")) {
                // Check if there is a port after the square brackets (like [fe80::24c7:be7d:ce7a:4540%5]:9100)
                int startIpV6Index = 1;
                int endIpV6Index = descriptorHint.indexOf("]:");
                ip = descriptorHint.substring(startIpV6Index, endIpV6Index);  // IPv6 address parsing
                port = Integer.parseInt(descriptorHint.substring(endIpV6Index + 2));  // parsing port
            } else if(descriptorHint.startsWith("[") && descriptorHint.endsWith("]")) {
                 // Check if there is no port after the square brackets (like [fe80::24c7:be7d:ce7a:4540%5])
                int startIpV6Index = 1;
                int endIpV6Index = descriptorHint.length() - 1;
                ip = descriptorHint.substring(startIpV6Index, endIpV6Index);  // IPv6 address parsing
            } else if (descriptorHint.contains(":") && descriptorHint.chars().filter(ch -> ch == ':').count() == 1) {
                // Check if there is only one colon, which indicates a port number
                String[] parts = descriptorHint.split(":");
                ip = parts[0];  // parsing IPv4 address
                port = Integer.parseInt(parts[1]);  // parsing port
            } else {
                // Otherwise it is an IP address without a port number
                ip = descriptorHint;
            }

            // set port type
            if (portTypeHint == DescriptorPortType.MGMT) {
                // An explicit 9100 cannot be told apart from the default, so it is replaced by the
                // management or status port as well.
                port = port == DEFAULT_DATA_PORT ? DEFAULT_MGMT_PORT : port;
            } else if (portTypeHint == DescriptorPortType.STATUS) {
                port = port == DEFAULT_DATA_PORT ? DEFAULT_STATUS_PORT : port;
            }

            // An IPv6 address keeps its brackets, so a valid descriptor validates to itself.
            return "TCP:" + (ip.contains(":") ? "[" + ip + "]" : ip) + ":" + port;
        } catch (Exception e) {
            return "";
        }
     }

    /**
     * Splits the normalized form at its last colon, so colons inside an IPv6 address stay in the
     * address. "TCP:[fe80::1%5]:9100" gives [fe80::1%5] and port 9100; Open drops the brackets. An
     * empty result from DescriptorValidate has no colon and throws.
     */
    public TcpConnection(String descriptor) {
        String validDescriptor = DescriptorValidate(descriptor, DescriptorPortType.DATA);

        int lastColon = validDescriptor.lastIndexOf(":");  
        int secondLastColon = validDescriptor.lastIndexOf(":", lastColon - 1);

        if (secondLastColon > 0 && lastColon > secondLastColon) {
            // the address lies between the "TCP:" prefix and the port; IPv6 addresses contain colons themselves
            _ipAddress = validDescriptor.substring(validDescriptor.indexOf(":") + 1, lastColon);
            _port = Integer.parseInt(validDescriptor.substring(lastColon + 1));
        } else {
            throw new IllegalArgumentException("Invalid descriptor format: " + descriptor);
        }
    }

    public TcpConnection(String ipAddress, int port) {
        ConnectionSettings(ipAddress, port);
    }

    private void ConnectionSettings(String ipAddress, int port) {
        _ipAddress = ipAddress;
        _port = port;
    }

    @Override
    public void Open() {
        // Socket.isConnected stays true after close, so reconnecting after Close needs a new
        // instance.
        if(_socket == null || !_socket.isConnected()) {
            try {
                String cleanIp = _ipAddress;

                if (cleanIp.startsWith("[") && cleanIp.contains("]")) {
                    cleanIp = cleanIp.substring(1, cleanIp.indexOf("]"));
                }

                InetAddress address;
                // The scope after % must be a numeric interface index. A name fails to parse, and
                // Open only prints the error.
                if (cleanIp.contains("%")) {
                    // IPv6 with scope id
                    String[] parts = cleanIp.split("%", 2);
                    Inet6Address inet6Address = (Inet6Address) Inet6Address.getByName(parts[0]);

                    NetworkInterface nif = NetworkInterface.getByIndex(Integer.parseInt(parts[1]));
                    if (nif == null) {
                        throw new RuntimeException("Network interface not found: " + parts[1]);
                    }
                    // Attaches the interface as scope to the bare address parsed from the part
                    // before %.
                    address = Inet6Address.getByAddress(null, inet6Address.getAddress(), nif);
                } else {
                    address = InetAddress.getByName(cleanIp);
                }

                _socket = new Socket(address, _port);
                _inputStream = _socket.getInputStream();
                _outputStream = _socket.getOutputStream();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void Close() {
        if(_socket != null){
            try {
                _socket.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public byte[] Read() {
        byte[] data = new byte[0];
        // Returns an empty array when nothing is waiting, so Read does not block on an idle
        // socket.
        if(this.BytesAvailable() > 0) {
            data = new byte[this.BytesAvailable()];
            try{
                // Only the bytes read are returned, never zero padding.
                data = Arrays.copyOf(data, Math.max(0, _inputStream.read(data)));
            }
            catch (IOException e) {
                e.printStackTrace();
                data = new byte[0];
            }
        }
        return data;

    }

    @Override
    public void Write(byte[] dataOut) {
        // Data is dropped without any error when the socket is not connected.
        if(this.Connected()){
            try{
                _outputStream.write(dataOut);
                _outputStream.flush();
            }
            catch (IOException e){
                e.printStackTrace();
            }
        }
    }
}
