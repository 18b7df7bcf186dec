/*
 * Opens a USB device through the system UsbManager, claims its first interface and picks one bulk
 * OUT and one bulk IN endpoint from it. Callers run setupDevice first, then take the connection
 * and endpoints from the getters to do their own transfers, and call close when finished; each
 * getter returns null until setupDevice has set its field.
 */
package com.BelviZo.Sdk.Comm;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

public class UsbHandler {

    private UsbManager usbManager;
    private UsbDevice usbDevice;
    private UsbInterface usbInterface;
    private UsbDeviceConnection usbConnection;
    private UsbEndpoint usbEndpointIn;
    private UsbEndpoint usbEndpointOut;

    public UsbHandler(Context context) {
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    public boolean setupDevice(UsbDevice device) {
        usbDevice = device;
        usbInterface = usbDevice.getInterface(0); // assuming interface 0
        usbConnection = usbManager.openDevice(usbDevice);
        // Passing true forces the claim, detaching any kernel driver bound to the interface; a
        // null connection or a failed claim returns false.
        if (usbConnection != null && usbConnection.claimInterface(usbInterface, true)) {
            for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
                UsbEndpoint endpoint = usbInterface.getEndpoint(i);
                // Only bulk endpoints count; if several share a direction, the last one scanned
                // wins.
                if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                        usbEndpointOut = endpoint;
                    } else if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                        usbEndpointIn = endpoint;
                    }
                }
            }
            return usbEndpointOut != null && usbEndpointIn != null;
        }
        return false;
    }

    /**
     * The interface is released before the connection it was claimed on is closed.
     */
    public void close() {
        if (usbConnection != null) {
            usbConnection.releaseInterface(usbInterface);
            usbConnection.close();
        }
    }

    public UsbDeviceConnection getUsbConnection() {
        return usbConnection;
    }

    public UsbEndpoint getUsbEndpointIn() {
        return usbEndpointIn;
    }

    public UsbEndpoint getUsbEndpointOut() {
        return usbEndpointOut;
    }
}
