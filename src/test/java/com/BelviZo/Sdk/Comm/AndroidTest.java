/*
 * Tests BLEConnection and UsbHandler against Robolectric's shadow Bluetooth adapter, GATT clients
 * and UsbManager. The BLE test advances the main looper to finish a scan, and uses helper threads
 * that play the printer by reporting connection changes once the link acts. It then checks chunked
 * writes, notifications gathered into the read buffer, close, and a failed open. The USB test
 * builds fake devices to check which endpoints UsbHandler picks from interface 0.
 */
package com.BelviZo.Sdk.Comm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Jobs 18 and 19: BLEConnection and UsbHandler on Android, under Robolectric's shadows. */
@RunWith(RobolectricTestRunner.class)
public class AndroidTest {

    private static final String ADDRESS = "00:11:22:33:AA:BB";

    /**
     * Expands a 16-bit id onto the Bluetooth base UUID, so fff0 becomes
     * 0000fff0-0000-1000-8000-00805f9b34fb.
     */
    private static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    /** One adapter serves the whole BLE job: scan, connect, write, receive, close, time out. */
    @Test
    public void bleScanConnectWriteReadClose() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Marks the shadow adapter as on before any scan or connect.
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName("Printer");
        // The shadow scanner reports this one result, with RSSI -40 and timestamp 0.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -40, 0));

        CompletableFuture<List<BluetoothDevice>> scan = BLEConnection.scanDevicesForDuration(2);
        // Advancing the looper clock by the scan's 2 seconds lets the future complete; scan.get()
        // would otherwise wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of(device), scan.get());

        BluetoothGattService service = new BluetoothGattService(uuid("fff0"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // Notifications on fff1 carry printer-to-host data; later the test feeds READY through it.
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(uuid("fff1"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(uuid("fff2"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(tx);
        service.addCharacteristic(rx);
        // the printer accepts the connection once the link asks for it
        new Thread(() -> {
            // Spins until Open has created a GATT client for the device.
            while (shadowOf(device).getBluetoothGatts().isEmpty()) {
                Thread.onSpinWait();
            }
            // The service is added to that client before connection is reported, so service
            // discovery can find it.
            shadowOf(shadowOf(device).getBluetoothGatts().get(0)).addDiscoverableService(service);
            shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        }).start();

        BLEConnection ble = new BLEConnection(context, ADDRESS);
        ble.Open();
        assertTrue(ble.Connected());
        assertEquals("BLE:MAC Address:" + ADDRESS, ble.Descriptor());
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);

        byte[] label = new byte[1200];
        Arrays.fill(label, (byte) 'L');
        label[1199] = 'E';
        ble.Write(label);
        // The last write holds bytes 1018 to 1199, so 1200 bytes split as 509, 509 and 182, which
        // matches the three logged chunks.
        assertArrayEquals(Arrays.copyOfRange(label, 1018, 1200), shadowOf(gatt).getLatestWrittenBytes());
        assertEquals(3, ShadowLog.getLogsForTag("BLE").stream().filter(log -> log.msg.startsWith("Sent chunk")).count());

        tx.setValue("READY".getBytes());
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, tx);
        tx.setValue("\r\n".getBytes());
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, tx);
        // Both notifications are buffered back to back: 5 + 2 = 7 bytes.
        assertEquals(7, ble.BytesAvailable());
        assertEquals("READY\r\n", new String(ble.Read()));
        // The first Read drains the buffer, so the second returns nothing.
        assertEquals(0, ble.Read().length);

        // the printer drops the link when asked to
        new Thread(() -> {
            // Waits until Close has disconnected the shadow GATT, then reports the disconnect as
            // the printer would.
            while (shadowOf(gatt).isConnected()) {
                Thread.onSpinWait();
            }
            shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        }).start();
        ble.Close();
        assertFalse(ble.Connected());
        // Runs whatever the main looper has pending before the client is checked as closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(gatt).isClosed());

        // a printer that never answers: Open gives up
        BLEConnection silent = new BLEConnection(context, "00:11:22:33:AA:CC");
        try {
            silent.Open();
            // Reached only if Open returned normally.
            throw new AssertionError("connected to nothing");
        } catch (RuntimeException expected) {
            assertFalse(silent.Connected());
            // the client that never connected is closed, so it cannot connect later
            assertTrue(shadowOf(shadowOf(adapter.getRemoteDevice("00:11:22:33:AA:CC")).getBluetoothGatts().get(0)).isClosed());
        }
    }

    @Test
    public void usbHandlerClaimsInterfaceZeroAndFindsBulkEndpoints() {
        Context context = RuntimeEnvironment.getApplication();
        // An interrupt IN endpoint listed first must be skipped when bulk endpoints are chosen.
        UsbEndpoint interrupt = new UsbEndpoint(0x83, UsbConstants.USB_ENDPOINT_XFER_INT, 8, 10);
        UsbEndpoint out = new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0);
        UsbEndpoint in = new UsbEndpoint(0x82, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0);
        // Interface 0 with class 7, subclass 1 and protocol 2.
        UsbDevice printer = device(new UsbInterface(0, 0, "printer", 7, 1, 2), interrupt, out, in);
        // true grants permission, so UsbHandler may open the device.
        shadowOf(context.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(printer, true);

        UsbHandler handler = new UsbHandler(context);
        assertTrue(handler.setupDevice(printer));
        assertEquals(out, handler.getUsbEndpointOut());
        assertEquals(in, handler.getUsbEndpointIn());
        handler.close();

        // no bulk IN endpoint: the device is not usable
        UsbDevice writeOnly = device(new UsbInterface(0, 0, "printer", 7, 1, 2), out);
        UsbHandler other = new UsbHandler(context);
        assertFalse(other.setupDevice(writeOnly));
        assertNull(other.getUsbEndpointIn());
    }

    private static UsbDevice device(UsbInterface usbInterface, UsbEndpoint... endpoints) {
        // Attaches the given endpoints to the interface, which is then the only one in a single
        // configuration.
        usbInterface.setEndpoints(endpoints);
        UsbConfiguration configuration = new UsbConfiguration(1, "default", 0xC0, 50);
        configuration.setInterfaces(new Parcelable[] {usbInterface});
        return new UsbDevice.Builder("/dev/bus/usb/001/002", 4611, 1, 0, 0, 0, "Maker", "Printer", "1.0",
                new UsbConfiguration[] {configuration}, "SN1", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "SN1";
                    }
                });
    }
}
