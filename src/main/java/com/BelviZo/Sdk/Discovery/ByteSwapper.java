/*
 * Reverses the byte order of short, int and long values, and converts short and int values to
 * little- or big-endian order by swapping only when the platform's native order differs from the
 * target.
 */
package com.BelviZo.Sdk.Discovery;

import java.nio.ByteOrder;

/**
 * A helper class to convert an given number based on byte order of a running platform
 * Used by DiscoveryPacket
 */
public class ByteSwapper {

    // short
    public static short swapBytes(short x) {
        // Masking after the shift drops sign-extended bits, so 0x1234 becomes 0x3412 and negative
        // shorts swap correctly.
        return (short) (((x & 0xff) << 8) | ((x >> 8) & 0xff));
    }
    // int
    public static int swapBytes(int x) {
        // The unsigned shift keeps the top byte from sign-extending; 0x12345678 becomes
        // 0x78563412.
        return ((x & 0x000000ff) << 24) |
               ((x & 0x0000ff00) << 8) |
               ((x & 0x00ff0000) >> 8) |
               ((x & 0xff000000) >>> 24);
    }
    // long
    public static long swapBytes(long value) {
        return ((value >>> 56) & 0x00000000000000FFL) |
               ((value >>> 40) & 0x000000000000FF00L) |
               ((value >>> 24) & 0x0000000000FF0000L) |
               ((value >>> 8)  & 0x00000000FF000000L) |
               ((value << 8)   & 0x000000FF00000000L) |
               ((value << 24)  & 0x0000FF0000000000L) |
               ((value << 40)  & 0x00FF000000000000L) |
               ((value << 56)  & 0xFF00000000000000L);
    }
    // short
    public static short littleEndian(short x) {
        // On a little-endian host x is returned as is; otherwise its bytes are reversed.
        return isLittleEndian() ? x : swapBytes(x);
    }
    // int    
    public static int littleEndian(int x) {
        return isLittleEndian() ? x : swapBytes(x);
    }
    // short
    public static short bigEndian(short x) {
        return isLittleEndian() ? swapBytes(x) : x;
    }
    // int
    public static int bigEndian(int x) {
        return isLittleEndian() ? swapBytes(x) : x;
    }
    // boolean 
    public static boolean isLittleEndian() {
        return java.nio.ByteOrder.nativeOrder().equals(java.nio.ByteOrder.LITTLE_ENDIAN);
    }
}
