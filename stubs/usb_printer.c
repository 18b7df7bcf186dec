/*
 * USB printer stand-in: a small replacement for libusb-1.0 with only the functions that the SDK's
 * Unix_Library calls. It presents one USB printer (vendor 4611, product 1) whose interface 0 has
 * a bulk OUT (0x01) and a bulk IN (0x81) endpoint, and joins both endpoints to the printer
 * stand-in's data port over loopback TCP (USB_PRINTER_STANDIN, default 127.0.0.1:9100), so the
 * same printer answers. Built by the Maven build into target/stubs/libusb-1.0.so, where JNA finds
 * it through jna.library.path in place of the real library.
 */
#include <arpa/inet.h>
#include <netinet/in.h>
#include <poll.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

#define LIBUSB_ERROR_IO -1
#define LIBUSB_ERROR_INVALID_PARAM -2
#define LIBUSB_ERROR_NOT_FOUND -5
#define LIBUSB_ERROR_BUSY -6
#define LIBUSB_ERROR_TIMEOUT -7

/* Layouts as libusb.h declares them. */
struct libusb_device_descriptor {
    uint8_t bLength, bDescriptorType;
    uint16_t bcdUSB;
    uint8_t bDeviceClass, bDeviceSubClass, bDeviceProtocol, bMaxPacketSize0;
    uint16_t idVendor, idProduct, bcdDevice;
    uint8_t iManufacturer, iProduct, iSerialNumber, bNumConfigurations;
};
struct libusb_endpoint_descriptor {
    uint8_t bLength, bDescriptorType, bEndpointAddress, bmAttributes;
    uint16_t wMaxPacketSize;
    uint8_t bInterval, bRefresh, bSynchAddress;
    const unsigned char *extra;
    int extra_length;
};
struct libusb_interface_descriptor {
    uint8_t bLength, bDescriptorType, bInterfaceNumber, bAlternateSetting, bNumEndpoints;
    uint8_t bInterfaceClass, bInterfaceSubClass, bInterfaceProtocol, iInterface;
    const struct libusb_endpoint_descriptor *endpoint;
    const unsigned char *extra;
    int extra_length;
};
struct libusb_interface {
    const struct libusb_interface_descriptor *altsetting;
    int num_altsetting;
};
struct libusb_config_descriptor {
    uint8_t bLength, bDescriptorType;
    uint16_t wTotalLength;
    uint8_t bNumInterfaces, bConfigurationValue, iConfiguration, bmAttributes, MaxPower;
    const struct libusb_interface *interface;
    const unsigned char *extra;
    int extra_length;
};

typedef struct libusb_device { int id; } libusb_device;
typedef struct libusb_device_handle { libusb_device *device; int fd; int claimed; } libusb_device_handle;

static libusb_device printer = { 1 };
static const struct libusb_endpoint_descriptor endpoints[] = {
    { 7, 5, 0x01, 2, 512, 0, 0, 0, NULL, 0 },
    { 7, 5, 0x81, 2, 512, 0, 0, 0, NULL, 0 },
};
static const struct libusb_interface_descriptor altsetting = { 9, 4, 0, 0, 2, 7, 1, 2, 0, endpoints, NULL, 0 };
static const struct libusb_interface interface0 = { &altsetting, 1 };
static const struct libusb_config_descriptor config = { 9, 2, 32, 1, 1, 0, 0xC0, 50, &interface0, NULL, 0 };

int libusb_init(void *ctx) { (void) ctx; return 0; }

int libusb_get_device_list(void *ctx, libusb_device ***list) {
    (void) ctx;
    *list = calloc(2, sizeof(libusb_device *));
    (*list)[0] = &printer;
    return 1;
}

void libusb_free_device_list(libusb_device **list, int unref_devices) { (void) unref_devices; free(list); }

int libusb_get_device_descriptor(libusb_device *dev, struct libusb_device_descriptor *desc) {
    if (dev != &printer) return LIBUSB_ERROR_NOT_FOUND;
    struct libusb_device_descriptor d = { 18, 1, 0x0200, 0, 0, 0, 64, 4611, 1, 0x0100, 1, 2, 3, 1 };
    *desc = d;
    return 0;
}

