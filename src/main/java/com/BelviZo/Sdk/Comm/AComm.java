package com.BelviZo.Sdk.Comm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Implements the IComm interface.
 * <p>
 * Provides the stream based reading and writing and the write-and-wait-for-response methods of the IComm
 * interface on top of the byte level methods that a concrete connection implements.
 */
public abstract class AComm implements IComm {

    /**
     * Chunk size, 4 KiB, used when copying an InputStream to the link in Write(InputStream).
     */
    private final int MAX_PACKET_SIZE = 4 * 1024;

    /**
     * Reads in any available data and outputs them through binDataIn.
     *
     * @param binDataIn Where the data from the Read will be written
     * @throws IOException If an I/O error occurs
     */
    @Override
    public void Read(OutputStream binDataIn) throws IOException {
        byte[] bytesAll;
        // Read() returns only what is already waiting, so an empty array means nothing arrived and
        // nothing is written to binDataIn.
        if ((bytesAll = Read()).length > 0) {
            binDataIn.write(bytesAll);
        }
    }

    /**
     * Waits until data is available to read.
     *
     * @param msTimeOut The timeout in milliseconds
     *                  Note: Nothing fancy here, just a loop
     */
    @Override
    public void WaitForData(int msTimeOut) {
        long startTime = System.currentTimeMillis();
        // Polls every 1 ms and returns once one byte is available or more than msTimeOut ms have
        // passed, without saying which happened. With a timeout of 0 it still sleeps once when
        // nothing is waiting.
        while (BytesAvailable() < 1) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
            }
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > msTimeOut) {
                break;
            }
        }
    }

    /**
     * Writes data to the comm link.
     * Implemented in AComm by calling the Write(byte[]) method.
     *
     * @param binReader The data to be written
     * @throws IOException If an I/O error occurs
     */
    @Override
    public void Write(InputStream binReader) throws IOException {
        byte[] readBytes = new byte[MAX_PACKET_SIZE];
        int bytesRead;
        while ((bytesRead = binReader.read(readBytes)) != -1) {
            // Only the bytesRead filled bytes are sent, so a short final read does not resend
            // stale bytes from the previous chunk.
            Write(Arrays.copyOf(readBytes, bytesRead));
        }
    }

    /**
     * Writes data to the comm link and waits for a response.
     * @param binDataIn Where the response data will be written
     * @param binDataOut The data to be written
     * @param responseStartTimeOut The timeout in milliseconds for the response to start
     * @param responseEndTimeOut The timeout in milliseconds for the response to end
     * @param completionToken The token to look for in the response
     * @throws IOException If an I/O error occurs
     */
    @Override
    public void WriteAndWaitForResponse(OutputStream binDataIn, InputStream binDataOut, int responseStartTimeOut,
                                        int responseEndTimeOut, String completionToken) throws IOException {
        byte[] readBytes;
        Write(binDataOut);
        WaitForData(responseStartTimeOut);
        int bytesAvailable;
        ByteArrayOutputStream readBytesAll = new ByteArrayOutputStream();
        // Ends when no bytes arrive within responseEndTimeOut after the last chunk, or as soon as
        // the collected response holds the token. With a null token only the quiet gap ends it.
        while ((bytesAvailable = BytesAvailable()) > 0) {
            if ((readBytes = Read()).length > 0) {
                binDataIn.write(readBytes);
                readBytesAll.write(readBytes);
                if (completionToken != null) {
                    // The whole collected response is decoded each pass, so a token split across
                    // two reads is still found.
                    if (new String(readBytesAll.toByteArray(), StandardCharsets.US_ASCII).contains(completionToken)) {
                        break;
                    }
                }
            }
            WaitForData(responseEndTimeOut);
        }
    }

    /**
     * Writes data to the comm link and waits for a response.
     * @param dataOut The data to be written
     * @param responseStartTimeOut The timeout in milliseconds for the response to start
     * @param responseEndTimeOut The timeout in milliseconds for the response to end
     * @param completionToken The token to look for in the response
     * @return The byte array response
     * @throws IOException If an I/O error occurs
     */
    @Override
    public byte[] WriteAndWaitForResponse(byte[] dataOut, int responseStartTimeOut, int responseEndTimeOut, String completionToken) throws IOException {
        byte[] readBytes;
        Write(dataOut);
        // If nothing arrives within responseStartTimeOut the loop never runs and an empty array is
        // returned.
        WaitForData(responseStartTimeOut);
        int bytesAvailable;
        ByteArrayOutputStream readBytesAll = new ByteArrayOutputStream();
        while ((bytesAvailable = BytesAvailable()) > 0) {
            if ((readBytes = Read()).length > 0) {
                readBytesAll.write(readBytes);
                if (completionToken != null) {
                    if (new String(readBytesAll.toByteArray(), StandardCharsets.US_ASCII).contains(completionToken)) {
                        break;
                    }
                }
            }
            WaitForData(responseEndTimeOut);
        }
        // Bytes that came after the token in the same read are included in the result.
        return readBytesAll.toByteArray();
    }

}
