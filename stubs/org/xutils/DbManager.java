/*
 * Stand-in for org.xutils.DbManager of xUtils 3.5.1 (served), declared again with the same members so
 * that it can carry one member that the app calls and that no served xUtils version has:
 * update(Object entity, WhereBuilder where, String... columns), which writes the named columns of the
 * entity (all its columns but the id when none are named) into the rows that match where. It is written
 * on the library's own update(Class, WhereBuilder, KeyValue...). Compiled over the library's copy.
 */
package org.xutils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.xutils.common.util.KeyValue;
import org.xutils.db.Selector;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.ColumnEntity;
import org.xutils.db.table.DbModel;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public interface DbManager extends Closeable {

    DaoConfig getDaoConfig();

    SQLiteDatabase getDatabase();

    boolean saveBindingId(Object entity) throws DbException;

    void saveOrUpdate(Object entity) throws DbException;

    void save(Object entity) throws DbException;

    void replace(Object entity) throws DbException;

    void deleteById(Class<?> entityType, Object idValue) throws DbException;

    void delete(Object entity) throws DbException;

    void delete(Class<?> entityType) throws DbException;

    int delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException;

    void update(Object entity, String... updateColumnNames) throws DbException;

    int update(Class<?> entityType, WhereBuilder whereBuilder, KeyValue... nameValuePairs) throws DbException;

    /** Writes the named columns of entity (every column but the id when none is named) into the rows that match where. */
    default void update(Object entity, WhereBuilder where, String... updateColumnNames) throws DbException {
        List<String> names = Arrays.asList(updateColumnNames);
        List<KeyValue> values = new ArrayList<>();
        for (ColumnEntity column : getTable(entity.getClass()).getColumnMap().values()) {
            // With no names given, every column but the id goes into the update; with names given,
            // only the columns with those names go in, and that can include the id. For example,
            // for an entity with columns id, name and age, no names gives name and age, ("age")
            // gives age alone, and a name that matches no column adds nothing.
            if (names.isEmpty() ? !column.isId() : names.contains(column.getName())) {
                values.add(new KeyValue(column.getName(), column.getColumnValue(entity)));
            }
        }
        update(entity.getClass(), where, values.toArray(new KeyValue[0]));
    }

    <T> T findById(Class<T> entityType, Object idValue) throws DbException;

    <T> T findFirst(Class<T> entityType) throws DbException;

    <T> List<T> findAll(Class<T> entityType) throws DbException;

    <T> Selector<T> selector(Class<T> entityType) throws DbException;

    DbModel findDbModelFirst(SqlInfo sqlInfo) throws DbException;

    List<DbModel> findDbModelAll(SqlInfo sqlInfo) throws DbException;

    <T> TableEntity<T> getTable(Class<T> entityType) throws DbException;

    void dropTable(Class<?> entityType) throws DbException;

    void addColumn(Class<?> entityType, String column) throws DbException;

    void dropDb() throws DbException;

    void close() throws IOException;

    int executeUpdateDelete(SqlInfo sqlInfo) throws DbException;

    int executeUpdateDelete(String sql) throws DbException;

    void execNonQuery(SqlInfo sqlInfo) throws DbException;

    void execNonQuery(String sql) throws DbException;

    Cursor execQuery(SqlInfo sqlInfo) throws DbException;

    Cursor execQuery(String sql) throws DbException;

    interface DbUpgradeListener {
        void onUpgrade(DbManager db, int oldVersion, int newVersion);
    }

    interface DbOpenListener {
        void onDbOpened(DbManager db);
    }

    interface TableCreateListener {
        void onTableCreated(DbManager db, TableEntity<?> table);
    }

    /** Where and how the database is opened; two configs for the same file are equal. */
    class DaoConfig {
        private File dbDir;
        private String dbName = "xUtils.db";
        private int dbVersion = 1;
        private boolean allowTransaction = true;
        private DbUpgradeListener dbUpgradeListener;
        private TableCreateListener tableCreateListener;
        private DbOpenListener dbOpenListener;

        public DaoConfig setDbDir(File dbDir) {
            this.dbDir = dbDir;
            return this;
        }

        public DaoConfig setDbName(String dbName) {
            if (dbName != null && !dbName.isEmpty()) {
                this.dbName = dbName;
            }
            return this;
        }

        public DaoConfig setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
            return this;
        }

        public DaoConfig setAllowTransaction(boolean allowTransaction) {
            this.allowTransaction = allowTransaction;
            return this;
        }

        public DaoConfig setDbOpenListener(DbOpenListener dbOpenListener) {
            this.dbOpenListener = dbOpenListener;
            return this;
        }

        public DaoConfig setDbUpgradeListener(DbUpgradeListener dbUpgradeListener) {
            this.dbUpgradeListener = dbUpgradeListener;
            return this;
        }

        public DaoConfig setTableCreateListener(TableCreateListener tableCreateListener) {
            this.tableCreateListener = tableCreateListener;
            return this;
        }

        public File getDbDir() {
            return dbDir;
        }

        public String getDbName() {
            return dbName;
        }

        public int getDbVersion() {
            return dbVersion;
        }

        public boolean isAllowTransaction() {
            return allowTransaction;
        }

        public DbOpenListener getDbOpenListener() {
            return dbOpenListener;
        }

        public DbUpgradeListener getDbUpgradeListener() {
            return dbUpgradeListener;
        }

        public TableCreateListener getTableCreateListener() {
            return tableCreateListener;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof DaoConfig)) {
                return false;
            }
            DaoConfig other = (DaoConfig) o;
            return dbName.equals(other.dbName) && String.valueOf(dbDir).equals(String.valueOf(other.dbDir));
        }

        @Override
        public int hashCode() {
            return 31 * dbName.hashCode() + String.valueOf(dbDir).hashCode();
        }

        @Override
        public String toString() {
            return dbDir + "/" + dbName;
        }
    }
}
