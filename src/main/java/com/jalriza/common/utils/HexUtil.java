/*
 * Turns bytes into hex text, two digits per byte, in lower or upper case.
 */
package com.jalriza.common.utils;

public class HexUtil {

    private static final char[] DIGITS_LOWER = "0123456789abcdef".toCharArray();
    private static final char[] DIGITS_UPPER = "0123456789ABCDEF".toCharArray();

    /**
     * 字节数组转十六进制字符串
     * @param toLowerCase true小写, false大写
     */
    public static String encodeHexStr(byte[] data, boolean toLowerCase) {
        char[] digits = toLowerCase ? DIGITS_LOWER : DIGITS_UPPER;
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // The mask removes the sign extension left by the shift, so byte 0xAB (-85) gives "ab"
            // or "AB".
            sb.append(digits[(b >> 4) & 0x0F]).append(digits[b & 0x0F]);
        }
        return sb.toString();
    }
}
