/*
 * Finds USB device interfaces through SetupAPI, opens them for overlapped I/O and moves data to
 * and from them in fixed-size chunks, all through JNA bindings. GetUSBInterfacePath returns device
 * paths, CreateHandle opens one of those paths with FILE_FLAG_OVERLAPPED, and writeFile and
 * readFile then issue each chunk as an overlapped operation with its own event, waiting at most 1
 * second for it. Reads and writes on one handle are serialized by a per-handle ReentrantLock kept
 * in a shared static map. CloseHandle removes that lock and takes it before closing, so it waits
 * for a read or write already holding it.
 */
package com.BelviZo.Sdk.Utilities;

import com.sun.jna.LastErrorException;
import com.sun.jna.Library;
import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.platform.win32.Guid.GUID;
import com.sun.jna.platform.win32.Kernel32;
import com.sun.jna.platform.win32.SetupApi;
import com.sun.jna.platform.win32.SetupApi.SP_DEVICE_INTERFACE_DATA;
import com.sun.jna.platform.win32.WinBase;
import com.sun.jna.platform.win32.WinNT;
import com.sun.jna.platform.win32.WinNT.HANDLE;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.win32.W32APIOptions;

import java.io.ByteArrayOutputStream;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Every member is static; the shared state is the two loaded library bindings and the
 * handle-to-lock map.
 */
@SuppressWarnings({"unused"})
public class Windows_Library {

    // 載入 setupapi.dll 和 kernel32.dll
    static SetupApi_Extra INSTANCE_setupapi = Native.load("setupapi", SetupApi_Extra.class, W32APIOptions.ASCII_OPTIONS);
    // The setupapi binding uses ASCII options, so it calls the ANSI function variants and device
    // paths arrive as single-byte text in the byte[] field of SP_DEVICE_INTERFACE_DETAIL_DATA; the
    // kernel32 binding uses Unicode options.
    static Kernel32_Extra INSTANCE_kernel32 = Native.load("kernel32", Kernel32_Extra.class, W32APIOptions.UNICODE_OPTIONS);

    static final int DIGCF_PRESENT = 0x00000002;//只列出目前存在的裝置。
    static final int DIGCF_DEVICEINTERFACE = 0x00000010;//回傳支援指定裝置介面類別的裝置。
    static final int MAX_DEVICE_ID_LEN = 200;

    // 定義常數
    static final int BLOCK_SIZE_R = 64;
    static final int BLOCK_SIZE_TSC_W = 512;
    // writeFile splits its input into pieces of this size, while readFile asks for BLOCK_SIZE_R
    // bytes per read.
    static final int BLOCK_SIZE_PTX_W=64;

    // 定義與 USB 裝置相關的 GUID
    static GUID GUID_DEVINTERFACE_USB_DEVICE = new GUID("A5DCBF10-6530-11D2-901F-00C04FB951ED");
    static GUID GUID_DEVINTERFACE_USBPRINT = new GUID("28d78fad-5a12-11d1-ae5b-0000f803a8c2");

    // 使用 ConcurrentHashMap 存儲裝置句柄對應的鎖
    private static final ConcurrentHashMap<HANDLE, ReentrantLock> handleLocks = new ConcurrentHashMap<>();

    // 確保每個裝置句柄都有一個唯一的鎖
    private static ReentrantLock getLockForHandle(HANDLE hDevice) {
        // computeIfAbsent is atomic, so two threads using the same handle get the same lock
        // object; the entry stays in the map until CloseHandle removes it.
        return handleLocks.computeIfAbsent(hDevice, k -> new ReentrantLock());
    }

