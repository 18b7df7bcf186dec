/*
 * Connects to a Bluetooth Classic device by its numeric address and moves raw bytes to and from
 * it, with one code path per operating system. On Windows it uses the javax.bluetooth stack: Open
 * checks that the device is pre-known, opens a stream connection on channel 1, and Read and Write
 * work on that connection's streams directly. On Unix the constructor makes a native socket and
 * Open connects it. Open then starts a background task that appends incoming bytes to a shared
 * buffer, and Read drains that buffer under a one-permit semaphore. Mac is rejected at
 * construction, and the expected call order is construct, Open, Read/Write, then Close.
 */
package com.BelviZo.Sdk.Comm;

import com.BelviZo.Sdk.Utilities.OSDetector;
import com.BelviZo.Sdk.Utilities.Unix_Library;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;

import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.RemoteDevice;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

public class BTClassicConnection extends AComm {

    /**
     * Largest slice handed to the output stream per write on Windows; a 2500-byte payload goes out
     * as 1024, 1024 and 452 bytes.
     */
    private static final int BLOCK_SIZE = 1024;
    private static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Device address parsed from twelve hex digits; Descriptor and the Windows branch of Open
     * print it back as zero-padded uppercase hex.
     */
    private long _bt_address;
    private RemoteDevice _remoteDevice;
    private StreamConnection _streamConnection;
    private InputStream _inputStream;
    private OutputStream _outputStream;
    /**
     * Native socket descriptor on Unix, created by the constructor; 0 means none was made, which
     * Write checks, and the receive task only reads while it is positive.
     */
    private int _linux_fd = 0;
    /**
     * Unix receive buffer, filled by the background task and emptied by Read; it stays null until
     * a Unix Open connects.
     */
    private ByteArrayOutputStream _byteArrayOutputStream;
    private RandomAccessFile randomAccessFile;
    private boolean _is_connected = false;
    private int _mca_connect_delay = 3500;
    private short _v_id = 0;
    private short _p_id = 0;
    /**
     * Single permit that serializes the receive task's appends with Read's copy-and-reset, so no
     * chunk is lost between toByteArray and reset or returned twice.
     */
    private final Semaphore _semaphore = new Semaphore(1);
    /**
     * Runs the Unix receive loop on one thread; Close shuts it down for good.
     */
    private final ExecutorService _executor = Executors.newSingleThreadExecutor();
    /**
     * Handle of the running receive task, kept so Close can interrupt it.
     */
    private Future<?> _cancelFuture;

