/*
 * Holds the single greenDAO DaoSession used by the update code, built over the "app-update.db"
 * database by setDatabase. setDatabase must run before getDaoSession is used; until then
 * getDaoSession returns null. setDaoSession lets a caller put in its own session.
 */
package com.jalriza.appupdate.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jalriza.ledcloud.database.greenDao.db.DaoMaster;
import com.jalriza.ledcloud.database.greenDao.db.DaoSession;

/**
 * 数据库操作
 */
public class DBUtils {
    private MyOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private DBUtils() {

    }

    public static DBUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public void setDaoSession(DaoSession daoSession) {
        mDaoSession = daoSession;
    }

    public void setDatabase(Context context) {
        mHelper = new MyOpenHelper(context, "app-update.db", null);
        SQLiteDatabase database = mHelper.getWritableDatabase();
// 注意：该数据库连接属于 DaoMaster，所以多个 Session 指的是相同的数据库连接。
        mDaoMaster = new DaoMaster(database);
        mDaoSession = mDaoMaster.newSession();
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily,
     * and JVM class initialization makes that creation happen only once.
     */
    private static class SingletonHolder {
        private static final DBUtils INSTANCE = new DBUtils();
    }
}