    // 定義用於操作 setupapi.dll 的介面
    public interface SetupApi_Extra extends Library {
        // 通過裝置訊息集和裝置資訊資料來取得裝置的實例 ID，該 ID 是裝置在 Windows 系統中的唯一識別碼。
        boolean SetupDiGetDeviceInstanceId(HANDLE DeviceInfoSet, SetupApi.SP_DEVINFO_DATA devInfoData, byte[] DeviceInstanceId, int DeviceInstanceIdSize, int[] requiredSize);
        // 取得與特定裝置接口相關聯的裝置接口細節，包括裝置的路徑。
        boolean SetupDiGetDeviceInterfaceDetail(HANDLE DeviceInfoSet, SetupApi.SP_DEVICE_INTERFACE_DATA DeviceInterfaceData, SP_DEVICE_INTERFACE_DETAIL_DATA DeviceInterfaceDetailData, int DeviceInterfaceDetailDataSize, IntByReference RequiredSize, SetupApi.SP_DEVINFO_DATA DeviceInfoData);
    }

    // 定義用於操作 kernel32.dll 的介面
    public interface Kernel32_Extra extends Library {
        // 從裝置讀取資料
        boolean ReadFile(HANDLE hFile, Memory lpBuffer, long nNumberOfBytesToRead, IntByReference lpNumberOfBytesRead, WinBase.OVERLAPPED lpOverlapped);
        // 將資料寫入裝置
        boolean WriteFile(HANDLE hFile, Memory lpBuffer, int nNumberOfBytesToWrite, IntByReference lpNumberOfBytesWritten, WinBase.OVERLAPPED lpOverlapped);
        // 取得重疊 I/O 操作的結果。這個函數用於檢查 I/O 操作是否完成，並獲取完成操作後的狀態。
        boolean GetOverlappedResult(HANDLE hFile, WinBase.OVERLAPPED lpOverlapped, IntByReference lpNumberOfBytesTransferred, boolean wait);
        // 這個函數允許取消所有啟動在指定檔案或裝置上的未完成 I/O 操作
        boolean CancelIo(HANDLE hFile);
        // 取得檔案句柄訊息
        boolean GetHandleInformation(HANDLE hObject,IntByReference lpdwFlags);
        // 關閉已開啟的物件句柄，如事件、檔案、裝置等。關閉後，所有與該句柄關聯的資源將被釋放。
        boolean CloseHandle(HANDLE hObject);
        // 建立一個同步事件，用於執行緒間通信或控制操作流程。
        HANDLE CreateEvent(Pointer lpEventAttributes,boolean bManualReset, boolean bInitialState,String lpName);
        // 返回上一個發生的錯誤代碼。
        int GetLastError();
        // 重置同步事件的狀態。
        void ResetEvent(HANDLE hEvent);
        // 等待指定事件、互斥量或其他同步物件達到確定狀態。
        int WaitForSingleObject(HANDLE hHandle, int dwMilliseconds);
    }

    public static boolean SetupDiGetDeviceInstanceId(HANDLE DeviceInfoSet, SetupApi.SP_DEVINFO_DATA devInfoData,
                                                     byte[] DeviceInstanceId, int DeviceInstanceIdSize, int[] requiredSize) {
        return INSTANCE_setupapi.SetupDiGetDeviceInstanceId(DeviceInfoSet, devInfoData, DeviceInstanceId, DeviceInstanceIdSize, requiredSize);
    }

    public static boolean SetupDiGetDeviceInterfaceDetail(HANDLE DeviceInfoSet,SP_DEVICE_INTERFACE_DATA DeviceInterfaceData,SP_DEVICE_INTERFACE_DETAIL_DATA DeviceInterfaceDetailData,int DeviceInterfaceDetailDataSize,IntByReference RequiredSize,SetupApi.SP_DEVINFO_DATA DeviceInfoData) {
        return INSTANCE_setupapi.SetupDiGetDeviceInterfaceDetail(DeviceInfoSet, DeviceInterfaceData, DeviceInterfaceDetailData, DeviceInterfaceDetailDataSize, RequiredSize, DeviceInfoData);
    }

    // These wrappers route through INSTANCE_kernel32, whose ReadFile and WriteFile take Memory, so
    // the buffer is native memory the kernel can keep filling or reading after the call has
    // returned.
    public static boolean ReadFile(HANDLE hFile, Memory lpBuffer,long nNumberOfBytesToRead, IntByReference lpNumberOfBytesRead, WinBase.OVERLAPPED lpOverlapped) {
        return INSTANCE_kernel32.ReadFile(hFile, lpBuffer, nNumberOfBytesToRead, lpNumberOfBytesRead, lpOverlapped);
    }

