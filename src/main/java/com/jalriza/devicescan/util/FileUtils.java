/*
 * Sums the sizes of files in a directory tree and formats a byte count in the largest unit not
 * exceeding it.
 */
package com.jalriza.devicescan.util;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {

    /**
     * 目录(含子目录)中文件的总大小，目录为空或不存在时为0
     */
    public static long getDirSize(File dir) {
        // Returns 0 for null, a missing path, a plain file or a listing that cannot be read.
        if (dir == null || !dir.isDirectory()) {
            return 0;
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            if (file.isFile()) {
                size += file.length();
            } else if (file.isDirectory()) {
                size += getDirSize(file);
            }
        }
        return size;
    }

    /**
     * 字节数转 B/KB/MB/GB
     */
    public static String formatFileSize(long fileS) {
        // The pattern #.00 prints two decimals and drops a zero integer part: 512 gives 512.00B, 0
        // gives .00B, 1536 gives 1.50KB.
        DecimalFormat df = new DecimalFormat("#.00");
        if (fileS < 1024) {
            return df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            return df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            return df.format((double) fileS / 1048576) + "MB";
        }
        return df.format((double) fileS / 1073741824) + "GB";
    }
}
