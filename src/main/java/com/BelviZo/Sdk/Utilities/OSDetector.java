package com.BelviZo.Sdk.Utilities;

import java.util.Locale;

/**
 * Tells the operating system from the os.name property. On a known system exactly one check is
 * true.
 */
public class OSDetector {
    private static final String OS = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);

    public static boolean isWindows() {
        return OS.contains("win");
    }

    public static boolean isMac() {
        return OS.contains("mac");
    }

    public static boolean isUnix() {
        return OS.contains("nix") || OS.contains("nux") || OS.contains("aix") || OS.contains("bsd") || OS.contains("sunos");
    }
}
