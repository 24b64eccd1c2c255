/*
 * Static helpers for the update flow: reading the installed version name, hashing a file with MD5
 * as lowercase hex, comparing dotted version strings and launching the package installer for a
 * downloaded file. versionComparison walks both strings segment by segment through getValue, which
 * returns each segment's number and the index where it stopped. DownloadIntentService uses
 * checkMd5 to decide whether a file is complete. installApp opens the path that service stored in
 * UpdatePackInfo.
 */
package com.jalriza.appupdate.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.jalriza.appupdate.entity.db.UpdatePackInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * app 更新工具类
 */
public class AppUtils {

    private static final String TAG = "AppUtils";

    /* -1 0,1 of versionComparison value
     * -1 : the version of serverVersion < the version of localVersion
     *  0 : the version of serverVersion = the version of localVersion
     *  1 : the version of serverVersion > the version of localVersion
     */

    /**
     * 获取 VersionName
     */
    public synchronized static String getVersionName(Context context) {
        try {
            // Any failure here is logged and an empty string is returned instead.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * If opening or reading the file fails, the error is logged and an empty string is returned,
     * which will not match a stored hash in the callers' comparison.
     */
    public static String checkMd5(File file) {
        StringBuilder md5Str = new StringBuilder();
        FileInputStream fis = null;
        DigestInputStream dis = null;
        try {
            /* 拿到一个MD5转换器（如果想要SHA1参数换成”SHA1”） */
            MessageDigest messageDigest = MessageDigest.getInstance("md5");
            fis = new FileInputStream(file);
            dis = new DigestInputStream(fis, messageDigest);

            /* 获取文件的md5 */
            byte[] buffer = new byte[4 * 1024];
            // Reading through the DigestInputStream feeds every byte into the digest; the buffer
            // contents themselves are not used.
            while (dis.read(buffer) > 0) {
                ;
            }

            byte[] md5Bytes = dis.getMessageDigest().digest();
            if (md5Bytes != null) {
                /* 拿到结果，也是字节数组，包含16个元素 */
                for (byte bytemd5 : md5Bytes) {
                    /*
                     * 此处把byte转换为无符号然后转换为16进制，所以得到的bytetemp范围为00到FF
                     */
                    int bytetemp = 0xff & bytemd5;
                    /*
                     * 小于0x10的值转换为16进制后只有一位，所以要补上“0”
                     */
                    String str = Integer.toHexString(bytetemp);
                    if (str.length() < 2) {
                        str = "0" + str;
                    }
                    md5Str.append(str);
                }
                // 此处的md5Str.toString()即为16个字节32位十六进制的md5数据
            }
        } catch (FileNotFoundException e) {
            Log.e(TAG, "e:" + e);
            e.printStackTrace();
        } catch (IOException e) {
            Log.e(TAG, "e:" + e);
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "e:" + e);
            e.printStackTrace();
        } finally {
            try {
                if (dis != null) {
                    dis.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return md5Str.toString();
    }

    /**
     * Segments between dots are compared as integers, so "1.10" is higher than "1.9". Null or
     * empty input throws IllegalArgumentException, and a segment that is not an integer, including
     * an empty one as in "1..2", throws NumberFormatException from getValue.
     */
    public static int versionComparison(String serverVersion, String localVersion) {
        if (serverVersion == null || serverVersion.length() == 0
                || localVersion == null || localVersion.length() == 0) {
            throw new IllegalArgumentException("Invalid parameter!");
        }
        int index1 = 0;
        int index2 = 0;
        while (index1 < serverVersion.length() || index2 < localVersion.length()) {
            // A string that has run out counts as segment 0 with its index held, so missing
            // trailing segments compare as zeros: "1.2" against "1.2.0" matches on 1 and 2, then 0
            // equals the final 0, and the result is 0.
            int[] number1 = index1 < serverVersion.length() ? getValue(serverVersion, index1) : new int[]{0, index1};
            int[] number2 = index2 < localVersion.length() ? getValue(localVersion, index2) : new int[]{0, index2};

            if (number1[0] < number2[0]) {
                return -1;
            } else if (number1[0] > number2[0]) {
                return 1;
            } else {
                // Step past the dot after each segment; at the end of a string the index moves
                // beyond its length, which ends that string's part of the loop.
                index1 = number1[1] + 1;
                index2 = number2[1] + 1;
            }
        }
        if (index1 >= serverVersion.length() && index2 >= localVersion.length()) {
            return 0;
        }
        if (index1 < serverVersion.length()) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Reads the digits from index up to the next dot or the end and returns {value, index of that
     * dot or the length}; for "2.10" at index 2 it returns {10, 4}.
     */
    private static int[] getValue(String version, int index) {
        int[] value_length = new int[2];
        StringBuilder value = new StringBuilder();
        while (index < version.length() && version.charAt(index) != '.') {
            value.append(version.charAt(index));
            index++;
        }
        value_length[0] = Integer.parseInt(value.toString());
        value_length[1] = index;
        return value_length;
    }

    /**
     * 安装 app
     */
    public static void installApp(Activity activity, UpdatePackInfo packInfo) {
        Log.i(TAG, "开始执行安装: " + packInfo.getFilePath());
        File apkFile = new File(packInfo.getFilePath());
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // When the file is missing, nothing is started.
        if (apkFile.exists()) {
            if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
                Log.w(TAG, "版本大于 N ，开始使用 fileProvider 进行安装");
                i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(
                        activity, activity.getPackageName() + ".fileprovider", apkFile);
                i.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                Log.w(TAG, "正常进行安装");
                // Below API 24 a plain file URI is passed to the installer.
                i.setDataAndType(Uri.fromFile(apkFile),
                        "application/vnd.android.package-archive");
            }
            activity.startActivity(i);
        }
    }

}
