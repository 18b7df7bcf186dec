/*
 * Connects to a USB device picked by vendor and product id, finding it through interface paths on
 * Windows and device pointers on Unix and Mac, and exchanges raw bytes with it. A constructor only
 * selects the device; Open makes the handle, claims interface 0 on Unix and Mac and starts a
 * background loop that appends each received chunk to an in-memory buffer. Read drains that buffer
 * and Write sends straight to the handle, while a one-permit semaphore keeps the loop and Read
 * from touching the buffer at once. Close stops the loop, releases the device and closes the
 * handle, and a later Open starts over.
 */
package com.BelviZo.Sdk.Comm;

import com.BelviZo.Sdk.Utilities.OSDetector;
import com.BelviZo.Sdk.Utilities.Tuple;
import com.BelviZo.Sdk.Utilities.Unix_Library;
import com.BelviZo.Sdk.Utilities.Windows_Library;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;

public class UsbConnection extends AComm{

    /**
     * Both vendor constants are the default search set, used by the no-argument constructor, by
     * AvaliableDevices and by a descriptor that gives only P_ID.
     */
    public static final short TSC_USB_VID = 4611;
    public static final short PTX_USB_VID = 5294;

    // Bytes received from the device, waiting to be read
    private ByteArrayOutputStream _byteArrayOutputStream;

    // CONN: ENUM
    private boolean _is_connected = false;
    /**
     * Both ids stay 0 when no attached device matched, so Descriptor then reports V_ID:0 and
     * P_ID:0.
     */
    private short _v_id = 0;
    private short _p_id = 0;

    public short V_ID(){ return this._v_id; }
    public short P_ID(){ return this._p_id; }

    // CONN: STATE
    @Override
    public int BytesAvailable(){
        // The buffer only exists after a successful Open, so call this after Open.
        return this._byteArrayOutputStream.size();
    }

    // CONN: PROPERTY
    @Override
    public boolean Connected() { return this._is_connected; }


    @Override
    public String Descriptor(){
        // For ids 4611 and 16 this yields "USB:V_ID:4611; P_ID:16", which DescriptorValidate and
        // the String constructor read back to the same ids.
        return "USB" +
            ":V_ID:" + this._v_id +
            "; P_ID:" + this._p_id;
    }

    /**
     * Starts with one permit; the receive loop holds it while appending and Read holds it while
     * copying and clearing.
     */
    private final Semaphore _semaphore = new Semaphore(1);
    /**
     * Runs the single receive loop started by Open. Close shuts it down, and the next Open makes a
     * new one.
     */
    private ExecutorService _executor = Executors.newSingleThreadExecutor();
    /**
     * Close cancels this with interruption, which ends the receive loop.
     */
    private Future<?> _cancelFuture;
    /**
     * Set only on Windows; _usbPointer is the Unix and Mac counterpart, and Open uses whichever
     * the current OS needs.
     */
    private String _device_path;

    /**
     * Non-null exactly while open: Open sets it, Close clears it, and Write and the receive loop
     * do nothing without it.
     */
    private Object _usbHandle;
    private Object _usbPointer;
    private int interfaceNumber = 0x00;

    // USBComm: CONN
    public UsbConnection() {
        // Product id -1 means any product, so this takes the first attached device from either
        // known vendor.
        this(new short[] { TSC_USB_VID, PTX_USB_VID }, (short)-1);
    }

    public UsbConnection(short vendorId) {
        this(new short[] { vendorId }, (short)-1);
    }

