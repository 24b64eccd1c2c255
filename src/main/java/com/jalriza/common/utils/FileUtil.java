/*
 * File helpers: one deletes the files in a directory whose names start with a prefix, and one
 * matches a file name against a list of suffixes.
 */
package com.jalriza.common.utils;

import java.io.File;

public class FileUtil {

    /**
     * 删除目录下以prefix开头的文件
     */
    public static void deleteFileList(String dirPath, String prefix) {
        File[] files = new File(dirPath).listFiles();
        // listFiles returns null when the path is not a readable directory, and then nothing is
        // deleted.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only files directly in the directory are checked; subdirectories are neither deleted
            // nor searched.
            if (file.isFile() && file.getName().startsWith(prefix)) {
                file.delete();
            }
        }
    }

    /**
     * 文件名是否以给定的后缀之一结尾(不区分大小写)
     */
    public static boolean isValid(String fileName, String[] suffixes) {
        if (fileName == null) {
            return false;
        }
        // Both sides are lowercased, so "A.PNG" matches ".png".
        String name = fileName.toLowerCase();
        for (String suffix : suffixes) {
            if (name.endsWith(suffix.toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}