    public static boolean WriteFile(HANDLE hFile, Memory lpBuffer, int nNumberOfBytesToWrite, IntByReference lpNumberOfBytesWritten, WinBase.OVERLAPPED lpOverlapped) {
        return INSTANCE_kernel32.WriteFile(hFile, lpBuffer, nNumberOfBytesToWrite, lpNumberOfBytesWritten, lpOverlapped);
    }

    public static boolean GetOverlappedResult(HANDLE hFile, WinBase.OVERLAPPED lpOverlapped, IntByReference lpNumberOfBytesTransferred, boolean wait) {
        return INSTANCE_kernel32.GetOverlappedResult(hFile, lpOverlapped, lpNumberOfBytesTransferred, wait);
    }

    public static boolean CancelIo(HANDLE hFile) {
        return INSTANCE_kernel32.CancelIo(hFile);
    }

    public static boolean GetHandleInformation(HANDLE hObject,IntByReference lpdwFlags) {
        return INSTANCE_kernel32.GetHandleInformation(hObject, lpdwFlags);
    }

    // 取得 USB 界面的路徑列表
    public static List<String> GetUSBInterfacePath(){
        List<String> usbPaths = new ArrayList<>();
        // The flags combine to 0x12: only devices present now that expose the USB device interface
        // class are listed.
        HANDLE deviceInfoSet = SetupApi.INSTANCE.SetupDiGetClassDevs(GUID_DEVINTERFACE_USB_DEVICE, null, null, DIGCF_PRESENT | DIGCF_DEVICEINTERFACE);
        if (deviceInfoSet == WinBase.INVALID_HANDLE_VALUE) {
            throw new LastErrorException(Kernel32.INSTANCE.GetLastError());
        }
        // The finally destroys the device info list even when a LastErrorException leaves the
        // loop.
        try {
            SetupApi.SP_DEVINFO_DATA deviceInfoData = new SetupApi.SP_DEVINFO_DATA();
            deviceInfoData.cbSize = deviceInfoData.size();
            SP_DEVICE_INTERFACE_DATA interfaceData = new SP_DEVICE_INTERFACE_DATA();
            // cbSize must hold each structure's size before the SetupAPI calls, which check it
            // against the layout they expect.
            interfaceData.cbSize = interfaceData.size();

            //列舉所有符合特定設備介面類別的設備。
            int memberIndex = 0;
            // The loop stops at the first index where enumeration returns false; the error code is
            // not checked, so the end of the list and a failure both end it with the paths
            // gathered so far.
            while (SetupApi.INSTANCE.SetupDiEnumDeviceInterfaces(deviceInfoSet, null, GUID_DEVINTERFACE_USB_DEVICE, memberIndex, interfaceData)) {
                IntByReference requiredSize = new IntByReference();
                // With a null buffer and size 0 this call only reports the byte count it needs, so
                // the expected result is failure with ERROR_INSUFFICIENT_BUFFER; any other outcome
                // throws.
                SetupApi.INSTANCE.SetupDiGetDeviceInterfaceDetail(deviceInfoSet, interfaceData, null, 0, requiredSize, null);
                if (Kernel32.INSTANCE.GetLastError() != WinNT.ERROR_INSUFFICIENT_BUFFER) {
                    throw new LastErrorException(Kernel32.INSTANCE.GetLastError());
                }

                // The second call goes through the local ASCII binding to fill devicePath; if it
                // fails, that interface is skipped without error and the index still advances.
                SP_DEVICE_INTERFACE_DETAIL_DATA detailData = new SP_DEVICE_INTERFACE_DETAIL_DATA(requiredSize.getValue());
                if (SetupDiGetDeviceInterfaceDetail(deviceInfoSet, interfaceData, detailData, requiredSize.getValue(), null, deviceInfoData)) {
                    String devicePath = detailData.getDevicePath();
                    usbPaths.add(devicePath);
                }
                memberIndex++;
            }
        }
        finally {
            SetupApi.INSTANCE.SetupDiDestroyDeviceInfoList(deviceInfoSet);
        }
        return usbPaths;
    }