    public UsbConnection(short vendorId, short productId) {
        this(new short[] { vendorId }, productId);
    }
    /**
     * Devices form the outer loop and vendors the inner one, so the first listed device matching
     * any vendor wins, not the first vendor. Since -1 means any product, a product id of hex FFFF
     * can't be asked for by itself. If nothing matches, the path, pointer and ids stay unset.
     */
    private UsbConnection(short[] vendorIds, short productId) {
        if(OSDetector.isWindows()){
            List<String> collection = Windows_Library.GetUSBInterfacePath();
            for(String device_path : collection){
                for (short vendorId : vendorIds) {
                    String vendorIdHex = String.format("vid_%04X", vendorId).toLowerCase();
                    String productIdHex = productId == -1 ? "" : String.format("pid_%04X", productId).toLowerCase();
                    // Only the patterns are lowercased and contains is case-sensitive. For vendor
                    // 4611 and product 16 the path must hold both "vid_1203" and "pid_0010".
                    if (device_path.contains(vendorIdHex) && (productId == -1 || device_path.contains(productIdHex))) {
                        // Reads the four hex digits after "vid_" and "pid_", e.g. "vid_1203" gives
                        // 4611. Ids of 8000 and above wrap to a negative short instead of
                        // throwing.
                        this._v_id = (short) Integer.parseInt(device_path.substring(device_path.indexOf("vid_") + 4, device_path.indexOf("vid_") + 8), 16);
                        this._p_id = (short) Integer.parseInt(device_path.substring(device_path.indexOf("pid_") + 4, device_path.indexOf("pid_") + 8), 16);
                        this._device_path = device_path;
                        return;
                    }
                }
            }
        } else if (OSDetector.isUnix()|| OSDetector.isMac()) {
            // Mac uses this branch as well. Matching is left to matchDevice, and a returned vendor
            // id of 0 means no match.
            List<Object> collection = Unix_Library.GetUSBDevicePointer();
            for(Object device_pointer : collection) {
                for (short vendorId : vendorIds) {
                    String vendorIdHex = String.format("vid_%04X", vendorId).toLowerCase();
                    String productIdHex = productId == -1 ? "" : String.format("pid_%04X", productId).toLowerCase();
                    Tuple<Short, Short> match = Unix_Library.matchDevice(device_pointer, vendorIdHex, productIdHex);
                    if (match.GetX() != 0) {
                        this._v_id = match.GetX();
                        this._p_id = match.GetY();
                        this._usbPointer = device_pointer;
                        return;
                    }
                }
            }
        }
    }

    /**
     * Returns the vendor and product ids of each attached device from either known vendor, and an
     * empty list on any other OS. No product filter is applied; on Unix and Mac it passes an empty
     * product pattern.
     */
    public static List<Tuple<Short, Short>> AvaliableDevices() {
        short[] vendorIds = new short[] { TSC_USB_VID, PTX_USB_VID };
        List<Tuple<Short, Short>> allUsbDevice = new ArrayList<>();

        if (OSDetector.isWindows()) {
            List<String> collection = Windows_Library.GetUSBInterfacePath();
            for (String device_path : collection) {
                for (short vendorId : vendorIds) {
                    String vendorIdHex = String.format("vid_%04X", vendorId).toLowerCase();
                    if (device_path.contains(vendorIdHex)) {
                        Short deviceVendorId = (short) Integer.parseInt(device_path.substring(device_path.indexOf("vid_") + 4, device_path.indexOf("vid_") + 8),16);
                        Short deviceProductId = (short) Integer.parseInt(device_path.substring(device_path.indexOf("pid_") + 4, device_path.indexOf("pid_") + 8),16);
                        allUsbDevice.add(new Tuple<>(deviceVendorId,deviceProductId));
                    }
                }
            }
        } else if (OSDetector.isUnix() || OSDetector.isMac()) {
            List<Object> collection = Unix_Library.GetUSBDevicePointer();
            for (Object device_pointer : collection) {
                for (short vendorId : vendorIds) {
                    String vendorIdHex = String.format("vid_%04X", vendorId).toLowerCase();
                    Tuple<Short, Short> match = Unix_Library.matchDevice(device_pointer, vendorIdHex, "");
                    if (match.GetX() != 0) {
                        allUsbDevice.add(match);
                    }
                }
            }
        }
        return allUsbDevice;
    }

