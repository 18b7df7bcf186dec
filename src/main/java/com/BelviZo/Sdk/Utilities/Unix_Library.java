/*
 * Wraps libusb-1.0 and libc through JNA for two transports. USB goes GetUSBDevicePointer, then
 * matchDevice, then CreateHandle, then optional driver and interface calls, then writeFile or
 * readFile, and finally CloseHandle. The USB path moves bytes only over interface 0's bulk
 * endpoints. Two maps keyed by the handle pointer hold shared state: a lock that serializes
 * transfers on that handle, and the cached bulk OUT/IN endpoint pair. CloseHandle drops both
 * entries. RFCOMM sockets use socket, connect, BTWrite, BTRead and close on a raw file descriptor,
 * and IsSocketConnected checks whether the socket still has a peer.
 */
package com.BelviZo.Sdk.Utilities;

import com.BelviZo.Sdk.Comm.UsbConnection;
import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The Linux and macOS twin of Windows_Library: USB through libusb-1.0 and Bluetooth Classic
 * (RFCOMM) sockets through libc. Device and handle pointers are passed as Object. Each native
 * library is loaded when it is first used, so a missing library fails at the call.
 */
@SuppressWarnings({"unused"})
public class Unix_Library {

    // Block sizes, as Windows_Library has them
    static final int BLOCK_SIZE_R = 64;
    // readFile uses this as its buffer size when the vendor id equals UsbConnection.TSC_USB_VID,
    // and BLOCK_SIZE_R for every other vendor.
    static final int BLOCK_SIZE_TSC_W = 512;
    // writeFile sends at most this many bytes per bulk transfer, so 150 bytes go out as 64, 64 and
    // 22.
    static final int BLOCK_SIZE_PTX_W = 64;

    // Milliseconds allowed for each bulk OUT piece in writeFile.
    static final int USB_TIMEOUT_W = 1000;
    // Milliseconds for the single bulk IN in readFile, kept short so an idle device yields an
    // empty array quickly.
    static final int USB_TIMEOUT_R = 100;
    // Milliseconds BTRead waits in poll before returning an empty array.
    static final int BT_POLL_TIMEOUT = 100;
    // Compared with the low two bits of an endpoint's bmAttributes, which hold the transfer type.
    static final byte LIBUSB_TRANSFER_TYPE_BULK = 2;
    // Bit 7 of an endpoint address set means the IN direction, for example 0x82, while 0x01 is
    // OUT.
    static final byte LIBUSB_ENDPOINT_IN = (byte) 0x80;
    static final short POLLIN = 0x0001;

    // libusb-1.0
    public interface LibUsb extends Library {
        /**
         * Passing null initializes libusb's default context, which every later call in this class
         * uses by also passing null or handles from it.
         */
        int libusb_init(Pointer ctx);
        int libusb_get_device_list(Pointer ctx, PointerByReference list);
        void libusb_free_device_list(Pointer list, int unrefDevices);
        int libusb_get_device_descriptor(Pointer device, libusb_device_descriptor desc);
        int libusb_open(Pointer device, PointerByReference handle);
        void libusb_close(Pointer handle);
        Pointer libusb_get_device(Pointer handle);
        int libusb_get_active_config_descriptor(Pointer device, PointerByReference config);
        void libusb_free_config_descriptor(Pointer config);
        int libusb_detach_kernel_driver(Pointer handle, int interfaceNumber);
        int libusb_attach_kernel_driver(Pointer handle, int interfaceNumber);
        int libusb_claim_interface(Pointer handle, int interfaceNumber);
        int libusb_release_interface(Pointer handle, int interfaceNumber);
        /**
         * Returns 0 on success and stores the byte count in transferred; a timeout still sets
         * transferred.
         */
        int libusb_bulk_transfer(Pointer handle, byte endpoint, byte[] data, int length, IntByReference transferred, int timeout);
    }

    // libc
    public interface LibC extends Library {
        int socket(int domain, int type, int protocol);
        int connect(int fd, sockaddr_rc addr, int length);
        int close(int fd);
        /**
         * Returns 0 only when the socket has a connected peer, and fills up to length bytes of its
         * address.
         */
        int getpeername(int fd, byte[] addr, IntByReference length);
        int poll(pollfd fds, int count, int timeout);
        int write(int fd, byte[] data, int count);
        int read(int fd, byte[] data, int count);
    }

