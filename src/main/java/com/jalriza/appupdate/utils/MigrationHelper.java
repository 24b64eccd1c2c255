/*
 * migrate takes the table name and column list from DaoConfig and asks tableExists whether there
 * are rows to keep. It then calls the DAO class's static dropTable and createTable by reflection,
 * so that class must declare both with (Database, boolean) parameters.
 */
package com.jalriza.appupdate.utils;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rebuilds a DAO's table for a new schema and keeps the rows: the old table is copied aside, the
 * table is dropped and created again, and the columns both versions share are copied back.
 */
public class MigrationHelper {

    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        DaoConfig config = new DaoConfig(db, daoClass);
        String table = config.tablename;
        String temp = table + "_TEMP";
        // Checked before dropping, because afterwards the answer would always be false.
        boolean exists = tableExists(db, table);
        if (exists) {
            // Removes a leftover temp table so the CREATE AS does not clash with it.
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            db.execSQL("CREATE TEMPORARY TABLE \"" + temp + "\" AS SELECT * FROM \"" + table + "\"");
        }
        try {
            // true lets the drop pass when the table is absent.
            daoClass.getMethod("dropTable", Database.class, boolean.class).invoke(null, db, true);
            daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot rebuild table " + table, e);
        }
        if (!exists) {
            return;
        }
        List<String> oldColumns;
        // LIMIT 0 returns no rows but still reports the old column names.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + temp + "\" LIMIT 0", null);
        try {
            oldColumns = Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
        List<String> columns = new ArrayList<>();
        // Keeps the new columns that existed before, matched by exact name. E.g. old ID, NAME and
        // new ID, NAME, MD5 copy ID and NAME; MD5 gets its default.
        for (String column : config.allColumns) {
            if (oldColumns.contains(column)) {
                columns.add("\"" + column + "\"");
            }
        }
        // With no shared column an empty list would be invalid SQL.
        if (!columns.isEmpty()) {
            String list = TextUtils.join(",", columns);
            db.execSQL("INSERT INTO \"" + table + "\" (" + list + ") SELECT " + list + " FROM \"" + temp + "\"");
        }
        db.execSQL("DROP TABLE \"" + temp + "\"");
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            // COUNT(*) gives one row; the table exists when it is above zero.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }
}
