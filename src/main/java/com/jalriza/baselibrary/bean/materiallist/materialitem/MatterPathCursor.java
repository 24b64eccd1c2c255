package com.jalriza.baselibrary.bean.materiallist.materialitem;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Properly manages a {@link io.objectbox.annotation.Entity} of type {@link MatterPath}.
 * Also inserts new {@link MatterPath}s and/or updates existing ones in a box.
 */
public final class MatterPathCursor extends Cursor<MatterPath> {

    /**
     * Writes MatterPath objects through ObjectBox's native put calls.
     */
    private static final MatterPath_.MatterPathIdGetter ID_GETTER = MatterPath_.__ID_GETTER;

    private final static int __ID_nameId = MatterPath_.nameId.id;
    private final static int __ID_path = MatterPath_.path.id;

    public MatterPathCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MatterPath_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MatterPath entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the given {@link MatterPath}, sets its ID property to the stored ID and returns the ID.
     */
    @Override
    public final long put(MatterPath entity) {
        String nameId = entity.getNameId();
        // A null value is sent with property id 0, which marks the slot as unused, so the value is
        // not written.
        int __id1 = nameId != null ? __ID_nameId : 0;
        String path = entity.getPath();
        int __id2 = path != null ? __ID_path : 0;

        // flag 3: single-part put (first and complete)
        long id = collect313311(cursor, entity.getId(), 3,
                __id1, nameId, __id2, path, 0, null, 0, null,
                0, 0L, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        // The stored id is written back, so a new MatterPath with id 0 carries its assigned id
        // after put.
        entity.setId(id);
        return id;
    }

    /**
     * Handed to ObjectBox through MatterPath_.__CURSOR_FACTORY.
     */
    static final class Factory implements CursorFactory<MatterPath> {
        @Override
        public Cursor<MatterPath> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new MatterPathCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