    private static class LibUsbHolder {
        /**
         * Native.load throws on the first usb() call if libusb-1.0 cannot be found, and the holder
         * class then fails to initialize.
         */
        static final LibUsb INSTANCE = Native.load("usb-1.0", LibUsb.class);
        static {
            // Runs once, when the holder class is first initialized, so libusb_init precedes every
            // other libusb call made here.
            INSTANCE.libusb_init(null);
        }
    }

    private static class LibCHolder {
        /**
         * Loaded only on the first libc() call, so USB-only callers never touch it.
         */
        static final LibC INSTANCE = Native.load("c", LibC.class);
    }

    private static LibUsb usb() { return LibUsbHolder.INSTANCE; }
    private static LibC libc() { return LibCHolder.INSTANCE; }

    // One lock per handle, so reads and writes on a handle are serialized
    private static final ConcurrentHashMap<Pointer, ReentrantLock> handleLocks = new ConcurrentHashMap<>();
    // Interface 0's bulk endpoints per handle: { OUT, IN }
    private static final ConcurrentHashMap<Pointer, byte[]> handleEndpoints = new ConcurrentHashMap<>();

    private static ReentrantLock getLockForHandle(Pointer hDevice) {
        // computeIfAbsent is atomic, so two threads asking for the same handle get the same lock.
        return handleLocks.computeIfAbsent(hDevice, k -> new ReentrantLock());
    }

    //region USB structures
    public static class libusb_device_descriptor extends Structure {
        public byte bLength;
        public byte bDescriptorType;
        public short bcdUSB;
        public byte bDeviceClass;
        public byte bDeviceSubClass;
        public byte bDeviceProtocol;
        public byte bMaxPacketSize0;
        public short idVendor;
        public short idProduct;
        public short bcdDevice;
        public byte iManufacturer;
        public byte iProduct;
        public byte iSerialNumber;
        public byte bNumConfigurations;

        @Override
        protected List<String> getFieldOrder() {
            // JNA lays out fields in this order, so it must match libusb's C struct; matchDevice
            // reads idVendor and idProduct from it.
            return Arrays.asList("bLength", "bDescriptorType", "bcdUSB", "bDeviceClass", "bDeviceSubClass",
                    "bDeviceProtocol", "bMaxPacketSize0", "idVendor", "idProduct", "bcdDevice",
                    "iManufacturer", "iProduct", "iSerialNumber", "bNumConfigurations");
        }
    }

    public static class libusb_config_descriptor extends Structure {
        public byte bLength;
        public byte bDescriptorType;
        public short wTotalLength;
        public byte bNumInterfaces;
        public byte bConfigurationValue;
        public byte iConfiguration;
        public byte bmAttributes;
        public byte MaxPower;
        /**
         * Points at libusb's interface array; getBulkEndpoints reads only the first entry, which
         * is interface 0.
         */
        public Pointer interface_;
        public Pointer extra;
        public int extra_length;

