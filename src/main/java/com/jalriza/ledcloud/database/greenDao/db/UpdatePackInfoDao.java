/*
 * Maps UpdatePackInfo objects to rows of UPDATE_PACK_INFO and back for greenDAO. Column order is
 * fixed by the Properties ordinals 0 to 7: createTable declares the columns in that order,
 * bindValues fills statement slots 1 to 8, and readEntity reads cursor columns offset+0 to
 * offset+7. These three must change together. The key is the nullable Long id in _id; an entity
 * inserted with a null id receives the row id SQLite assigns, through updateKeyAfterInsert.
 */
package com.jalriza.ledcloud.database.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalriza.appupdate.entity.db.UpdatePackInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "UPDATE_PACK_INFO", in the form greenDAO's generator gives for UpdatePackInfo.
 */
public class UpdatePackInfoDao extends AbstractDao<UpdatePackInfo, Long> {

    public static final String TABLENAME = "UPDATE_PACK_INFO";

    /**
     * Properties of entity UpdatePackInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; the
         * ordinal matches the column position readEntity uses.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DownloadUrl = new Property(1, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property Md5 = new Property(2, String.class, "md5", false, "MD5");
        public final static Property Message_ch = new Property(3, String.class, "message_ch", false, "MESSAGE_CH");
        public final static Property Message_en = new Property(4, String.class, "message_en", false, "MESSAGE_EN");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property FilePath = new Property(6, String.class, "filePath", false, "FILE_PATH");
        /**
         * Primitive long, so the column is NOT NULL and the read paths below take it without a
         * null check.
         */
        public final static Property CurrentLength = new Property(7, long.class, "currentLength", false, "CURRENT_LENGTH");
    }


    public UpdatePackInfoDao(DaoConfig config) {
        super(config);
    }

    public UpdatePackInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table instead of raising
        // an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id declared INTEGER PRIMARY KEY becomes the SQLite rowid; MD5 is UNIQUE, so a second
        // row with the same non-null md5 fails with a constraint error, while several NULL md5
        // values are allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"UPDATE_PACK_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DOWNLOAD_URL\" TEXT," + // 1: downloadUrl
                "\"MD5\" TEXT UNIQUE ," + // 2: md5
                "\"MESSAGE_CH\" TEXT," + // 3: message_ch
                "\"MESSAGE_EN\" TEXT," + // 4: message_en
                "\"NAME\" TEXT," + // 5: name
                "\"FILE_PATH\" TEXT," + // 6: filePath
                "\"CURRENT_LENGTH\" INTEGER NOT NULL );"); // 7: currentLength
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPDATE_PACK_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UpdatePackInfo entity) {
        // A statement may be reused across entities, and null fields below are skipped rather than
        // bound, so old values are cleared to leave those slots NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // For a null id, slot 1 stays NULL and SQLite assigns the next rowid on insert.
            stmt.bindLong(1, id);
        }

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(2, downloadUrl);
        }

        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(3, md5);
        }

        String message_ch = entity.getMessage_ch();
        if (message_ch != null) {
            stmt.bindString(4, message_ch);
        }

        String message_en = entity.getMessage_en();
        if (message_en != null) {
            stmt.bindString(5, message_en);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(7, filePath);
        }
        // Bound unconditionally because currentLength is a primitive and its column is NOT NULL.
        stmt.bindLong(8, entity.getCurrentLength());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UpdatePackInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column within the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UpdatePackInfo readEntity(Cursor cursor, int offset) {
        // isNull is checked first so a NULL column stays null instead of becoming 0 through
        // getLong; column 7 is read directly because its column is NOT NULL.
        UpdatePackInfo entity = new UpdatePackInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // downloadUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // md5
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // message_ch
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // message_en
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // filePath
            cursor.getLong(offset + 7) // currentLength
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UpdatePackInfo entity, int offset) {
        // Fills an object already held, for example on a refresh, with the same column order as
        // the constructing readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDownloadUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMd5(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessage_ch(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMessage_en(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFilePath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCurrentLength(cursor.getLong(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(UpdatePackInfo entity, long rowId) {
        // Writes SQLite's row id back into the entity so that later updates and deletes find the
        // row by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UpdatePackInfo entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UpdatePackInfo entity) {
        // Unlike getKey this dereferences entity directly; false means the entity's id is still
        // unset.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update statements for this entity type.
        return true;
    }

}
