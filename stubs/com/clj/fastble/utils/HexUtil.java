// Stand-in for FastBle's HexUtil (outside Bluetooth library, not served by a registry): hexadecimal text to bytes and back.
package com.clj.fastble.utils;

public final class HexUtil {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexUtil() {
    }

    /** "0a1B" gives {0x0a, 0x1b}; a trailing odd digit is dropped. Null or empty gives null. */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.length() == 0) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** Two lower-case digits per byte, no separators; null gives "". */
    public static String formatHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            text.append(DIGITS[(b >> 4) & 0xf]).append(DIGITS[b & 0xf]);
        }
        return text.toString();
    }

    /** The value of hexadecimal text, e.g. "64" gives 100. */
    public static int hexToInt(String hex) {
        return Integer.parseInt(hex, 16);
    }
}
