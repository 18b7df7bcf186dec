/*
 * Turns a line of text drawn in an AWT font into PGL logo data. WindowsFont measures the text and
 * renders it black on white into an image turned by the given angle in degrees.
 * convertToLogoFormat then scans that image row by row into a ~LOGO command listing runs of dark
 * dots, using isBlackPixel to decide which pixels count as dark.
 */
package com.BelviZo.Sdk.LabelMaker.PglLib;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Utilities {

    public static byte[] WindowsFont(String imageName, int Orientation, Font font, String textContent)
    {
        BufferedImage tempImage = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        Graphics2D tempG = tempImage.createGraphics();
        tempG.setFont(font);
        FontMetrics metrics = tempG.getFontMetrics();

        // Measuring on a throwaway 1x1 image gives the text size needed before the real image can
        // be sized; the same metrics are reused when drawing.
        int textWidth = metrics.stringWidth(textContent);
        int textHeight = metrics.getAscent() + metrics.getDescent();
        tempG.dispose();

        // Adjust image dimensions for rotation
        int imageWidth = (Orientation == 90 || Orientation == 270) ? textHeight : textWidth;
        // Only 90 and 270 swap width and height: text 300 wide and 40 high at 90 gives an image 40
        // wide and 300 high. Empty text gives a zero width, which BufferedImage rejects with
        // IllegalArgumentException.
        int imageHeight = (Orientation == 90 || Orientation == 270) ? textWidth : textHeight;

        BufferedImage image = new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_INT_ARGB);

        Graphics2D g2d = image.createGraphics();

        // Enable anti-aliasing for crisp text rendering
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        // Fill the background with white for monochrome
        g2d.setColor(Color.WHITE);
        // The white fill makes every undrawn pixel light, so only glyph pixels become dots.
        g2d.fillRect(0, 0, imageWidth, imageHeight);

        // Apply rotation around the image center
        g2d.translate(imageWidth / 2.0, imageHeight / 2.0);
        g2d.rotate(Math.toRadians(Orientation));

        // Set font and color for text
        g2d.setFont(font);

        // Set text color to black
        g2d.setColor(Color.BLACK);

        // Draw the centered text on the canvas
        int baselineY = metrics.getAscent() - textHeight / 2;
        // Centers the glyph box on the origin. With ascent 20 and descent 5, the height is 25 and
        // the baseline is 20 - 12 = 8, so the box spans from -12 to 13.
        g2d.drawString(textContent, -textWidth / 2, baselineY);

        g2d.dispose();

        return convertToLogoFormat(image, imageName);
    }

    private static byte[] convertToLogoFormat(BufferedImage image, String imageName) {
        int width = image.getWidth();
        int height = image.getHeight();

        StringBuilder sb = new StringBuilder();
        // The header gives the logo name, then the height as rows and the width as columns,
        // measured in dots.
        sb.append("~LOGO;").append(imageName).append(";").append(height).append(";").append(width).append(";DOTS\n");

        for (int y = 0; y < height; y++) {
            List<String> ranges = new ArrayList<>();
            int start = -1;

            for (int x = 0; x < width; x++) {
                boolean isBlack = isBlackPixel(image.getRGB(x, y));

                if (isBlack) {
                    // Columns are written 1-based and inclusive. In a row where x = 2, 3 and 4 are
                    // dark and x = 5 is light, start becomes 3 and the run closes as 3-5.
                    if (start == -1) start = x + 1;
                } else {
                    if (start != -1) {
                        ranges.add((start) + "-" + (x));
                        start = -1;
                    }
                }
            }

            if (start != -1) {
                // A run still open at the right edge closes at the width, which is the last
                // 1-based column.
                ranges.add((start) + "-" + (width));
            }

            // Rows with no dark pixels are left out, and written rows are numbered from 1.
            if (!ranges.isEmpty()) {
                sb.append(y+1).append(";").append(String.join(";", ranges)).append("\n");
            }
        }

        sb.append("END\n");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }
    private static boolean isBlackPixel(int rgb) {

        // Alpha is ignored; only the red, green and blue bytes are weighed. Pure red 255,0,0 gives
        // gray 76 and counts as dark, while pure green gives 150 and does not.
        int r = (rgb >> 16) & 0xFF;
        int g = (rgb >> 8) & 0xFF;
        int b = rgb & 0xFF;

        // Convert the RGB to grayscale (common formula: 0.3*R + 0.59*G + 0.11*B)
        int gray = (int) (r * 0.3 + g * 0.59 + b * 0.11);

        // Compare against threshold
        return gray < 128; // Pixels darker than 128 are considered "black"

    }

}
