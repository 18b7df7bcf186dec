package com.BelviZo.Sdk.LabelMaker;

import java.nio.charset.StandardCharsets;

/**
 * Utility class used to convert data read from an RFID tag between byte arrays, unsigned integer (UInt - 32 bit),
 * unsigned short (UShort - 16 bit) values and hexadecimal string representations.
 */
public class RfidConvert {

    /**
     * Convert byte array from RFID tag to a 32 bit (4 byte) unsigned integer value.
     *
     * @param bytesFromRfidTag Data read from RFID tag.
     * @return Unsigned value built from the first 4 bytes, as a long so that ToHex(long) takes it.
     */
    public static long ToUInt(byte[] bytesFromRfidTag) {
        int value = (bytesFromRfidTag[0] & 0xFF) << 24 | (bytesFromRfidTag[1] & 0xFF) << 16
                | (bytesFromRfidTag[2] & 0xFF) << 8 | (bytesFromRfidTag[3] & 0xFF);
        return value & 0xFFFFFFFFL;
    }

    /**
     * Convert byte array from RFID tag to a 16 bit (2 byte) unsigned short value.
     *
     * @param bytesFromRfidTag Data read from RFID tag.
     * @return Integer value built from the first 2 bytes.
     */
    public static int ToUShort(byte[] bytesFromRfidTag) {
        return (bytesFromRfidTag[0] & 0xFF) << 8 | (bytesFromRfidTag[1] & 0xFF);
    }

    /**
     * Convert a 32 bit (4 byte) unsigned integer value to its hexadecimal string representation.
     *
     * @param uintData Value to convert to hexadecimal string representation.
     * @return Hexadecimal string.
     */
    public static String ToHex(long uintData) {
        byte[] byteArr = ToBytes(uintData);
        return ToHexString(byteArr);
    }

    public static String ToHex(int ushortData) {
        byte[] byteArr = ToBytes(ushortData);
        return ToHexString(byteArr);
    }

    /**
     * Returns the binary representation of data as a binary (byte) array.
     *
     * @param uintData Data to convert to binary representation.
     * @return Byte array of binary data.
     */
    public static byte[] ToBytes(long uintData) {
        byte[] byteArr = { (byte) ((uintData >> 24) & 0xff), (byte) ((uintData >> 16) & 0xff),
                (byte) ((uintData >> 8) & 0xff), (byte) (uintData & 0xff) };

        return byteArr;
    }

    /**
     * Returns the binary representation of data as a binary (byte) array.
     *
     * @param ushortData Data to convert to binary representation.
     * @return Byte array of binary data.
     */
    public static byte[] ToBytes(int ushortData) {
        byte[] byteArr = { (byte) ((ushortData >> 8) & 0xff), (byte) (ushortData & 0xff) };
        return byteArr;
    }

    /**
     * Convert byte array to equivalent hexadecimal string representation.
     *
     * @param bytes Data to convert to hexadecimal string representation.
     * @return Hexadecimal string.
     */
    public static String ToHex(byte[] bytes) {
        return ToHexString(bytes);
    }

    /**
     * Convert string to equivalent hexadecimal string representation of its ASCII bytes.
     *
     * @param asciiString String to convert to hexadecimal string representation.
     * @return Hexadecimal string.
     */
    public static String ToHex(String asciiString) {
        return ToHexString(asciiString.getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * Convert byte array to equivalent hexadecimal string representation.
     *
     * @param bytes Byte array to convert to hexadecimal string representation.
     * @return Hexadecimal string.
     */
    private static String ToHexString(byte[] bytes){
        StringBuilder hexString = new StringBuilder();
        for (byte b: bytes) {
            String hex = Integer.toHexString(0xFF & b);
            if(hex.length() == 1){
                hexString.append('0');
            }
            hexString.append(hex);
        }

        return hexString.toString().toUpperCase();
    }
}