    // 自定義的結構體，用於處理裝置介面細節
    public static class SP_DEVICE_INTERFACE_DETAIL_DATA extends Structure {
        /**
         * SetupAPI expects cbSize to give the size of the fixed part (the int plus one path byte),
         * not the whole buffer, whose length is passed separately as
         * DeviceInterfaceDetailDataSize.
         */
        public int cbSize;
        public byte[] devicePath = new byte[1];

        public SP_DEVICE_INTERFACE_DETAIL_DATA(){
            cbSize = this.size();
            this.setAlignType(ALIGN_NONE);
        }
        public String getDevicePath(){
            // trim also drops the trailing NUL bytes of the oversized buffer, since it removes
            // every character up to U+0020; the bytes are decoded with the platform default
            // charset.
            return new String(devicePath).trim();
        }
        public SP_DEVICE_INTERFACE_DETAIL_DATA(int size){
            // cbSize 以只含一個字元路徑的結構大小計算
            cbSize = this.size();
            // The path array is made as large as the size SetupAPI reported, so the whole path
            // fits.
            devicePath = new byte[size];
            this.setAlignType(ALIGN_NONE);
        }
        @Override
        protected List<String> getFieldOrder() {
            // JNA lays out fields in this order, so cbSize comes first and the path bytes follow
            // it.
            return Arrays.asList("cbSize", "devicePath");
        }
    }

    // 寫入檔案的重疊操作
    public static boolean writeFile(Object hDevice, byte[] dataToWrite) throws Exception {
        // For 150 bytes the loop writes chunks of 64, 64 and 22, with offset going 0, 64, 128 and
        // then 150, which ends the loop.
        int offset = 0; // 當前寫入位置
        int chunkSize = BLOCK_SIZE_PTX_W; // 每次寫入的資料塊大小

        // hDevice must be a HANDLE; the lock is held across all chunks so another read or write on
        // the same handle cannot interleave with them.
        ReentrantLock lock = getLockForHandle((HANDLE) hDevice);
        try {
            lock.lock();

            while (offset < dataToWrite.length) {
                // 確保不會超過 data 的長度
                int bytesToWrite = Math.min(chunkSize, dataToWrite.length - offset);

                IntByReference bytesWritten = new IntByReference();
                WinBase.OVERLAPPED overlappedWrite = new WinBase.OVERLAPPED();
                // Each chunk gets a new manual-reset event that starts nonsignaled and is signaled
                // by the kernel when the write completes; the inner finally closes it.
                overlappedWrite.hEvent = Kernel32.INSTANCE.CreateEvent(null, true, false, null);

                // The chunk goes out from native memory that this method holds until the write has
                // completed or been cancelled; a byte[] copy would be freed while still pending.
                Memory chunkMemory = new Memory(bytesToWrite);
                chunkMemory.write(0, dataToWrite, offset, bytesToWrite);
                try {
                    boolean writeResult = WriteFile((HANDLE) hDevice, chunkMemory, bytesToWrite, bytesWritten, overlappedWrite);
                    // Native.getLastError holds the error saved right after the WriteFile call.
                    // ERROR_IO_PENDING means the overlapped write has started, so it is waited on
                    // like an immediate success.
                    if ((!writeResult) && (WinNT.ERROR_IO_PENDING != Native.getLastError())) {
                        System.err.println("寫入失敗: " + Native.getLastError());
                        return false;
                    } else {
                        // 等待操作完成，最多等待 1 秒
                        int waitResult = Kernel32.INSTANCE.WaitForSingleObject(overlappedWrite.hEvent, 1000);
                        if (waitResult == WinBase.WAIT_OBJECT_0) {
                            // The event is already signaled, so waiting here returns at once with
                            // the final byte count; offset then moves by the requested chunk
                            // length, and bytesWritten is not compared with it.
                            boolean overlappedResult = GetOverlappedResult((HANDLE) hDevice, overlappedWrite, bytesWritten, true);
                            if (overlappedResult) {
                                offset += bytesToWrite; // 更新偏移量
                            } else {
                                System.err.println("寫入完成失敗: " + Native.getLastError());
                                return false;
                            }
                        } else if (waitResult == WinNT.WAIT_TIMEOUT) {
                            System.err.println("寫入超時：超過 1 秒無法完成");
                            // The pending write is cancelled and waited for, so the kernel is done
                            // with chunkMemory and overlappedWrite before they are dropped.
                            CancelIo((HANDLE) hDevice);
                            GetOverlappedResult((HANDLE) hDevice, overlappedWrite, bytesWritten, true);
                            return false;
                        } else {
                            System.err.println("等待事件時出錯: " + waitResult);
                            return false;
                        }
                    }
                } finally {
                    // However the chunk ends, its memory is held until here and its event closed.
                    Reference.reachabilityFence(chunkMemory);
                    Kernel32.INSTANCE.CloseHandle(overlappedWrite.hEvent);
                }
            }
        } catch (Exception e) {
            // The exception is logged and rethrown; the outer finally still releases the lock.
            System.err.println("Exception during writeFile: " + e.getMessage());
            throw e;
        } finally {
            lock.unlock();
        }
        // Reached only when every chunk completed; an empty array writes nothing and returns true.
        return true;
    }