    /**
     * Returns null for anything malformed, otherwise the ids found, vendor first and product
     * second whatever their order in the text. Values may be decimal or "0x"-prefixed hex; hex
     * goes through parseShort with radix 16, so "0x8000" and above fail and give null, while a
     * negative decimal is accepted. A repeated key keeps its last value.
     */
    public static List<Short> DescriptorValidate(String descriptorHint) {
        if (descriptorHint == null || descriptorHint.isEmpty()) {
            return null;
        }

        // The prefix check is case-sensitive, so "usb:..." is rejected.
        if(!descriptorHint.startsWith("USB")){
            return null;
        }

        if (descriptorHint.equals("USB")) {
            return null;
        }

        // Drops "USB" and the one character after it whatever it is, then splits on ";". Each
        // segment is trimmed, so "USB:V_ID:0x1203; P_ID:16" gives [4611, 16].
        String[] segments = descriptorHint.substring(4).split(";");
        Short vId = null;
        Short pId = null;

        for (String segment : segments) {
            String[] parts = segment.trim().split(":");
            // A segment without exactly one colon, including an empty one such as "USB:", rejects
            // the whole descriptor.
            if (parts.length != 2) {
                return null;
            }

            if (parts[0].trim().equals("V_ID")) {
                boolean isHex = parts[1].trim().startsWith("0x");
                try {
                    vId = Short.parseShort(isHex ? parts[1].trim().substring(2): parts[1].trim(), isHex ? 16 : 10);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if (parts[0].trim().equals("P_ID")) {
                boolean isHex = parts[1].trim().startsWith("0x");
                try {
                    pId = Short.parseShort(isHex ? parts[1].trim().substring(2): parts[1].trim(), isHex ? 16 : 10);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else {
                return null;
            }
        }

        // An empty list is possible only when no segment was left to check; the String constructor
        // then falls back to the no-argument search.
        List<Short> result = new ArrayList<>();
        if (vId != null) {
            result.add(vId);
        }
        if (pId != null) {
            result.add(pId);
        }

        return result;
    }

    /**
     * Java allows this(...) only as the first statement, and the matching constructor can only be
     * chosen after validation, so the match is made on a temporary object and its result copied
     * across. Throws IllegalArgumentException when the descriptor doesn't validate.
     */
    public UsbConnection(String descriptor) {
        List<Short> validationResult = DescriptorValidate(descriptor);
        if (validationResult == null) {
            throw new IllegalArgumentException("Invalid descriptor format: " + descriptor);
        }
        UsbConnection matched;
        if(validationResult.size() == 0){
            matched = new UsbConnection();
        } else if (validationResult.size() == 1) {
            // A lone P_ID is a product of either known vendor, not a vendor id.
            matched = descriptor.contains("V_ID") ? new UsbConnection(validationResult.get(0))
                    : new UsbConnection(new short[] { TSC_USB_VID, PTX_USB_VID }, validationResult.get(0));
        } else if (validationResult.size() == 2) {
            // DescriptorValidate always puts the vendor before the product, so index 0 is the
            // vendor id here.
            matched = new UsbConnection(validationResult.get(0), validationResult.get(1));
        } else {
            throw new IllegalArgumentException("Invalid descriptor format: " + descriptor);
        }
        // Take over the device found by the matching constructor
        this._v_id = matched._v_id;
        this._p_id = matched._p_id;
        this._device_path = matched._device_path;
        this._usbPointer = matched._usbPointer;
    }

    /**
     * A null handle leaves the object closed and throws nothing, so check Connected afterwards.
     * The buffer is created before the loop starts because the loop writes into it right away.
     * Failures to detach or claim on Unix and Mac are only printed, and the connection still
     * counts as open.
     */
    @Override
    public void Open() {
        if(OSDetector.isWindows()){
            this._usbHandle = Windows_Library.CreateHandle(this._device_path);
            if(this._usbHandle != null){
                this._byteArrayOutputStream = new ByteArrayOutputStream();
                startReceivingTask();
                this._is_connected = true;
            }
        } else if (OSDetector.isUnix()) {
            this._usbHandle = Unix_Library.CreateHandle(this._usbPointer);
            if(this._usbHandle != null){
                // Frees interface 0 from the kernel driver before claiming it; Close on Unix
                // attaches the driver again. The Mac branch only claims.
                int returnCode = Unix_Library.detachKernelDriver(this._usbHandle, interfaceNumber);
                if(returnCode != 0){
                    System.out.printf("Failed to detach kernel driver: %d", returnCode);
                }
                returnCode = Unix_Library.claimInterface(this._usbHandle, interfaceNumber);
                if (returnCode != 0){
                    System.out.printf("Failed to detach claim interface: %d", returnCode);
                }
                this._byteArrayOutputStream = new ByteArrayOutputStream();
                startReceivingTask();
                this._is_connected = true;
            }
        } else if(OSDetector.isMac()){
            this._usbHandle = Unix_Library.CreateHandle(this._usbPointer);
            if(this._usbHandle != null){
                int returnCode = Unix_Library.claimInterface(this._usbHandle, interfaceNumber);
                if (returnCode != 0){
                    System.out.printf("Failed to detach claim interface: %d", returnCode);
                }
                this._byteArrayOutputStream = new ByteArrayOutputStream();
                startReceivingTask();
                this._is_connected = true;
            }
        }
    }

    /**
     * Does nothing when no handle is open, so a second Close is harmless. Each branch cancels the
     * loop, waits a fixed 2000 ms so the loop can leave its read before the handle goes, releases
     * or closes the device, and shuts the executor down, which makes the next Open create a new
     * one.
     */
    @Override
    public void Close() {
        if(OSDetector.isWindows()){
            if(this._usbHandle != null){
                // Cancelling with true interrupts the loop's thread, which both the loop condition
                // and a waiting acquire react to.
                this._cancelFuture.cancel(true);
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Windows_Library.CloseHandle(this._usbHandle);
                // Shutting down after the handle is closed ends the executor's thread, and
                // startReceivingTask replaces the executor on the next Open.
                this._executor.shutdownNow();
                try {
                    this._byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                this._is_connected = false;
                this._usbHandle = null;
            }
        } else if (OSDetector.isUnix()) {
            if(this._usbHandle != null){
                this._cancelFuture.cancel(true);
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int returnCode = Unix_Library.releaseInterface(this._usbHandle, interfaceNumber);
                if(returnCode != 0){
                    System.out.printf("Failed to release interface: %d", returnCode);
                }
                // Undoes the detach Open did on Unix, handing interface 0 back to the kernel
                // driver.
                returnCode = Unix_Library.attachKernelDriver(this._usbHandle, interfaceNumber);
                if(returnCode != 0){
                    System.out.printf("Failed to attach kernel driver: %d", returnCode);
                }
                Unix_Library.CloseHandle(this._usbHandle);
                this._executor.shutdownNow();
                // Back to the one permit, however many the stopped receive task left.
                this._semaphore.drainPermits();
                this._semaphore.release();
                try {
                    this._byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                this._is_connected = false;
                this._usbHandle = null;
            }
        } else if(OSDetector.isMac()){
            if(this._usbHandle != null){
                this._cancelFuture.cancel(true);
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int returnCode = Unix_Library.releaseInterface(this._usbHandle, interfaceNumber);
                if(returnCode != 0){
                    System.out.printf("Failed to release interface: %d", returnCode);
                }
                Unix_Library.CloseHandle(this._usbHandle);
                this._executor.shutdownNow();
                // Back to the one permit, however many the stopped receive task left.
                this._semaphore.drainPermits();
                this._semaphore.release();
                try {
                    this._byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                this._is_connected = false;
                this._usbHandle = null;
            }
        }
    }

    /**
     * Copying and reset happen under one permit, so no chunk the loop appends can land between
     * them and be lost. If the loop stored 3 and then 5 bytes, this returns all 8 and the next
     * call returns an empty array. It never returns null, even before Open.
     */
    @Override
    public byte[] Read() {
        byte[] buffer = new byte[0];
        if (this._byteArrayOutputStream != null && this._byteArrayOutputStream.size() > 0){
            try {
                _semaphore.acquire();
                buffer = this._byteArrayOutputStream.toByteArray();
                _byteArrayOutputStream.reset();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                _semaphore.release();
            }
        }
        return buffer;
    }

    /**
     * Sends at once with no buffering. With no open handle the data is dropped silently, and
     * library exceptions are printed rather than passed on.
     */
    @Override
    public void Write(byte[] dataOut) {
        if (OSDetector.isWindows()) {
            if (this._usbHandle != null) {
                try {
                    Windows_Library.writeFile(this._usbHandle, dataOut);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if(OSDetector.isUnix() || OSDetector.isMac()){
            if (this._usbHandle != null) {
                try {
                    Unix_Library.writeFile(this._usbHandle, dataOut);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces an executor left shut down by Close so that Open after Close works. The future is
     * kept in _cancelFuture for Close.
     */
    private void startReceivingTask() {
        if (_executor.isShutdown()) {
            _executor = Executors.newSingleThreadExecutor();
        }
        _cancelFuture = _executor.submit(() -> {
            if (this._usbHandle != null) {
                try {
                    // The interrupt from Close ends the loop here, or through the
                    // InterruptedException from a waiting acquire.
                    while (!Thread.currentThread().isInterrupted()) {
                        if(OSDetector.isWindows()){
                            byte[] buffer = Windows_Library.readFile(this._usbHandle);
                            // An empty read adds nothing and the loop simply polls again.
                            if (buffer.length > 0) {
                                // Acquired before the try, so an interrupted acquire releases no
                                // permit it never took.
                                _semaphore.acquire();
                                try {
                                    this._byteArrayOutputStream.write(buffer);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    _semaphore.release();
                                }
                            }
                        } else if(OSDetector.isUnix() || OSDetector.isMac()){
                            // Close clears the handle, so this ends the loop even when the
                            // interrupt was missed.
                            if(this._usbHandle == null) {
                                break;
                            }
                            // The Unix library read also takes the vendor id found when the device
                            // was matched.
                            byte[] buffer = Unix_Library.readFile(this._usbHandle, this._v_id);
                            if (buffer.length > 0) {
                                // Acquired before the try, so an interrupted acquire releases no
                                // permit it never took.
                                _semaphore.acquire();
                                try {
                                    this._byteArrayOutputStream.write(buffer);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    _semaphore.release();
                                }
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    // Task was cancelled
                } catch (Exception e) {
                    // Any other failure ends the loop for good; _is_connected stays true and
                    // nothing more is received until Close and Open.
                    e.printStackTrace();
                }
            }
        });
    }
}
