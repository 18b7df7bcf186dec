/*
 * Connects to one BLE peripheral by address and treats it as a byte stream. Open starts a GATT
 * connection and blocks until the callback reports the link up, after which the callback chain
 * raises the MTU, discovers the service and enables indications on the TX characteristic. Incoming
 * indication payloads are appended to a shared buffer that Read drains, with a one-permit
 * semaphore guarding it between the callback thread and the reader. Write splits outgoing bytes
 * into MTU-sized chunks on the RX characteristic and sends one at a time, each waiting for the
 * write callback to signal through a lock and flag. Close disconnects and polls the connected flag
 * until it clears, and a static helper scans for named devices for a fixed time.
 */
package com.BelviZo.Sdk.Comm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BLEConnection extends AComm
{
    /**
     * Service holding both characteristics; onServicesDiscovered logs and stops setup if the peer
     * does not offer it.
     */
    private static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    /**
     * Characteristic the peer indicates on; only its payloads reach the receive buffer.
     */
    private static final UUID TX_UUID= UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    /**
     * Characteristic that Write sends its chunks to.
     */
    private static final UUID RX_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    /**
     * Shared by every instance and by the static scan, obtained once when the class loads;
     * getDefaultAdapter returns null on a device without Bluetooth.
     */
    private static BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    /**
     * Current GATT client: set by Open, cleared by the posted close on disconnect or by Open when
     * the connect wait fails. Write sends nothing while it is null.
     */
    private BluetoothGatt mBluetoothGatt;
    private BluetoothDevice device;
    private BluetoothGattCharacteristic txCharacteristic;
    private BluetoothGattCharacteristic rxCharacteristic;

    private String deviceAddress = "";

    /**
     * Receive buffer filled by indications and emptied by Read; both go through semaphore.
     */
    private ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    /**
     * Starting value until onMtuChanged reports the negotiated one; Write derives its chunk size
     * from it.
     */
    private int ble_mtu = 512;

    /**
     * volatile because the GATT callback thread writes it while the polling threads of the two
     * wait helpers read it.
     */
    private volatile boolean isConnected = false;
    private final Object ackLock = new Object();
    /**
     * Set by notifyAck and consumed by waitAck, both under ackLock; a single flag, so at most one
     * pending acknowledgement is remembered.
     */
    private boolean ackReceived = false;

    private final Context context;
    /**
     * One permit, used as a mutex around the receive buffer between the callback thread and Read.
     */
    private final Semaphore semaphore = new Semaphore(1);

    public BLEConnection(Context context, String deviceAddressIn)
    {
        this.deviceAddress = deviceAddressIn;
        this.context = context;
    }

    @Override
    public int BytesAvailable()
    {
        // Counts bytes received but not yet taken by Read.
        return byteArrayOutputStream.size();
    }

    @Override
    public String Descriptor()
    {
        return "BLE:MAC Address:" + deviceAddress;
    }

    @Override
    public boolean Connected()
    {
        return isConnected;
    }

    @Override
    public void Close()
    {
        // Waits up to 5000 ms for the disconnect; a timeout surfaces as a RuntimeException from
        // CloseWithTimeout.
        CloseWithTimeout(5000);
    }

    public void CloseWithTimeout(int timeoutMs)
    {
        if (mBluetoothGatt != null)
        {
            // Only requests the disconnect; the client itself is closed later on the main thread
            // when onConnectionStateChange reports STATE_DISCONNECTED.
            mBluetoothGatt.disconnect();
        }

        // Received bytes not yet read are discarded.
        byteArrayOutputStream.reset();

        try
        {
            // get wraps a TimeoutException or interruption in an ExecutionException, which is
            // rethrown inside a RuntimeException.
            waitForDisconnectedAsync(timeoutMs).get(); // синхронное ожидание
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }


    /**
     * Polls isConnected every 50 ms on a new thread and completes once it is false, plus a 500 ms
     * settle delay. With 5000 ms, a flag that clears after 1200 ms completes the future near 1700
     * ms; one that never clears fails it just after 5000 ms. If already disconnected, only the 500
     * ms delay passes.
     */
    private CompletableFuture<Void> waitForDisconnectedAsync(int timeoutMs)
    {
        CompletableFuture<Void> future = new CompletableFuture<>();

        new Thread(() ->
        {
            long startTime = System.currentTimeMillis();
            while (isConnected)
            {
                if ((System.currentTimeMillis() - startTime) > timeoutMs)
                {
                    future.completeExceptionally(new TimeoutException("Disconnection timeout"));
                    return;
                }

                try
                {
                    Thread.sleep(50);
                }
                catch (InterruptedException e)
                {
                    future.completeExceptionally(e);
                    return;
                }
            }

            try
            {
                Thread.sleep(500);
            }
            catch (InterruptedException e)
            {
                future.completeExceptionally(e);
                return;
            }

            future.complete(null);
        }).start();

        return future;
    }

    @Override
    public void Open()
    {
        // getRemoteDevice throws IllegalArgumentException for a malformed address, before any
        // connection state changes.
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(deviceAddress);

        if(Connected())
        {
            // Reopening a live connection first tears it down and waits for the disconnect.
            CloseWithTimeout(5000);
        }

        this.device = device;
        // autoConnect false makes a direct attempt and TRANSPORT_LE forces the LE transport; every
        // result arrives through mGattCallback.
        mBluetoothGatt = device.connectGatt(context, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);

        try
        {
            // Only the connected state is awaited; MTU exchange, service discovery and indication
            // setup go on in the callbacks after Open returns.
            waitForConnectedAsync(10000).get(); // блокирует до подключения
        }
        catch (Exception e)
        {
            // The client made above is dropped, so it cannot connect later.
            if (mBluetoothGatt != null)
            {
                mBluetoothGatt.disconnect();
                mBluetoothGatt.close();
                mBluetoothGatt = null;
            }
            throw new RuntimeException(e);
        }
    }


    /**
     * Mirrors waitForDisconnectedAsync: polls every 50 ms until isConnected becomes true, fails
     * with TimeoutException after timeoutMs, and adds a 500 ms delay after success.
     */
    private CompletableFuture<Void> waitForConnectedAsync(int timeoutMs)
    {
        CompletableFuture<Void> future = new CompletableFuture<>();

        new Thread(() ->
        {
            long startTime = System.currentTimeMillis();
            while (!isConnected)
            {
                if ((System.currentTimeMillis() - startTime) > timeoutMs)
                {
                    future.completeExceptionally(new TimeoutException("Connection timeout"));
                    return;
                }

                try
                {
                    Thread.sleep(50);
                }
                catch (InterruptedException e)
                {
                    future.completeExceptionally(e);
                    return;
                }
            }

            try
            {
                Thread.sleep(500);
            }
            catch (InterruptedException e)
            {
                future.completeExceptionally(e);
                return;
            }

            future.complete(null);
        }).start();

        return future;
    }

    @Override
    public byte[] Read()
    {
        try
        {
            semaphore.acquire();
            // Copy and reset happen under one permit, and the callback appends under the same
            // permit, so each received byte lands in exactly one Read result.
            byte[] data = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.reset();
            return data;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            semaphore.release();
        }

        // Reached only when acquire is interrupted; the caller then gets an empty array.
        return new byte[0];
    }

    @Override
    public void Write(byte[] dataOut)
    {
        if (mBluetoothGatt != null)
        {
            // Three bytes of each ATT write are taken by its header; with the default 512 MTU a
            // chunk holds 509 bytes.
            final int chunkSize = ble_mtu - 3;
            final CompletableFuture<byte[]> future = new CompletableFuture<>();

            // Example: 1200 bytes at 509 per chunk gives ceil(2.36) = 3 chunks of 509, 509 and 182
            // bytes; empty input gives 0 chunks and Write returns with nothing sent.
            int totalChunks = (int) Math.ceil((double) dataOut.length / chunkSize);

            // Chunks are sent on a worker thread while the calling thread blocks on future below.
            new Thread(() ->
            {
                try
                {
                    for (int i = 0; i < totalChunks; i++)
                    {
                        int start = i * chunkSize;
                        int end = Math.min(start + chunkSize, dataOut.length);
                        byte[] chunk = new byte[end - start];
                        System.arraycopy(dataOut, start, chunk, 0, chunk.length);
                        // The value travels on the shared characteristic object, so the next chunk
                        // can be set only after the previous write is acknowledged.
                        rxCharacteristic.setValue(chunk);

                        boolean result = mBluetoothGatt.writeCharacteristic(rxCharacteristic);
                        Log.i("BLE", "Sent chunk " + (i + 1) + "/" + totalChunks + ": " + result);

                        // Released by notifyAck from onCharacteristicWrite, so only one GATT write
                        // is outstanding at a time. A refused write gets no callback, so it fails
                        // the Write instead of waiting.
                        if (!result)
                        {
                            throw new IllegalStateException("Write refused for chunk " + (i + 1) + "/" + totalChunks);
                        }
                        waitAck(); // ждем подтверждение
                    }

                    future.complete(null); // завершение
                }
                catch (Exception ex)
                {
                    future.completeExceptionally(ex); // ошибка
                }
            }).start();

            try
            {
                // Any failure on the worker, a refused write included, reaches the caller as a
                // RuntimeException around an ExecutionException.
                future.get(); // блокирует вызывающий поток до завершения всех пакетов
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Drives setup after connect in order: connected, MTU request, MTU change, service discovery,
     * indication enable; afterwards it feeds the receive buffer and releases waiting writes.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback()
    {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
        {
            if (newState == BluetoothProfile.STATE_CONNECTED)
            {
                isConnected = true;
                Log.i("BLE", "Connected");
                // Asks for 512; the granted value arrives in onMtuChanged, which carries setup on.
                gatt.requestMtu(512);
            }
            else if (newState == BluetoothProfile.STATE_DISCONNECTED)
            {
                // Cleared first so that waitForDisconnectedAsync can finish. The posted close also
                // nulls mBluetoothGatt, which turns Write into a no-op. It closes the client that
                // disconnected, and leaves a newer one opened meanwhile.
                isConnected = false;

                // Выполняем close в главном потоке
                new Handler(Looper.getMainLooper()).post(() ->
                {
                    gatt.close();
                    if (mBluetoothGatt == gatt)
                    {
                        mBluetoothGatt = null;
                    }
                });
                Log.i("BLE", "Disconnected");
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status)
        {

            // Service discovery starts from this callback, after ble_mtu is updated, so Write
            // chunks by the negotiated size once setup has run.
            ble_mtu = mtu;
            Log.i("BLE", "MTU changed: " + mtu);
            gatt.discoverServices();

        }


        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status)
        {
            BluetoothGattService service = gatt.getService(SERVICE_UUID);

            if (service == null)
            {

                Log.e("BLE", "Service not found!");
                return;
            }

            // Characteristics other than RX and TX in the service are ignored.
            for (BluetoothGattCharacteristic c : service.getCharacteristics())
            {
                UUID uuid = c.getUuid();

                if (uuid.equals(RX_UUID))
                {
                    rxCharacteristic = c;
                    // The default write type asks for a response, which is what brings
                    // onCharacteristicWrite and so releases waitAck.
                    rxCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                }
                else if (uuid.equals(TX_UUID))
                {
                    txCharacteristic = c;
                }
            }

            if(txCharacteristic != null)
            {
                // Enables delivery locally and then writes the descriptor asking the peer for
                // indications; both steps are needed for onCharacteristicChanged to fire.
                gatt.setCharacteristicNotification(txCharacteristic, true);
                BluetoothGattDescriptor descriptor = txCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                if (descriptor != null)
                {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
                }
            }

        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
        {
            handleCharacteristicData(characteristic);
        }

        private void handleCharacteristicData(BluetoothGattCharacteristic characteristic)
        {
            // Payloads from other characteristics are dropped.
            if (TX_UUID.equals(characteristic.getUuid()))
            {
                final byte[] data = characteristic.getValue();

                try
                {
                    semaphore.acquire();
                    // Blocks the callback thread while a Read holds the permit; Read holds it only
                    // for one copy and reset.
                    byteArrayOutputStream.write(data);

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    semaphore.release();
                }
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
        {
            // Status is not checked, so a failed write also releases the chunk loop.
            notifyAck();
        }
    };

    // ---- Методы для ожидания пакета ----
    private void waitAck() throws InterruptedException
    {
        // Waits with no timeout. Write stays blocked until onCharacteristicWrite arrives; an
        // acknowledgement that came before the wait is taken at once.
        synchronized (ackLock)
        {
            // Ждем, пока придет подтверждение
            while (!ackReceived)
            {
                ackLock.wait();
            }
            // Cleared on exit so the next chunk waits for its own acknowledgement.
            ackReceived = false;
        }
    }

    // ---- Вызывается при подтверждении ----
    private void notifyAck()
    {
        synchronized (ackLock)
        {
            ackReceived = true;
            // notify wakes one waiter; the flag keeps a signal that arrives before any thread
            // waits.
            ackLock.notify(); // продолжаем отправку
        }
    }

    /**
     * Запускает сканирование BLE-устройств и возвращает CompletableFuture со списком устройств.
     * @param scanDurationSeconds время сканирования в секундах
     */
    public static CompletableFuture<List<BluetoothDevice>> scanDevicesForDuration(int scanDurationSeconds)
    {
        CompletableFuture<List<BluetoothDevice>> result = new CompletableFuture<>();

        // CopyOnWriteArrayList because scan callbacks add to it while the same list is handed out
        // when the future completes.
        List<BluetoothDevice> deviceList = new CopyOnWriteArrayList<>();

        // Failures before scanning return an already-failed future instead of throwing.
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled())
        {
            result.completeExceptionally(new IllegalStateException("BluetoothAdapter is not available or not enabled"));
            return result;
        }

        BluetoothLeScanner scanner = mBluetoothAdapter.getBluetoothLeScanner();
        if (scanner == null)
        {
            result.completeExceptionally(new IllegalStateException("BluetoothLeScanner is not available"));
            return result;
        }

        ScanCallback scanCallback = new ScanCallback()
        {
            @Override
            public void onScanResult(int callbackType, ScanResult scanResult)
            {
                BluetoothDevice bluetoothDevice = scanResult.getDevice();
                // Devices without a name are skipped; BluetoothDevice equality is by address, so
                // repeated advertisements add a device once.
                if (bluetoothDevice != null && bluetoothDevice.getName() != null)
                {
                    if (!deviceList.contains(bluetoothDevice))
                    {
                        deviceList.add(bluetoothDevice);
                    }
                }
            }

            @Override
            public void onScanFailed(int errorCode)
            {
                // Fails the future at once; the delayed task still runs later, and its complete
                // has no effect on the already-failed future.
                result.completeExceptionally(new RuntimeException("Scan failed with error: " + errorCode));
            }
        };

        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();

        // No filters are passed, so every advertising device in range is reported.
        scanner.startScan(null, settings, scanCallback);

        // Завершаем CompletableFuture через указанное время
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            scanner.stopScan(scanCallback);
            // Runs on the main thread after scanDurationSeconds, e.g. 5 seconds gives a 5000 ms
            // delay; the list collected so far is returned as is.
            result.complete(deviceList);
        }, TimeUnit.SECONDS.toMillis(scanDurationSeconds));

        return result;
    }

}