    // 讀取檔案的重疊操作
    public static byte[] readFile(Object hDevice) {
        // No length is given, so the loop keeps reading 64-byte chunks until one does not complete
        // within 1 second; that timeout is the normal way the data ends.
        int chunkSize = BLOCK_SIZE_R; // 每次讀取的資料塊大小
        ByteArrayOutputStream dataStream = new ByteArrayOutputStream();

        ReentrantLock lock = getLockForHandle((HANDLE) hDevice);
        try {
            lock.lock();

            while (true) {
                Memory readData = new Memory(chunkSize);
                // Zero-filling matters for the zero-byte completion path below, which scans the
                // buffer for its first zero byte.
                readData.clear();
                IntByReference bytesRead = new IntByReference();
                WinBase.OVERLAPPED overlappedRead = new WinBase.OVERLAPPED();
                overlappedRead.hEvent = Kernel32.INSTANCE.CreateEvent(null, true, false, null);

                boolean readResult = ReadFile((HANDLE) hDevice, readData, chunkSize, bytesRead, overlappedRead);
                // As with writes, ERROR_IO_PENDING counts as started; any other immediate failure
                // breaks out and returns the bytes gathered from earlier chunks.
                if ((!readResult) && (WinNT.ERROR_IO_PENDING != Native.getLastError())) {
                    System.err.println("讀取失敗: " + Native.getLastError());
                    break;
                } else {
                    // 等待操作完成，最多等待 1 秒
                    int waitResult = Kernel32.INSTANCE.WaitForSingleObject(overlappedRead.hEvent, 1000);

                    if (waitResult == WinBase.WAIT_OBJECT_0) {
                        boolean overlappedResult = GetOverlappedResult((HANDLE) hDevice, overlappedRead, bytesRead, true);
                        if (overlappedResult) {
                            int bytesReadValue = bytesRead.getValue();
                            if (bytesReadValue == 0){
                                // When completion reports 0 bytes, the 64-byte buffer is copied up
                                // to its first zero byte, which gives an empty array when nothing
                                // was written into the cleared buffer.
                                dataStream.write(trimToEndMarker(readData.getByteArray(0, BLOCK_SIZE_R), (byte) 0));
                            } else {
                                dataStream.write(readData.getByteArray(0, bytesReadValue));
                            }
                            // The event is closed here only on a successful completion, before the
                            // next chunk creates a new one.
                            Kernel32.INSTANCE.CloseHandle(overlappedRead.hEvent);
                        }
                    } else if (waitResult == WinNT.WAIT_TIMEOUT) {
                        // The pending read is cancelled and waited for, so the kernel no longer
                        // writes into readData; bytes it completed with before the cancel are kept.
                        CancelIo((HANDLE) hDevice);
                        // If the read finished before the cancel took effect, its bytes are kept:
                        // two earlier full chunks plus 10 bytes here return 138 bytes.
                        if (GetOverlappedResult((HANDLE) hDevice, overlappedRead, bytesRead, true)) {
                            dataStream.write(readData.getByteArray(0, bytesRead.getValue()));
                        }
                        Kernel32.INSTANCE.CloseHandle(overlappedRead.hEvent);
                        return dataStream.toByteArray();
                    } else {
                        System.err.println("等待事件時出錯: " + waitResult);
                        Kernel32.INSTANCE.CloseHandle(overlappedRead.hEvent);
                        // A wait error discards everything read so far and returns an empty array,
                        // unlike the timeout path.
                        return new byte[0];
                    }
                }
            }
        }catch (Exception ex) {
            // The exception is only logged; the lock is released and whatever was gathered is
            // returned.
            System.err.println("讀取完成失敗: " + ex.getMessage());
        } finally {
            lock.unlock();
        }
        return dataStream.toByteArray();
    }

