/*
 * Gives one shared instance that reads the first stored UserResponse row from the database
 * MyApplication configures, returning null when no row exists or the query throws.
 */
package com.jalriza.lingxin_app.cloud.utils;

import android.content.Context;

import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.cloud.model.UserResponse;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DBUtils {

    /**
     * The instance is built lazily by the holder class's initialisation on the first call, which
     * the JVM runs once even under concurrent calls.
     */
    public static DBUtils getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private final static DBUtils instance = new DBUtils();
    }

    /**
     *
     * Obtain user information
     *
     * @return userInformation
     */
    public UserResponse getUserInfo(Context context) {
        // The application context must be a MyApplication, or this cast throws.
        DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
        UserResponse userResponse = null;
        try {
            userResponse = db.selector(UserResponse.class).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return userResponse;
    }

}
