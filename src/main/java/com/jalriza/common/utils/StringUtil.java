/*
 * Formats device version bytes as hex and as "V" text, and reads the major part back from that
 * text.
 */
package com.jalriza.common.utils;

public class StringUtil {

    /**
     * 版本字节(0-255)转两位十六进制字符串
     */
    public static String ConvertIntByteForVersionData(int value) {
        // Only the low byte counts, so 5 gives "05" and 300 gives "2C".
        return String.format("%02X", value & 0xFF);
    }

    /**
     * 两个版本字节(4位十六进制)格式化为 "V主版本.次版本"
     */
    public static String FormatDeviceVersionData(String versionHex) {
        if (versionHex == null || versionHex.length() < 4) {
            return versionHex;
        }
        // E.g. "010A" gives major 1 and minor 10, so "V1.10", while "0105" gives "V1.05"; only the
        // first four characters are read.
        int major = Integer.parseInt(versionHex.substring(0, 2), 16);
        int minor = Integer.parseInt(versionHex.substring(2, 4), 16);
        return "V" + major + "." + (minor < 10 ? "0" + minor : String.valueOf(minor));
    }

    /**
     * 由格式化后的版本得到接收卡类型(主版本号)
     */
    public static String getRecieveCardTypeValue(String version) {
        if (version == null) {
            return "";
        }
        // E.g. "V1.05" gives "1"; text without a dot is kept whole, minus a leading V.
        int dot = version.indexOf('.');
        String major = dot > 0 ? version.substring(0, dot) : version;
        return major.startsWith("V") ? major.substring(1) : major;
    }
}
