/*
 * Opens one shared writable SQLite database file with a single table, TYPE_JSON, which stores
 * type, json and net_mode text next to an autoincrement _id. getInstance builds a helper on first
 * use and caches its writable database in a volatile static field, with double-checked locking so
 * that concurrent first callers open only one. The table is created when the file is first opened,
 * and onUpgrade changes nothing.
 */
package com.jalriza.lingxin_app.MySql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * TYPE_JSON 表的数据库
 */
public class TypeJsonSQLiteOpenHelper extends SQLiteOpenHelper{

    private static final String DB_NAME="TYPE_JSON.db";
    private static final int VERSION=1;
    private static volatile SQLiteDatabase mDb;

    public TypeJsonSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
    {
        super(context,name,factory,version);
    }

    public TypeJsonSQLiteOpenHelper(Context context)
    {
        this(context,DB_NAME,null,VERSION);
    }

    public static SQLiteDatabase getInstance(Context context) {
        if (mDb == null) {
            synchronized(TypeJsonSQLiteOpenHelper.class) {
                if (mDb == null) {
                    // Only the context from the first call is used; later calls return the cached
                    // database and ignore their context argument.
                    mDb = new TypeJsonSQLiteOpenHelper(context).getWritableDatabase();
                }
            }
        }
        return mDb;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("create table TYPE_JSON(_id integer primary key autoincrement, type text, json text, net_mode text)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
