/*
 * Opens the greenDAO database for the update module and replaces the inherited upgrade handling,
 * which is never called here, with a migration of the UpdatePackInfoDao table through
 * MigrationHelper.
 */
package com.jalriza.appupdate.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalriza.ledcloud.database.greenDao.db.DaoMaster;
import com.jalriza.ledcloud.database.greenDao.db.UpdatePackInfoDao;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.DevOpenHelper {
    private final static String TAG = "MyOpenHelper";

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }


    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i(TAG, "onUpgrade() called with: oldVersion = [" + oldVersion + "], newVersion = [" + newVersion + "]");
        // An equal or lower version falls through with no change to the schema.
        if (newVersion>oldVersion) {
            MigrationHelper.migrate(db, UpdatePackInfoDao.class);
        }
    }
}
