package com.BelviZo.Sdk.Comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

/**
 * Implementation of the IComm interface for TCP communication.
 * <p>
 * Provides bidirectional communication over TCP/IP in the form of an IComm interface object.
 * Assigns a TCP connection for reading and writing.
 */
public class TcpConnection extends AComm {

    /**
     * Default ports picked by DescriptorPortType when the descriptor gives none.
     */
    public static final int DEFAULT_DATA_PORT = 9100;
    public static final int DEFAULT_STATUS_PORT = 3002;
    public static final int DEFAULT_MGMT_PORT = 3007;

    private String _ipAddress = "";
    private int _port = 0;
    private Socket _client;
    private InputStream _inStream;
    private OutputStream _outStream;

    public int GetPort() { return _port; }

    /**
     * Port type will be used if no port is provided in the descriptor.
     */
    public enum DescriptorPortType {
        DATA,
        MGMT,
        STATUS
    }

    /**
     * Validates the descriptor string.
     *
     * @param descriptorHint The descriptor string to be validated
     * @param portTypeHint the port type to be used if no port is provided in the descriptor
     * @return The validated descriptor string
     */
    public static String DescriptorValidate(String descriptorHint, DescriptorPortType portTypeHint) {
        // Normalises to "TCP:host:port". For example, "tcp:host" with DATA gives "TCP:host:9100"
        // (3007 for MGMT, 3002 for STATUS), and "host:515" gives "TCP:host:515". More than three
        // fields gives "". A non-numeric port throws NumberFormatException.
        String descriptor;
        String[] descParams;
        // Limit -1 keeps trailing empty fields, so "TCP:host:" leaves an empty port and parseInt
        // throws instead of using a default.
        descParams = descriptorHint.split(":", -1);
        String ip = "";
        int port = DEFAULT_DATA_PORT;
        // The type prefix is matched case-insensitively anywhere in the first field. The remaining
        // fields are rejoined and split again, so "TCP:host:9100" becomes ["host", "9100"].
        if (descParams[0].toLowerCase().contains("tcp")) {
            StringBuilder sb = new StringBuilder();
            if (descParams.length > 1) {
                sb.append(descParams[1]);
                for (int i = 2; i < descParams.length; i++) {
                    sb.append(":").append(descParams[i]);
                }
            }
            String noTypeDescriptor = sb.toString();
            descParams = noTypeDescriptor.split(":", -1);
        }
        switch (descParams.length) {
            case 1:
                ip = descParams[0];
                if (portTypeHint == DescriptorPortType.DATA) {
                    port = DEFAULT_DATA_PORT;
                } else if (portTypeHint == DescriptorPortType.MGMT) {
                    port = DEFAULT_MGMT_PORT;
                } else if (portTypeHint == DescriptorPortType.STATUS) {
                    port = DEFAULT_STATUS_PORT;
                }
                break;
            case 2:
                ip = descParams[0];
                port = Integer.parseInt(descParams[1]);
                break;
            // Three fields remain only when the first field was not recognised as tcp. That first
            // field is dropped.
            case 3:
                ip = descParams[1];
                port = Integer.parseInt(descParams[2]);
                break;
            // A host that itself contains colons makes too many fields and ends up here.
            default:
                return "";
        }
        descriptor = "TCP:" + ip + ":" + port;
        return descriptor;
    }

    /**
     * Instantiates a new TcpConnection object.
     *
     * @param descriptor The connection descriptor
     */
    public TcpConnection(String descriptor) {
        // Validation returns "" for bad input, which splits to one field and triggers the
        // exception.
        String validDescriptor = DescriptorValidate(descriptor, DescriptorPortType.DATA);
        String[] descParams = validDescriptor.split(":");
        if (descParams.length == 3) {
            _ipAddress = descParams[1];
            _port = Integer.parseInt(descParams[2]);
        } else {
            throw new IllegalArgumentException("Invalid descriptor format: " + descriptor);
        }
    }

    /**
     * Instantiates a new TcpConnection object.
     *
     * @param ipAddress The IP address
     * @param port      The port
     */
    public TcpConnection(String ipAddress, int port) { _ipAddress = ipAddress; _port = port; }

    /**
     * Sets the connection settings.
     *
     * @param ipAddress The IP address
     * @param port      The port
     */
    private void ConnectionSettings(String ipAddress, int port) {
        _ipAddress = ipAddress;
        _port = port;
    }

    /**
     * Returns the IP address.
     *
     * @return The IP address
     */
    public String IpAddress() {
        return _ipAddress;
    }

    /**
     * Returns the port.
     *
     * @return The port
     */
    public int Port() {
        return _port;
    }

    /**
     * Returns the number of bytes available for reading.
     * Implements the IComm interface.
     *
     * @return The number of bytes available
     */
    @Override
    public int BytesAvailable() {
        // _inStream is set only by a successful Open(), so this must come after it.
        try {
            return _inStream.available();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns whether the connection is connected.
     * Implements the IComm interface.
     *
     * @return True if connected, false otherwise
     */
    @Override
    public boolean Connected() {
        return _client != null && _client.isConnected();
    }

    /**
     * Returns the connection descriptor.
     * Implements the IComm interface.
     *
     * @return The connection descriptor
     */
    @Override
    public String Descriptor() {
        return "TCP:" + _ipAddress + ":" + _port;
    }

    /**
     * Closes the connection.
     * Implements the IComm interface.
     */
    @Override
    public void Close() {
        if (_client != null && _client.isConnected()) {
            try {
                _client.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the connection.
     * Implements the IComm interface.
     */
    @Override
    public void Open() {
        // Does nothing when already connected. Otherwise a new socket replaces the old one.
        // Failures are printed and the fields keep their previous values.
        if (_client != null) {
            if (_client.isConnected()) {
                return;
            }
        }
        try {
            _client = new Socket(_ipAddress, _port);
            _inStream = _client.getInputStream();
            _outStream = _client.getOutputStream();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads data from the connection.
     * Implements the IComm interface.
     *
     * @return The bytes that were read.
     */
    @Override
    public byte[] Read() {
        byte[] dataRead = new byte[0];
        try {
            // Sized to what is available, so this returns at once, and returns an empty array when
            // nothing is waiting.
            dataRead = new byte[_inStream.available()];
            _inStream.read(dataRead);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dataRead;
    }

    /**
     * Writes data to the connection.
     * Implements the IComm interface.
     *
     * @param dataOut The data to be written
     */
    @Override
    public void Write(byte[] dataOut) {
        // Empty arrays are skipped, so JsonComm can poll with an empty message without sending or
        // printing anything.
        if (dataOut.length > 0) {
            try {
                System.out.println("Writing: " + new String(dataOut, StandardCharsets.UTF_8));
                _outStream.write(dataOut);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