    // 去掉 data 中第一個結束標記（含）之後的內容
    public static byte[] trimToEndMarker(byte[] data, byte endMarker) {
        // -1 marks that no marker has been seen; any index found is 0 or more.
        int endIndex = -1; // 初始值為 -1，表示尚未找到結束標記
        for (int i = 0; i < data.length; i++) {
            if (data[i] == endMarker) {
                endIndex = i;
                break; // 找到結束標記後跳出迴圈
            }
        }
        // For {0x41, 0x42, 0x00, 0x43} with marker 0, endIndex is 2 and the result is {0x41,
        // 0x42}; a marker at index 0 gives an empty array.
        if (endIndex != -1) {
            byte[] trimmedData = new byte[endIndex]; //去掉末端0x00
            System.arraycopy(data, 0, trimmedData, 0, endIndex);
            return trimmedData;
        }
        // Without a marker the same array object is returned, not a copy.
        return data; // 如果未找到結束標記，返回原始數據
    }

    // 創建設備句柄
    public static HANDLE CreateHandle(String devicePath) {
        // Read and write access together, and shared modes so other handles can open the same
        // device at the same time.
        final int dwDesiredAccess = WinNT.FILE_GENERIC_READ | WinNT.FILE_GENERIC_WRITE;
        final int dwShareMode = WinNT.FILE_SHARE_READ | WinNT.FILE_SHARE_WRITE;

        HANDLE hDevice = Kernel32.INSTANCE.CreateFile(
                devicePath,
                dwDesiredAccess,
                dwShareMode,
                null,
                WinNT.OPEN_EXISTING,
                WinNT.FILE_FLAG_OVERLAPPED,
                null);

        // Failure throws with the Win32 error code, so callers never receive an invalid handle.
        if (WinNT.INVALID_HANDLE_VALUE.equals(hDevice)) {
            throw new RuntimeException("CreateFile failed with error code: " + Kernel32.INSTANCE.GetLastError());
        }

        return hDevice;
    }

    // A null argument does nothing; otherwise the lock is removed from the map first, and taking
    // it makes the close wait until any read or write holding it returns.
    public static void CloseHandle(Object hDevice) {
        if (hDevice != null) {
            ReentrantLock lock = handleLocks.remove((HANDLE) hDevice);
            if (lock != null) {
                lock.lock(); // 確保當前持有鎖
                try {
                    Kernel32.INSTANCE.CloseHandle((HANDLE) hDevice);
                } finally {
                    lock.unlock(); // 解鎖
                }
            } else {
                // 此句柄從未讀寫過，沒有對應的鎖
                Kernel32.INSTANCE.CloseHandle((HANDLE) hDevice);
            }
        }
    }
}
