/*
 * Bluetooth adapter and printer stand-in: preloaded into the test JVM (LD_PRELOAD), it turns
 * socket(AF_BLUETOOTH, SOCK_STREAM, BTPROTO_RFCOMM) into a TCP socket and a connect() with an
 * RFCOMM address into a loopback connection to the printer stand-in's data port
 * (BT_PRINTER_STANDIN, default 127.0.0.1:9100), so the same printer answers. Every other socket
 * is left alone. rfcomm_standin_peer() reports the last RFCOMM address and channel connected to.
 * Built by the Maven build into target/stubs/librfcomm_standin.so.
 */
#define _GNU_SOURCE
#include <arpa/inet.h>
#include <dlfcn.h>
#include <netinet/in.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>

#define AF_BLUETOOTH 31
#define BTPROTO_RFCOMM 3
#define MAX_FDS 4096

/* BlueZ's struct sockaddr_rc: family, 6 address bytes (least significant first), channel. */
struct sockaddr_rc {
    sa_family_t rc_family;
    uint8_t rc_bdaddr[6];
    uint8_t rc_channel;
};

static unsigned char rfcomm_fds[MAX_FDS];
static uint8_t last_bdaddr[6];
static int last_channel = -1;

int socket(int domain, int type, int protocol) {
    int (*real_socket)(int, int, int) = dlsym(RTLD_NEXT, "socket");
    int rfcomm = domain == AF_BLUETOOTH && (type & 0xF) == SOCK_STREAM && protocol == BTPROTO_RFCOMM;
    int fd = rfcomm ? real_socket(AF_INET, type, 0) : real_socket(domain, type, protocol);
    if (fd >= 0 && fd < MAX_FDS) rfcomm_fds[fd] = rfcomm;
    return fd;
}

int connect(int fd, const struct sockaddr *addr, socklen_t len) {
    int (*real_connect)(int, const struct sockaddr *, socklen_t) = dlsym(RTLD_NEXT, "connect");
    if (fd < 0 || fd >= MAX_FDS || !rfcomm_fds[fd] || addr == NULL || addr->sa_family != AF_BLUETOOTH) {
        return real_connect(fd, addr, len);
    }
    const struct sockaddr_rc *rc = (const struct sockaddr_rc *) addr;
    memcpy(last_bdaddr, rc->rc_bdaddr, 6);
    last_channel = rc->rc_channel;

    const char *target = getenv("BT_PRINTER_STANDIN");
    char host[64] = "127.0.0.1";
    int port = 9100;
    if (target) {
        const char *colon = strrchr(target, ':');
        size_t n = colon ? (size_t) (colon - target) : strlen(target);
        if (n < sizeof host) {
            memcpy(host, target, n);
            host[n] = 0;
        }
        if (colon) port = atoi(colon + 1);
    }
    struct sockaddr_in printer = { 0 };
    printer.sin_family = AF_INET;
    printer.sin_port = htons(port);
    inet_pton(AF_INET, host, &printer.sin_addr);
    return real_connect(fd, (struct sockaddr *) &printer, sizeof printer);
}

/* Copies the last RFCOMM address connected to into out (6 bytes) and returns its channel. */
int rfcomm_standin_peer(uint8_t *out) {
    memcpy(out, last_bdaddr, 6);
    return last_channel;
}
