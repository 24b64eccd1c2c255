/*
 * Two byte-array helpers built on System.arraycopy.
 */
package com.jalriza.common.utils;

public class ArrayUtil {

    /**
     * 将src复制到dest的offset位置(覆盖原内容)
     */
    public static byte[] append(byte[] dest, int offset, byte[] src) {
        // Overwrites dest in place and returns the same array; dest needs room for offset +
        // src.length bytes.
        System.arraycopy(src, 0, dest, offset, src.length);
        return dest;
    }

    /**
     * 截取数组[from, to)
     */
    public static byte[] copyOfRange(byte[] original, int from, int to) {
        byte[] result = new byte[to - from];
        // Copies what the source holds and leaves the rest zero: length 4, from 2, to 6 gives two
        // copied bytes, then two zeros.
        System.arraycopy(original, from, result, 0, Math.min(original.length - from, to - from));
        return result;
    }
}
