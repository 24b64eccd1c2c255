/*
 * Empties a directory tree, either the app's internal cache or any given path, while keeping the
 * top directory itself.
 */
package com.jalriza.devicescan.util;

import android.content.Context;

import java.io.File;

public class DataCleanManager {

    /**
     * 清除本应用内部缓存(/data/data/包名/cache)
     */
    public static void cleanInternalCache(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    /**
     * 清除自定义路径下的文件
     */
    public static void cleanCustomCache(String filePath) {
        deleteFilesByDirectory(new File(filePath));
    }

    private static void deleteFilesByDirectory(File directory) {
        // A null, missing or non-directory path does nothing.
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File item : files) {
            // Subdirectories are emptied first because File.delete fails on a non-empty directory;
            // failed deletes are ignored, so leftovers remain silently.
            if (item.isDirectory()) {
                deleteFilesByDirectory(item);
            }
            item.delete();
        }
    }
}
