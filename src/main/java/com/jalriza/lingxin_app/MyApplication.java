/*
 * Sets up the Android process on start. It initializes the crash reporter, the QR scanner, the
 * downloader, Hawk and xUtils, then starts a background thread that calls SecurityUtils.checkDebug
 * every five seconds. It builds the xUtils DaoConfig that activities pass to x.getDb, for example
 * in the device edit dialog, and loads a preferences file with the compatible-mode flag. The
 * static getters return whatever onCreate stored, so they yield null or false before onCreate has
 * run.
 */
package com.jalriza.lingxin_app;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.jalriza.appupdate.utils.DBUtils;
import com.jalriza.baselibrary.app.BaseApplication;
import com.jalriza.lingxin_app.MySql.FontLibraryBasic;
import com.jalriza.lingxin_app.MySql.TextBasic;
import com.jalriza.lingxin_app.utils.SecurityUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.hawk.Hawk;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.BuglyLog;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MyApplication extends BaseApplication {

    public static final boolean DEBUG = true;
    private static Context mContext;

    /**
     * Loaded at startup with a default of true. The setter changes only the in-memory value, not
     * the stored preference.
     */
    private static boolean isCompatibleModeSwitch;
    private static SharedPreferences sSharedPreferences;

    /**
     * Stays null until onCreate builds it, so getDaoConfig must not be used earlier.
     */
    private DbManager.DaoConfig config;

    /**
     * 获取存储的配置数据
     *
     * @return
     */
    public static SharedPreferences getSharedPreferences() {
        return sSharedPreferences;
    }

    public static boolean getCompatibleModeSwitch() {
        return isCompatibleModeSwitch;
    }

    public static void setCompatibleModeSwitch(boolean compatibleModeSwitch) {
        isCompatibleModeSwitch = compatibleModeSwitch;
    }

    public static Context getAppContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Kept in a static field so getAppContext can serve code that has no Context of its own.
        mContext = this;
        // 启动线程
        checkDebug();

        //初始化BUGLY
        initBugly();
        //X5
        initX5();
        //zxing
        initZxing();
        FileDownloader.setupOnApplicationOnCreate(this);
        Hawk.init(this).build();
        // xUtils must be initialized here before any x.getDb call in the activities.
        x.Ext.init(this);
        DBUtils.getInstance().setDatabase(this);

        config = new DbManager.DaoConfig();
        // When the stored database is older than version 17, xUtils calls the upgrade listener
        // below.
        config.setDbName("ABC5").setDbVersion(17);
        config.setDbUpgradeListener(new DbManager.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                try {
                    // Adds the column with default 1 so existing rows get a value without a
                    // rewrite.
                    if (newVersion == 4) {
                        db.getDatabase().execSQL("ALTER TABLE area_basic add videoVolumeSW char(1) not null default 1");
                    } else if (newVersion == 5) {
                        // dropDb deletes every table, so all stored data is lost at this version
                        // and at 6, 13, 15, 16 and 17.
                        db.dropDb();
                    } else if (newVersion == 6) {
                        db.dropDb();
                    } else if (newVersion == 7) {
                        db.getDatabase().execSQL("ALTER TABLE SelectEquipmentBasic add password char(18) default null");
                    } else if (newVersion == 8) {
                        SQLiteDatabase sql = db.getDatabase();

                        sql.execSQL("ALTER TABLE program_basic add bgColor char(4)");// 背景颜色
                        sql.execSQL("ALTER TABLE program_basic add bgImg char(4)");// 背景图片
                    } else if (newVersion == 12) {
                        // Separate try blocks let the font_path column still be added when
                        // dropping the font table fails.
                        try {
                            db.dropTable(FontLibraryBasic.class);
                        } catch (Throwable throwable) {
                            BuglyLog.e("App", "e" + throwable);
                            throwable.printStackTrace();
                        }
                        try {
                            db.addColumn(TextBasic.class, "font_path");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    } else if (newVersion == 13) {
                        db.dropDb();
                    } else if (newVersion == 15) {
                        db.dropDb();
                    } else if (newVersion == 16) {
                        db.dropDb();
                    } else if (newVersion == 17) {
                        db.dropDb();
                    }
                } catch (Exception e) {
                    BuglyLog.e("App", "数据库异常", e);
                    e.printStackTrace();
                }
            }


        });
        config.setAllowTransaction(true);

        // Private preferences file, readable only by this app.
        sSharedPreferences = getSharedPreferences("getIp", Context.MODE_PRIVATE);
        // 兼容模式开关
        isCompatibleModeSwitch = sSharedPreferences.getBoolean("compatibleModeSwitch", true);
    }

    // 启动线程循环运行安全检查
    private void checkDebug() {
        CheckDebug checkDebug = new CheckDebug(this);
        checkDebug.start();
    }

    /**
     * Inner thread holding the application context it was given, independent of the static
     * mContext.
     */
    private class CheckDebug extends Thread {

        private final Context mContext;

        public CheckDebug(Context context) {
            mContext = context;
        }

        @Override
        public void run() {
            super.run();

            // The loop has no exit, so the thread runs for the life of the process. An interrupt
            // is only printed, and the loop continues.
            while (true) {
                SecurityUtils.checkDebug(mContext);
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    private void initLeakCanary() {
    }

    private void initBugly() {
        // Catches any Throwable so a crash-reporter failure cannot abort onCreate.
        try {
            Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void initX5() {
    }

    private void initZxing() {
        //初始化自定义扫一扫
        ZXingLibrary.initDisplayOpinion(this);
    }

    /**
     * Returns the shared config, so every x.getDb call opens the same database name and version.
     */
    public DbManager.DaoConfig getDaoConfig() {
        return config;
    }

}
