package com.BelviZo.Sdk.LabelMaker.TsplLib;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Utility class for TSPL-specific functions
 *
 */
public class Utilities {
    /**
     * Renders the text and converts the text to TSPL command
     *
     * @param imageName the name of the image
     * @param rotation  0, 90, 180, 270
     * @param font      the native font to use
     * @param content   the content to render as a bitmap
     * @return A byte array that contains the TSPL command to render the bitmap
     *         along with the bitmap
     */
    public static byte[] WindowsFont(String imageName, int rotation, java.awt.Font font, String content) {

        // 1. Measure the text on a temporary image
        BufferedImage tempImage = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        // The 1×1 image exists only to obtain font metrics for this font.
        Graphics2D tempG = tempImage.createGraphics();
        tempG.setFont(font);

        FontMetrics metrics = tempG.getFontMetrics();
        int textWidth = metrics.stringWidth(content);
        // The height is ascent plus descent, with leading excluded. An empty content string
        // measures 0 wide, and the image constructor below then rejects the zero size.
        int textHeight = metrics.getAscent() + metrics.getDescent();
        tempG.dispose();

        // 2. Calculate new image dimensions based on rotation
        int canvasWidth = textWidth;
        int canvasHeight = textHeight;

        // Only 90 and 270 swap width and height. Any other angle keeps the unrotated size, so the
        // drawn text can be clipped.
        if (rotation == 90 || rotation == 270) {
            canvasWidth = textHeight;
            canvasHeight = textWidth;
        }

        // 3. Create image and graphics object
        BufferedImage image = new BufferedImage(canvasWidth, canvasHeight, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = image.createGraphics();

        // 4. Optimize rendering for sharp text
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        // A new ARGB image starts fully transparent with RGB 0, which the luminance test would
        // read as black. Filling it white gives a white background.
        g2d.setColor(Color.WHITE); // background color
        g2d.fillRect(0, 0, canvasWidth, canvasHeight);

        // 5. Move the "pencil" (origin) to the center and rotate
        g2d.translate(canvasWidth / 2.0, canvasHeight / 2.0);
        g2d.rotate(Math.toRadians(rotation));

        // 6. Draw the text exactly in the center -> auto rotate after move origin
        g2d.setFont(font);
        g2d.setColor(Color.BLACK);

        // Calculate vertical centering offset
        int ascent = metrics.getAscent();
        int descent = metrics.getDescent();
        // This centres the glyph box on the origin. For example, ascent 30 and descent 8 give a
        // baseline of 11, so the text spans -19 to +19.
        int baselineY = (ascent - descent) / 2;

        // Draw starting from the maximum left edge of the font
        g2d.drawString(content, -textWidth / 2, baselineY);

        g2d.dispose();

        // 7. Get the BMP in bytes
        byte[] bmpBytes = bitmapTo1BppBmp(image);

        // 8. Prepend with file name etc. for TSPL to handle this bitmap.

        // Download the bmp byte array into firelabel printer, with File name
        String header = "DOWNLOAD \"" + imageName + ".BMP\"," + bmpBytes.length + ",";
        byte[] headerBytes = header.getBytes(StandardCharsets.UTF_8);
        byte[] result = new byte[headerBytes.length + bmpBytes.length];

        // Copy the header into the result
        System.arraycopy(headerBytes, 0, result, 0, headerBytes.length);

        // Copy the BMP bytes into the result
        System.arraycopy(bmpBytes, 0, result, headerBytes.length, bmpBytes.length);

        return result;
    }

    /**
     * Converts a 32-bit BufferedImage to a minimal 1-bpp (monochrome) BMP file in
     * bytes.
     *
     * @param image the image to convert
     * @return BMP file as a byte array
     */
    private static byte[] bitmapTo1BppBmp(BufferedImage image) {
        int width = image.getWidth();
        int height = image.getHeight();

        // Row width in bytes must be a multiple of 4 (32 bits)
        // For 1-bpp, 1 pixel = 1 bit. So (width + 31) / 32 * 4 is the required byte
        // size.
        int rowSizeBytes = ((width + 31) / 32) * 4;
        int imageSize = rowSizeBytes * height;

        // The three header sizes add up to 62 bytes before the pixel data.
        int fileSize = 14 + 40 + 8 + imageSize; // Total file size (header + data)

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            // --- 14 Byte BITMAPFILEHEADER ---
            writeWord(baos, 0x4D42); // "BM" Signature
            writeDword(baos, fileSize); // Total file size
            writeWord(baos, 0); // Reserved
            writeWord(baos, 0); // Reserved
            writeDword(baos, 14 + 40 + 8); // Offset to pixel data (62 bytes)

            // --- 40 Byte BITMAPINFOHEADER ---
            writeDword(baos, 40); // Header size
            writeDword(baos, width);
            // A positive height means the rows are stored bottom-up, which is why the loop below
            // starts at the last row.
            writeDword(baos, height);
            writeWord(baos, 1); // Color planes
            writeWord(baos, 1); // Bits per pixel (1-bpp monochrome)
            writeDword(baos, 0); // No compression (BI_RGB)
            writeDword(baos, imageSize); // Size of data
            // 2835 pixels per metre is about 72 per inch.
            writeDword(baos, 2835); // Horizontal resolution (72 DPI)
            writeDword(baos, 2835); // Vertical resolution (72 DPI)
            writeDword(baos, 0); // Colors in table
            writeDword(baos, 0); // Important colors

            // --- 8 Byte Color Table ---
            baos.write(new byte[] { 0, 0, 0, 0 }); // Color 0: Black (Index 0)
            baos.write(new byte[] { (byte) 255, (byte) 255, (byte) 255, 0 }); // Color 1: White (Index 1)

            // --- Pixel Data (Write from bottom to top in BMP) ---
            for (int y = height - 1; y >= 0; y--) {
                int bitIndex = 0;
                int currentByte = 0;
                int written = 0;

                for (int x = 0; x < width; x++) {
                    int rgb = image.getRGB(x, y);

                    // Convert to grayscale to find luminance
                    int r = (rgb >> 16) & 0xff;
                    int g = (rgb >> 8) & 0xff;
                    int b = rgb & 0xff;
                    // Pixels with a luminance above 127 count as white. Pure red gives 76 and
                    // comes out black.
                    int gray = (int) (0.3 * r + 0.59 * g + 0.11 * b);

                    // White pixels map to index 1.
                    // Anything above 127 is considered white space.
                    boolean isWhite = gray > 127;

                    // The leftmost pixel ends up in the highest bit of each byte.
                    currentByte <<= 1; // Shift current byte left by 1 bit
                    if (isWhite) {
                        currentByte |= 1; // Ensure index 1 (white) bit turns to 1.
                    }
                    bitIndex++;

                    // If we have accumulated 8 bits, write the byte to the stream
                    if (bitIndex == 8) {
                        baos.write((byte) currentByte);
                        written++;
                        bitIndex = 0;
                        currentByte = 0;
                    }
                }

                // Pad the remaining bits with 0 (black index) if width is not a multiple of 8
                if (bitIndex > 0) {
                    // A partial last byte is shifted so its bits start at the high end. Three
                    // leftover bits are shifted left by 5.
                    currentByte <<= (8 - bitIndex);
                    baos.write((byte) currentByte);
                    written++;
                }

                // Padding to ensure row size is a multiple of 4 bytes (BMP requirement)
                int padding = rowSizeBytes - written;
                for (int i = 0; i < padding; i++) {
                    baos.write(0);
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Error generating BMP", e);
        }

        return baos.toByteArray();
    }

    /**
     * Writes the low byte first, so 0x4D42 comes out as 0x42 followed by 0x4D.
     */
    private static void writeWord(OutputStream os, int value) throws IOException {
        os.write(value & 0xFF);
        os.write((value >> 8) & 0xFF);
    }

    /**
     * Writes the low byte first, so 62 comes out as 3E 00 00 00.
     */
    private static void writeDword(OutputStream os, int value) throws IOException {
        os.write(value & 0xFF);
        os.write((value >> 8) & 0xFF);
        os.write((value >> 16) & 0xFF);
        os.write((value >> 24) & 0xFF);
    }
}
