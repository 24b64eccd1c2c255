/*
 * Keeps key-value settings in a Properties file named config inside the app's private config
 * directory. get reads the whole file into a new Properties on each call; remove reads it, drops
 * the keys and rewrites the file, so every change costs a full read and write. The single instance
 * keeps the application context rather than the caller's.
 */
package com.jalriza.devicescan.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 应用配置，保存在私有目录 config/config 的 Properties 文件中
 */
public class AppConfig {

    private static final String APP_CONFIG = "config";
    private static AppConfig appConfig;
    private Context mContext;

    public static AppConfig getAppConfig(Context context) {
        if (appConfig == null) {
            appConfig = new AppConfig();
            appConfig.mContext = context.getApplicationContext();
        }
        return appConfig;
    }

    private File getConfigFile() {
        // getDir creates the directory when missing, so only the file itself may be absent.
        return new File(mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE), APP_CONFIG);
    }

    /**
     * 读取全部配置(每次返回新的Properties)
     */
    public Properties get() {
        Properties props = new Properties();
        File file = getConfigFile();
        // A missing file yields an empty Properties; a read error is printed and whatever loaded
        // before it is returned.
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                props.load(fis);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return props;
    }

    public void remove(String... keys) {
        Properties props = get();
        for (String key : keys) {
            props.remove(key);
        }
        // FileOutputStream truncates the file, so the file ends up holding exactly what remains in
        // props; keys not present are ignored.
        try (FileOutputStream fos = new FileOutputStream(getConfigFile())) {
            props.store(fos, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
