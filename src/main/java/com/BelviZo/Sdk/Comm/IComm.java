package com.BelviZo.Sdk.Comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Defines the basic interface for any communication connection.
 * <p>
 * This interface is intended to be implemented by any communication connection
 * which meets the given requirements.
 */
public interface IComm {

    /**
     * Returns the descriptor string used to create this comm connection.
     * @return the descriptor string
     */
    String Descriptor();

    /**
     * Returns the number of bytes available to read.
     * @return the number of bytes available to read
     */
    int BytesAvailable();

    /**
     * Returns whether the comm connection is open.
     * @return true if the comm connection is open, false otherwise
     */
    boolean Connected();

    /**
     * Closes the comm connection.
     */
    void Close();

    /**
     * Opens the comm connection.
     */
    void Open();

    /**
     * Reads data from the comm connection.
     * @return the data read from the comm connection
     */
    byte[] Read();

    /**
     * Reads data from the comm connection and writes it to the given output stream.
     * @param binDataIn the output stream to write the data to
     * @throws IOException if an I/O error occurs
     */
    void Read(OutputStream binDataIn) throws IOException;

    /**
     * Waits for data to be available on the comm connection.
     * @param msTimeOut the maximum number of milliseconds to wait for data
     */
    void WaitForData(int msTimeOut);

    /**
     * Writes data read from the given input stream to the comm connection.
     * @param binReader the input stream to read data from
     * @throws IOException if an I/O error occurs
     */
    void Write(InputStream binReader) throws IOException;

    /**
     * Writes data from the given byte array to the comm connection.
     * @param dataOut the data to write
     */
    void Write(byte[] dataOut);

    /**
     * Writes data read from the given input stream to the comm connection and waits for a response.
     * @param binDataIn the output stream to write the response to
     * @param binDataOut the input stream holding the data to write
     * @param responseStartTimeOut the maximum number of milliseconds to wait for the response to start
     * @param responseEndTimeOut the maximum number of milliseconds to wait for the response to end
     * @param completionToken the token to search for in the response
     * @throws IOException if an I/O error occurs
     */
    void WriteAndWaitForResponse(OutputStream binDataIn, InputStream binDataOut, int responseStartTimeOut, int responseEndTimeOut, String completionToken) throws IOException;

    /**
     * Writes data from the given byte array to the comm connection and waits for a response.
     * @param dataOut the data to write
     * @param responseStartTimeOut the maximum number of milliseconds to wait for the response to start
     * @param responseEndTimeOut the maximum number of milliseconds to wait for the response to end
     * @param completionToken the token to search for in the response
     * @return the response data
     * @throws IOException if an I/O error occurs
     */
    byte[] WriteAndWaitForResponse(byte[] dataOut, int responseStartTimeOut, int responseEndTimeOut, String completionToken) throws IOException;

}
