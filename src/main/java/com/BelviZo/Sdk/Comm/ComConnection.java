/*
 * Wraps one jSerialComm serial port: the constructor picks the port by name and applies line
 * settings, Open and Close open and close it, and Read and Write move raw bytes through it. Read
 * takes only bytes already buffered, while Write sends blocks of at most 1024 bytes and continues
 * after partial writes. Descriptor renders the current settings as text.
 */
package com.BelviZo.Sdk.Comm;

import com.fazecast.jSerialComm.SerialPort;

import java.util.Arrays;

public class ComConnection extends AComm {

    /**
     * Upper bound for each writeBytes call; 3000 bytes go out as 1024, 1024 and 952 when each
     * block is fully written.
     */
    private static final int BLOCK_SIZE = 1024;
    private SerialPort _comPort;

   /**
    * Passes on jSerialComm's count, which is -1 when the port is not open; an exception yields 0.
    */
   @Override
    public int BytesAvailable() {
        try {
            return _comPort.bytesAvailable();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public boolean Connected() {
        return _comPort.isOpen();
    }

    /**
     * Renders the live port settings, e.g. "COM:COM3; BAUD:9600; PARITY:NONE; DATA:8; STOP:1;
     * HANDSHAKE:NONE".
     */
    @Override
    public String Descriptor() {
        return String.format("COM:%s; BAUD:%d; PARITY:%s; DATA:%d; STOP:%s; HANDSHAKE:%s",
                _comPort.getSystemPortName(),
                _comPort.getBaudRate(),
                getParityString(_comPort.getParity()),
                _comPort.getNumDataBits(),
                getStopBitsString(_comPort.getNumStopBits()),
                getFlowControlString(_comPort.getFlowControlSettings()));
    }

    private String getParityString(int i) {
	    switch (i) {
            case SerialPort.NO_PARITY:
                return "NONE";
            case SerialPort.ODD_PARITY:
                return "ODD";
            case SerialPort.EVEN_PARITY:
                return "EVEN";
            case SerialPort.MARK_PARITY:
                return "MARK";
            case SerialPort.SPACE_PARITY:
                return "SPACE";
            default:
                return "UNKNOWN";
        }
    }

    private String getStopBitsString(int i) {
        switch (i) {
            case SerialPort.ONE_STOP_BIT:
                return "1";
            case SerialPort.ONE_POINT_FIVE_STOP_BITS:
                return "1.5";
            case SerialPort.TWO_STOP_BITS:
                return "2";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Flow settings are bit flags and each case matches one exact value, so a combination such as
     * RTS with CTS, or XON/XOFF in both directions, falls to UNKNOWN.
     */
    private String getFlowControlString(int i) {
        switch (i) {
            case SerialPort.FLOW_CONTROL_DISABLED:
                return "NONE";
            case SerialPort.FLOW_CONTROL_RTS_ENABLED:
                return "RTS";
            case SerialPort.FLOW_CONTROL_XONXOFF_OUT_ENABLED:
            case SerialPort.FLOW_CONTROL_XONXOFF_IN_ENABLED:
                return "XON/XOFF";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Only configures the port object; nothing is opened until Open. Parity, stop bits and
     * handshake take jSerialComm's constants.
     */
    public ComConnection(String portName, int baudRate, int parity, int dataBits, int stopBits, int handshake){
        _comPort = SerialPort.getCommPort(portName);

        _comPort.setBaudRate(baudRate);
        _comPort.setParity(parity);
        _comPort.setNumDataBits(dataBits);
        _comPort.setNumStopBits(stopBits);
        _comPort.setFlowControl(handshake);
    }

    /**
     * openPort signals failure by returning false rather than throwing, so Connected() is the way
     * to check the result.
     */
    @Override
    public void Open() {
        try {
            _comPort.openPort();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void Close() {
        _comPort.closePort();
    }

    @Override
    public byte[] Read() {
        // Reads only what is already buffered, so it never waits for data. It returns an empty
        // array when nothing is there, or when the port is closed and reports -1.
        byte[] buffer = new byte[Math.max(0, this.BytesAvailable())];
        int bytesRead = 0;
        if(buffer.length > 0){
            bytesRead = _comPort.readBytes(buffer, buffer.length);
        }
        return Arrays.copyOf(buffer, Math.max(0, bytesRead));
    }
    
    @Override
    public void Write(byte[] dataOut) {
        int index = 0;
        while(index < dataOut.length) {
            int length = Math.min(BLOCK_SIZE, dataOut.length - index);
            try {
                // jSerialComm takes the byte count before the offset here. Each call writes one
                // block of at most 1024 bytes and returns how many went out, -1 on failure.
                int written = _comPort.writeBytes(dataOut, length, index);
                if (written <= 0) {
                    System.out.println("Serial write failed at byte " + index + " of " + dataOut.length);
                    break;
                }
                // A partial write advances index only by the bytes sent, so the next pass resends
                // the rest of that block.
                length = written;
            }
            catch ( Exception e ) {
                e.printStackTrace();
                break;
            }
            index += length;
        }
    }
}