        /**
         * Reads straight from memory libusb owns, so the object is valid only until
         * libusb_free_config_descriptor is called.
         */
        public libusb_config_descriptor(Pointer p) {
            super(p);
            read();
        }

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("bLength", "bDescriptorType", "wTotalLength", "bNumInterfaces",
                    "bConfigurationValue", "iConfiguration", "bmAttributes", "MaxPower", "interface_",
                    "extra", "extra_length");
        }
    }

    public static class libusb_interface extends Structure {
        /**
         * Array of num_altsetting alternate settings, of which only the first is read.
         */
        public Pointer altsetting;
        public int num_altsetting;

        public libusb_interface(Pointer p) {
            super(p);
            read();
        }

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("altsetting", "num_altsetting");
        }
    }

    public static class libusb_interface_descriptor extends Structure {
        public byte bLength;
        public byte bDescriptorType;
        public byte bInterfaceNumber;
        public byte bAlternateSetting;
        public byte bNumEndpoints;
        public byte bInterfaceClass;
        public byte bInterfaceSubClass;
        public byte bInterfaceProtocol;
        public byte iInterface;
        /**
         * Array of bNumEndpoints endpoint descriptors laid out back to back.
         */
        public Pointer endpoint;
        public Pointer extra;
        public int extra_length;

        public libusb_interface_descriptor(Pointer p) {
            super(p);
            read();
        }

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("bLength", "bDescriptorType", "bInterfaceNumber", "bAlternateSetting",
                    "bNumEndpoints", "bInterfaceClass", "bInterfaceSubClass", "bInterfaceProtocol",
                    "iInterface", "endpoint", "extra", "extra_length");
        }
    }

    public static class libusb_endpoint_descriptor extends Structure {
        public byte bLength;
        public byte bDescriptorType;
        public byte bEndpointAddress;
        public byte bmAttributes;
        public short wMaxPacketSize;
        public byte bInterval;
        public byte bRefresh;
        public byte bSynchAddress;
        public Pointer extra;
        public int extra_length;

        public libusb_endpoint_descriptor(Pointer p) {
            super(p);
            read();
        }

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("bLength", "bDescriptorType", "bEndpointAddress", "bmAttributes",
                    "wMaxPacketSize", "bInterval", "bRefresh", "bSynchAddress", "extra", "extra_length");
        }
    }
    //endregion

    //region Bluetooth structures
    public static class bdaddr_t extends Structure {
        /**
         * The six address bytes, least significant first, as convertLongToByteArray produces them.
         */
        public byte[] b = new byte[6];

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("b");
        }
    }

    public static class sockaddr_rc extends Structure {
        /**
         * Address family, channel and device address; a filled-in instance is what connect
         * receives.
         */
        public short rc_family;
        public bdaddr_t rc_bdaddr;
        public byte rc_channel;

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("rc_family", "rc_bdaddr", "rc_channel");
        }
    }

    public static class pollfd extends Structure {
        public int fd;
        public short events;
        /**
         * Written by poll to report which events occurred on fd.
         */
        public short revents;

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("fd", "events", "revents");
        }
    }
    //endregion

    //region USB
    // All USB devices on the system
    public static List<Object> GetUSBDevicePointer() {
        List<Object> devices = new ArrayList<>();
        PointerByReference listRef = new PointerByReference();
        // A negative count means a libusb error, which leaves the list empty.
        int count = usb().libusb_get_device_list(null, listRef);
        if (count > 0) {
            Pointer list = listRef.getValue();
            // Copies count pointers out of the native list before it is freed.
            devices.addAll(Arrays.asList(list.getPointerArray(0, count)));
            // The devices stay referenced, so the pointers remain valid for later calls.
            usb().libusb_free_device_list(list, 0);
        }
        return devices;
    }

    // (vendor, product) when the device has the vendor ("vid_xxxx") and, if given, the product
    // ("pid_xxxx"); (0, 0) otherwise
    public static Tuple<Short, Short> matchDevice(Object device, String vendorIdHex, String productIdHex) {
        libusb_device_descriptor desc = new libusb_device_descriptor();
        if (device != null && usb().libusb_get_device_descriptor((Pointer) device, desc) == 0) {
            // Masking with 0xFFFF stops sign extension, so (short) 0x8086 formats as vid_8086 and
            // not vid_ffff8086.
            String vid = String.format("vid_%04x", desc.idVendor & 0xFFFF);
            String pid = String.format("pid_%04x", desc.idProduct & 0xFFFF);
            // Matching is exact and case sensitive against lowercase hex. An empty productIdHex
            // accepts any product, while a null one throws NullPointerException.
            if (vid.equals(vendorIdHex) && (productIdHex.isEmpty() || pid.equals(productIdHex))) {
                return new Tuple<>(desc.idVendor, desc.idProduct);
            }
        }
        // Also returned when device is null or its descriptor cannot be read.
        return new Tuple<>((short) 0, (short) 0);
    }

    // Opens the device; null when there is no device or it cannot be opened
    public static Object CreateHandle(Object device) {
        if (device == null) {
            return null;
        }
        PointerByReference handleRef = new PointerByReference();
        // Any nonzero libusb result means the open failed, and no handle is returned.
        if (usb().libusb_open((Pointer) device, handleRef) != 0) {
            return null;
        }
        return handleRef.getValue();
    }

    public static void CloseHandle(Object hDevice) {
        if (hDevice != null) {
            // Removing the map entries first means later lookups create a fresh lock and reread
            // the endpoints for any handle that reuses this address.
            ReentrantLock lock = handleLocks.remove((Pointer) hDevice);
            handleEndpoints.remove((Pointer) hDevice);
            if (lock != null) {
                // Taking the old lock waits for a transfer already running on this handle to
                // finish before the handle is closed under it.
                lock.lock();
                try {
                    usb().libusb_close((Pointer) hDevice);
                } finally {
                    lock.unlock();
                }
            } else {
                usb().libusb_close((Pointer) hDevice);
            }
        }
    }

    public static int detachKernelDriver(Object hDevice, int interfaceNumber) {
        // Like the next three wrappers, this returns libusb's code unchanged: 0 on success and a
        // negative error otherwise.
        return usb().libusb_detach_kernel_driver((Pointer) hDevice, interfaceNumber);
    }

    public static int attachKernelDriver(Object hDevice, int interfaceNumber) {
        return usb().libusb_attach_kernel_driver((Pointer) hDevice, interfaceNumber);
    }

    public static int claimInterface(Object hDevice, int interfaceNumber) {
        return usb().libusb_claim_interface((Pointer) hDevice, interfaceNumber);
    }

    public static int releaseInterface(Object hDevice, int interfaceNumber) {
        return usb().libusb_release_interface((Pointer) hDevice, interfaceNumber);
    }

    // Interface 0's bulk OUT and IN endpoint addresses, read once from the active configuration
    private static byte[] getBulkEndpoints(Pointer hDevice) {
        // Computed once per handle and cached. A failed configuration read or a missing direction
        // leaves 0 in that slot, and that result is cached as well.
        return handleEndpoints.computeIfAbsent(hDevice, h -> {
            byte[] endpoints = new byte[2];
            PointerByReference configRef = new PointerByReference();
            // libusb_get_device maps the open handle back to its device so the active
            // configuration can be read.
            if (usb().libusb_get_active_config_descriptor(usb().libusb_get_device(h), configRef) != 0) {
                return endpoints;
            }
            try {
                libusb_config_descriptor config = new libusb_config_descriptor(configRef.getValue());
                libusb_interface iface = new libusb_interface(config.interface_);
                // Only alternate setting 0 of interface 0 is inspected.
                libusb_interface_descriptor alt = new libusb_interface_descriptor(iface.altsetting);
                // The endpoint descriptor's JNA size serves as the stride for stepping through the
                // endpoint array.
                int size = new libusb_endpoint_descriptor(alt.endpoint).size();
                for (int i = 0; i < alt.bNumEndpoints; i++) {
                    // share offsets the pointer by i strides, so endpoint i maps to its own
                    // struct.
                    libusb_endpoint_descriptor ep = new libusb_endpoint_descriptor(alt.endpoint.share((long) i * size));
                    if ((ep.bmAttributes & 0x03) == LIBUSB_TRANSFER_TYPE_BULK) {
                        // The IN bit picks the slot: 0x82 goes to index 1 and 0x01 to index 0. If
                        // several bulk endpoints share a direction, the last one wins.
                        endpoints[(ep.bEndpointAddress & LIBUSB_ENDPOINT_IN) != 0 ? 1 : 0] = ep.bEndpointAddress;
                    }
                }
            } finally {
                // Frees libusb's copy; the Java views built above must not be read after this.
                usb().libusb_free_config_descriptor(configRef.getValue());
            }
            return endpoints;
        });
    }

    // Bulk OUT on interface 0, in BLOCK_SIZE_PTX_W pieces
    public static boolean writeFile(Object hDevice, byte[] dataToWrite) throws Exception {
        Pointer handle = (Pointer) hDevice;
        // The endpoint is looked up before the lock is taken, so the first write on a handle reads
        // the configuration outside the lock.
        byte endpoint = getBulkEndpoints(handle)[0];
        ReentrantLock lock = getLockForHandle(handle);
        lock.lock();
        try {
            int offset = 0;
            // An empty array sends nothing and returns true.
            while (offset < dataToWrite.length) {
                int bytesToWrite = Math.min(BLOCK_SIZE_PTX_W, dataToWrite.length - offset);
                // The transfer call reads from the start of the array, so each piece is copied
                // into its own array.
                byte[] chunk = Arrays.copyOfRange(dataToWrite, offset, offset + bytesToWrite);
                IntByReference transferred = new IntByReference();
                int result = usb().libusb_bulk_transfer(handle, endpoint, chunk, bytesToWrite, transferred, USB_TIMEOUT_W);
                if (result != 0) {
                    System.err.println("USB write failed: " + result);
                    // Pieces sent before the failure stay sent, and the caller learns only that
                    // the write failed.
                    return false;
                }
                // Advancing by the count actually transferred makes the next piece start at the
                // first unsent byte.
                offset += transferred.getValue();
            }
        } finally {
            lock.unlock();
        }
        return true;
    }

    // Bulk IN on interface 0 with a short timeout; an empty array when nothing came
    public static byte[] readFile(Object hDevice, short vendorId) {
        Pointer handle = (Pointer) hDevice;
        byte endpoint = getBulkEndpoints(handle)[1];
        // This sets the read size: a TSC vendor id gets 512 bytes, any other vendor gets 64.
        int chunkSize = vendorId == UsbConnection.TSC_USB_VID ? BLOCK_SIZE_TSC_W : BLOCK_SIZE_R;
        byte[] buffer = new byte[chunkSize];
        IntByReference transferred = new IntByReference();
        ReentrantLock lock = getLockForHandle(handle);
        lock.lock();
        try {
            // A timeout still reports the bytes that came before it.
            usb().libusb_bulk_transfer(handle, endpoint, buffer, chunkSize, transferred, USB_TIMEOUT_R);
        } finally {
            lock.unlock();
        }
        // The result code is not checked, so any outcome returns just the bytes counted: 10
        // received bytes give a 10-byte array.
        return Arrays.copyOf(buffer, Math.max(transferred.getValue(), 0));
    }
    //endregion

    //region Bluetooth Classic (RFCOMM)
    public static int socket(int domain, int type, int protocol) {
        return libc().socket(domain, type, protocol);
    }

    public static int connect(int fd, sockaddr_rc addr, int length) {
        return libc().connect(fd, addr, length);
    }

    public static int close(int fd) {
        return libc().close(fd);
    }

    // True while the socket has a peer
    public static boolean IsSocketConnected(int fd) {
        // The 128-byte buffer is large enough for any socket address. Both an unconnected socket
        // and an invalid fd make this false.
        return libc().getpeername(fd, new byte[128], new IntByReference(128)) == 0;
    }

    public static int BTWrite(int fd, byte[] data) {
        // Returns libc's count, which may be less than data.length, or -1 on error; partial writes
        // are not retried.
        return libc().write(fd, data, data.length);
    }

    // What arrived within BT_POLL_TIMEOUT ms; an empty array when nothing did
    public static byte[] BTRead(int fd) {
        pollfd pfd = new pollfd();
        pfd.fd = fd;
        pfd.events = POLLIN;
        byte[] buffer = new byte[1024];
        // Reads only when poll reports the fd ready, up to 1024 bytes per call. A read error of -1
        // becomes 0 through the max below.
        int count = libc().poll(pfd, 1, BT_POLL_TIMEOUT) > 0 ? libc().read(fd, buffer, buffer.length) : 0;
        return Arrays.copyOf(buffer, Math.max(count, 0));
    }

    // The address's 6 bytes in BlueZ order, least significant first
    public static byte[] convertLongToByteArray(long address) {
        byte[] b = new byte[6];
        for (int i = 0; i < 6; i++) {
            // Each pass shifts one byte down: 0x001122334455L gives 55 44 33 22 11 00, and bits
            // above 48 are dropped.
            b[i] = (byte) (address >> (8 * i));
        }
        return b;
    }
    //endregion
}