    /**
     * Counts bytes ready without blocking: the stream's own estimate on Windows, the receive
     * buffer's size on Unix (0 before Open), and 0 on Mac or when available() throws.
     */
    @Override
    public int BytesAvailable() {
        try {
            if(OSDetector.isWindows()) {
                return _inputStream.available();
            }
            else if(OSDetector.isUnix()) {
                if(_byteArrayOutputStream != null) {
                    return _byteArrayOutputStream.size();
                }
            }
            else if(OSDetector.isMac()) {
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Windows reports true once a stream connection object exists, Unix asks the native library
     * about the socket descriptor, and any other system gets false.
     */
    @Override
    public boolean Connected() {
        if(OSDetector.isWindows()) {
            return _streamConnection != null;
        }
        else if(OSDetector.isUnix()) {
            return IsSocketConnected();
        }
        else if(OSDetector.isMac()) {
        }
        return false;
    }

    private boolean IsSocketConnected() {
        return Unix_Library.IsSocketConnected(_linux_fd);
    }

    /**
     * Produces "BT:MAC Address:" plus the hex address, e.g. 0x00A0C6123456 gives "BT:MAC
     * Address:00A0C6123456", which DescriptorValidate accepts because it drops spaces first.
     */
    @Override
    public String Descriptor() {
        return "BT:" +
                "MAC Address:" + String.format("%012X", _bt_address);
    }

    /**
     * Returns 0 on any rejection: null or empty input, no "BT:MACAddress:" prefix once spaces are
     * removed, a remainder that is not exactly twelve characters, or non-hex characters. "BT:MAC
     * Address:00A0C6123456" becomes "BT:MACAddress:00A0C6123456" and parses to 0x00A0C6123456.
     */
    public static long DescriptorValidate(String descriptorHint) {
        if (descriptorHint == null || descriptorHint.isEmpty()) {
        	return 0;
        }

        if (!descriptorHint.startsWith("BT")) {
            return 0;
        }
       
        descriptorHint = descriptorHint.replace(" ", "");
        String prefix = "BT:MACAddress:";
        if (!descriptorHint.startsWith(prefix)) {
            return 0;
        }
        String macString = descriptorHint.substring(prefix.length());

        if (macString.length() != 12) {
            return 0;
        }

        // Twelve hex digits are at most 48 bits, so parseLong cannot overflow a long here.
        try {
            return Long.parseLong(macString, 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
    /**
     * Because 0 marks rejection, an address that parses to zero is refused too. On Unix the native
     * socket is created here, so each Unix instance holds a descriptor from construction on; on
     * Mac construction throws, and on a system matching none of the checks the address stays 0.
     */
    public BTClassicConnection(String descriptor) {
    	long validationResult = DescriptorValidate(descriptor);
    	
        if(validationResult == 0) {
            throw new IllegalArgumentException("Invalid descriptor format: " + descriptor);
        }
        
        if(OSDetector.isWindows()) {
            _bt_address = validationResult;
        }
        else if(OSDetector.isUnix()) {
            _linux_fd = Unix_Library.socket(31, 1, 3);
            if(_linux_fd < 0) {
                throw new IllegalArgumentException("Cannot create socket. _linux_fd:" + _linux_fd);                
            }
            _bt_address = validationResult;
        }
        else if(OSDetector.isMac()) {

            throw new IllegalArgumentException("Not supported");
        }
    }


    /**
     * Takes the address as given, with no validation, and otherwise does the same per-system setup
     * as the string constructor.
     */
    public BTClassicConnection(long bt_address) {
        if(OSDetector.isWindows()) {
            _bt_address = bt_address;
        }
        else if(OSDetector.isUnix()) {
            _linux_fd = Unix_Library.socket(31, 1, 3);
	    System.out.printf("_linux_fd: " + _linux_fd + "\n");
            if(_linux_fd < 0) {
                throw new IllegalArgumentException("Cannot create socket. _linux_fd:" + _linux_fd);                
            }
            _bt_address = bt_address;
        }
        else if(OSDetector.isMac()) {

            throw new IllegalArgumentException("Not supported");
        }
    }

    /**
     * Errors from each branch, including a failed pairing check, a failed native connect and the
     * Mac rejection, are caught below and only printed, so Open returns normally and callers learn
     * the outcome from Connected().
     */
    @Override
    public void Open() {
       	try {
            if(OSDetector.isWindows()) {
            	// Pads to twelve uppercase digits, e.g. 0xA0C6123456 becomes "00A0C6123456", so it
            	// can be compared by equals with each pre-known device's address string and used
            	// in the URL.
            	String address = Long.toHexString(_bt_address).toUpperCase();
            	while(address.length() < 12) {
            		address = "0" + address;
            	}
            	
		        LocalDevice localDevice = LocalDevice.getLocalDevice();
		        DiscoveryAgent agent = localDevice.getDiscoveryAgent();
				
				boolean isPaired = false;
		        // Only devices the local stack already knows are checked, so an unpaired device
		        // fails before any connection attempt.
		        agent.retrieveDevices(DiscoveryAgent.PREKNOWN);
				for (RemoteDevice device : agent.retrieveDevices(DiscoveryAgent.PREKNOWN)) {
					if (device != null && device.getBluetoothAddress().equals(address)) {
						isPaired = true;
						break;
					}
				}
				
				if (!isPaired) {
					throw new IOException("The device with address " + address + " is not paired.");
				}

		        // Opens the serial port profile on channel 1 without authentication or encryption;
		        // the Unix branch also uses channel 1.
		        String connectionString = "btspp://" + address + ":1;authenticate=false;encrypt=false;master=false";
	            _streamConnection = (StreamConnection) Connector.open(connectionString);

	            _inputStream = _streamConnection.openInputStream();
	            _outputStream = _streamConnection.openOutputStream();
            }
            else if(OSDetector.isUnix()) {
                Unix_Library.sockaddr_rc addr = new Unix_Library.sockaddr_rc();                
                addr.rc_family = 31;
                addr.rc_channel = 1;
                addr.rc_bdaddr = new Unix_Library.bdaddr_t();
                addr.rc_bdaddr.b = Unix_Library.convertLongToByteArray(_bt_address);

                // Debug output of the address bytes as 8-bit groups, e.g. a byte of 10 prints as
                // 00001010.
                printByteArrayInBinary(Unix_Library.convertLongToByteArray(_bt_address));

                // A negative result aborts Open before the buffer and receive task exist, so
                // BytesAvailable and Read keep returning empty results.
                int result = Unix_Library.connect(_linux_fd, addr, addr.size());
                if(result < 0) {
                    throw new IOException("Cannot connect to the device.");
                }

                // The buffer must exist before the task starts, since the task writes into it
                // without a null check.
                _byteArrayOutputStream = new ByteArrayOutputStream();
                System.out.printf("_linux_fd: " + _linux_fd + "\n");
                startReceivingTask();
            }
            else if(OSDetector.isMac()) {
                throw new IllegalArgumentException("Not supported");
            }
        }
	    catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void printByteArrayInBinary(byte[] byteArray) {
        for (byte b : byteArray) {

            System.out.print( String.format("%8s", Integer.toBinaryString(b & 0xFF)).replace(' ', '0') + " ");
        }
        System.out.println();
    }    

    @Override
    public void Close() {
        // Streams are closed before the connection that produced them.
        if(OSDetector.isWindows()) {
            if(_inputStream != null) {
                try {
                    _inputStream.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(_outputStream != null) {
                try {
                    _outputStream.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(_streamConnection != null) {
                try {
                    _streamConnection.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        else if(OSDetector.isUnix()) {
        	// cancel(true) interrupts the receive task so it stops before the descriptor is
        	// closed. After shutdownNow the executor accepts no new task, so this instance cannot
        	// be opened again on Unix. Without a successful Open there is no task and no buffer.
        	if (_cancelFuture != null) {
        		_cancelFuture.cancel(true);
        	}
        	// Zeroing the address makes Descriptor report twelve zeros after Close.
        	_bt_address = 0;
            Unix_Library.close(_linux_fd);
            _executor.shutdownNow();
            _semaphore.release();
			try {
				if (_byteArrayOutputStream != null) {
					_byteArrayOutputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
        else if(OSDetector.isMac()) {
            try {
                if(_inputStream != null) {
                   _inputStream.close();
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if(_outputStream != null) {
                   _outputStream.close();
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if(randomAccessFile != null) {
                	randomAccessFile.close();
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }

            _is_connected = false;
        }
    }



    /**
     * Returns only what is ready now and never waits; with nothing ready the result is empty.
     */
    @Override
    public byte[] Read() {

        // Sized from BytesAvailable; on Windows the read fills at most this many bytes and the
        // final copy trims to the count read.
        byte[] buffer = new byte[this.BytesAvailable()];
        int bytesRead = 0;

        if(OSDetector.isWindows()) {

            try {
			    bytesRead = _inputStream.read(buffer);
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        else if(OSDetector.isUnix()) {
            if(_byteArrayOutputStream != null && _byteArrayOutputStream.size() > 0) {
                try {
                    _semaphore.acquire();
                    // The whole buffer is taken, which can be larger than the size measured above
                    // if the task appended since; bytesRead follows the array actually taken.
                    buffer = _byteArrayOutputStream.toByteArray();
                    _byteArrayOutputStream.reset();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                finally {
                    _semaphore.release();
                }
            }
            bytesRead = buffer.length;
        }


        return Arrays.copyOf(buffer, bytesRead);
    }
    
    /**
     * Windows sends in blocks of at most BLOCK_SIZE, flushing after each, and an IOException stops
     * the loop with the rest unsent. Unix passes the whole array to one native write and only logs
     * a negative result; Mac sends nothing.
     */
    @Override
    public void Write(byte[] dataOut) {
        if(OSDetector.isWindows()) {
            int index = 0;
            while(index < dataOut.length) {
                int length = Math.min(BLOCK_SIZE, dataOut.length - index);
                try {

                    _outputStream.write(dataOut, index, length);
                    _outputStream.flush();
                }
                catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
                index += length;
            }
        }
        else if(OSDetector.isUnix()) {
        	// A descriptor of 0 means no socket was made, so nothing is written.
        	if(_linux_fd != 0) {
				try {

					int result = Unix_Library.BTWrite(_linux_fd, dataOut);
					if(result < 0) {
						System.out.println("Cannot write to the device.");
						System.out.println("Result: " + result);
					}
				}
				catch (Exception e) {
		            e.printStackTrace();
				}
        	}
        }
        else if(OSDetector.isMac()) {

        }
    }


    /**
     * Polls the native socket until interrupted and appends each non-empty chunk to the shared
     * buffer under the semaphore. An interrupt during acquire ends the loop quietly; any other
     * exception is printed and ends the task.
     */
    private void startReceivingTask() {
        _cancelFuture = _executor.submit(() -> {
            try {
            	// Close's cancel(true) sets this flag, so the loop ends at its next check.
            	while (!Thread.currentThread().isInterrupted()) {
            		if (OSDetector.isUnix()) {
                		if(_linux_fd > 0 && this.Connected()) {
            				byte[] buffer = Unix_Library.BTRead(_linux_fd);
            				if(buffer.length > 0) {
            					try {
                					_semaphore.acquire();
         			       			_byteArrayOutputStream.write(buffer);           					
            					} 
            					catch (IOException e) {
            						e.printStackTrace();
            					}
            					finally {
                                    _semaphore.release();
            					
								}
            				}
                		}
            		}
            		else if(OSDetector.isMac()) {

            		}
            	}
            }
            catch (InterruptedException e) {
        	
            }
        	catch (Exception e) {
            	e.printStackTrace();
        	}
        });
    }
}
