package com.BelviZo.Sdk.Utilities;

import com.BelviZo.Sdk.Comm.TcpConnection;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Represents a utility class for facilitating print operations.
 */
public class Utilities
{
    /**
     * Sends the provided file for printing on port 9100. Utilizing this method will not guarantee
     * success of completing the print operation.
     *
     * @param ipAddress The IP address of the Printer.
     * @param fileName The file to send for printing.
     */
    public static void SendPrintFile(String ipAddress, String fileName)
    {

        //try-with resources creates an instance for object and guarantees
        //it will be closed once complete
        try (
                Socket socket = new Socket(ipAddress, TcpConnection.DEFAULT_DATA_PORT);
                OutputStream out = socket.getOutputStream();
                FileInputStream fileInputStream = new FileInputStream(fileName);
                BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream))
        {
            byte[] buffer = new byte[4096];
            int bytesRead;
            // read returns -1 only at end of file. Zero-byte reads do not end the loop.
            while ((bytesRead = bufferedInputStream.read(buffer)) != -1)
            {
                // Only bytesRead bytes are written, because the last read usually fills only part
                // of the buffer.
                out.write(buffer, 0, bytesRead);
            }
        }
        catch (FileNotFoundException e)
        {
            System.out.println("File \"" + fileName + "\" not found");
            // This catch must precede IOException, because FileNotFoundException is a subclass.
            // The socket opens before the file, so a missing file still connects once to the
            // printer.
            throw new IllegalArgumentException("File \"" + fileName + "\" not found", e);
        }
        catch (IOException e)
        {
            System.out.println("Exception Msg: " + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    /**
     * Sends the provided data for printing on port 9100. Utilizing this method will not guarantee
     * success of completing the print operation.
     *
     * @param ipAddress The IP address of the Printer.
     * @param data The data to send for printing.
     */
    public static void SendPrintString(String ipAddress, String data)
    {
        try (
                Socket socket = new Socket(ipAddress, TcpConnection.DEFAULT_DATA_PORT);
                OutputStream out = socket.getOutputStream())
        {
            // Text is sent as UTF-8 bytes in a single write. A null data throws
            // NullPointerException, which is not caught.
            byte[] outBytes = data.getBytes(StandardCharsets.UTF_8);
            out.write(outBytes);
        }
        catch (IOException e)
        {
            System.out.println("Exception Msg: " + e.getMessage());
            throw new RuntimeException("Failed to connect to " + ipAddress, e);
        }
    }
}