/* Opening the device connects it to the printer stand-in. */
int libusb_open(libusb_device *dev, libusb_device_handle **handle) {
    if (dev != &printer) return LIBUSB_ERROR_NOT_FOUND;
    const char *target = getenv("USB_PRINTER_STANDIN");
    char host[64] = "127.0.0.1";
    int port = 9100;
    if (target) {
        const char *colon = strrchr(target, ':');
        size_t len = colon ? (size_t) (colon - target) : strlen(target);
        if (len >= sizeof host) return LIBUSB_ERROR_INVALID_PARAM;
        memcpy(host, target, len);
        host[len] = 0;
        if (colon) port = atoi(colon + 1);
    }
    struct sockaddr_in addr = { 0 };
    addr.sin_family = AF_INET;
    addr.sin_port = htons(port);
    if (inet_pton(AF_INET, host, &addr.sin_addr) != 1) return LIBUSB_ERROR_INVALID_PARAM;
    int fd = socket(AF_INET, SOCK_STREAM, 0);
    if (fd < 0 || connect(fd, (struct sockaddr *) &addr, sizeof addr) < 0) {
        if (fd >= 0) close(fd);
        return LIBUSB_ERROR_IO;
    }
    *handle = calloc(1, sizeof(libusb_device_handle));
    (*handle)->device = dev;
    (*handle)->fd = fd;
    return 0;
}

void libusb_close(libusb_device_handle *handle) {
    if (!handle) return;
    close(handle->fd);
    free(handle);
}

libusb_device *libusb_get_device(libusb_device_handle *handle) { return handle->device; }

int libusb_get_active_config_descriptor(libusb_device *dev, struct libusb_config_descriptor **cfg) {
    if (dev != &printer) return LIBUSB_ERROR_NOT_FOUND;
    *cfg = (struct libusb_config_descriptor *) &config;
    return 0;
}

void libusb_free_config_descriptor(struct libusb_config_descriptor *cfg) { (void) cfg; }

/* No kernel driver is bound to the stand-in's interface. */
int libusb_detach_kernel_driver(libusb_device_handle *handle, int iface) {
    (void) handle;
    return iface == 0 ? 0 : LIBUSB_ERROR_NOT_FOUND;
}

int libusb_attach_kernel_driver(libusb_device_handle *handle, int iface) {
    (void) handle;
    return iface == 0 ? 0 : LIBUSB_ERROR_NOT_FOUND;
}

int libusb_claim_interface(libusb_device_handle *handle, int iface) {
    if (iface != 0) return LIBUSB_ERROR_NOT_FOUND;
    if (handle->claimed) return LIBUSB_ERROR_BUSY;
    handle->claimed = 1;
    return 0;
}

int libusb_release_interface(libusb_device_handle *handle, int iface) {
    if (iface != 0 || !handle->claimed) return LIBUSB_ERROR_NOT_FOUND;
    handle->claimed = 0;
    return 0;
}

/* OUT sends the bytes to the printer; IN returns what the printer sent within the timeout. */
int libusb_bulk_transfer(libusb_device_handle *handle, unsigned char endpoint, unsigned char *data,
                         int length, int *transferred, unsigned int timeout) {
    *transferred = 0;
    if (!handle->claimed) return LIBUSB_ERROR_IO;
    if (endpoint == 0x01) {
        while (*transferred < length) {
            ssize_t n = write(handle->fd, data + *transferred, length - *transferred);
            if (n <= 0) return LIBUSB_ERROR_IO;
            *transferred += n;
        }
        return 0;
    }
    if (endpoint != 0x81) return LIBUSB_ERROR_NOT_FOUND;
    struct pollfd pfd = { handle->fd, POLLIN, 0 };
    if (poll(&pfd, 1, timeout) <= 0) return LIBUSB_ERROR_TIMEOUT;
    ssize_t n = read(handle->fd, data, length);
    if (n <= 0) return LIBUSB_ERROR_IO;
    *transferred = n;
    return 0;
}
