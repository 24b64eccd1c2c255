/*
 * Writes Matter entities into ObjectBox. put reads the entity's nineteen string properties and its
 * updateTime and passes them to the native store in a chain of collect calls. It then copies the
 * stored id back onto the entity. Property ids are cached from Matter_ when the class loads, and
 * Matter_ also supplies the entity info and id getter used by the constructor and getId. Factory
 * lets the store open one cursor per transaction.
 */
package com.jalriza.baselibrary.bean.materiallist.materialitem;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Properly manages a {@link io.objectbox.annotation.Entity} of type {@link Matter}.
 * Also inserts new {@link Matter}s and/or updates existing ones in a box.
 */
public final class MatterCursor extends Cursor<Matter> {
    /**
     * The id accessor shared with Matter_, so both read the id the same way.
     */
    private static final Matter_.MatterIdGetter ID_GETTER = Matter_.__ID_GETTER;

    /**
     * The native side matches values by property id, not by position; resolution, for example, is
     * eighth in Matter_'s list but carries id 12.
     */
    private final static int __ID_base64Str = Matter_.base64Str.id;
    private final static int __ID_formatter = Matter_.formatter.id;
    private final static int __ID_isPlayFile = Matter_.isPlayFile.id;
    private final static int __ID_isPlaying = Matter_.isPlaying.id;
    private final static int __ID_name = Matter_.name.id;
    private final static int __ID_nameid = Matter_.nameid.id;
    private final static int __ID_size = Matter_.size.id;
    private final static int __ID_resolution = Matter_.resolution.id;
    private final static int __ID_src = Matter_.src.id;
    private final static int __ID_type = Matter_.type.id;
    private final static int __ID_updateTime = Matter_.updateTime.id;
    private final static int __ID_percent = Matter_.percent.id;
    private final static int __ID_originSize = Matter_.originSize.id;
    private final static int __ID_attr = Matter_.attr.id;
    private final static int __ID_attr1 = Matter_.attr1.id;
    private final static int __ID_attr2 = Matter_.attr2.id;
    private final static int __ID_attr3 = Matter_.attr3.id;
    private final static int __ID_attr4 = Matter_.attr4.id;
    private final static int __ID_attr5 = Matter_.attr5.id;
    private final static int __ID_attr6 = Matter_.attr6.id;

    public MatterCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Matter_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Matter entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the given {@link Matter}, sets its ID property to the stored ID and returns the ID.
     */
    @Override
    public final long put(Matter entity) {
        String base64Str = entity.getBase64Str();
        // A null string is sent with property id 0, which leaves that slot empty so nothing is
        // stored for it. A non-null value is paired with its real property id.
        int __id1 = base64Str != null ? __ID_base64Str : 0;

        String formatter = entity.getFormatter();
        int __id2 = formatter != null ? __ID_formatter : 0;

        String isPlayFile = entity.isPlayFile();
        int __id3 = isPlayFile != null ? __ID_isPlayFile : 0;

        String isPlaying = entity.isPlaying();
        int __id4 = isPlaying != null ? __ID_isPlaying : 0;

        // flag 1: first part of a multi-part put
        collect400000(cursor, 0, 1,
                __id1, base64Str, __id2, formatter, __id3, isPlayFile, __id4, isPlaying);

        String name = entity.getName();
        int __id5 = name != null ? __ID_name : 0;
        String nameid = entity.getNameid();
        int __id6 = nameid != null ? __ID_nameid : 0;
        String size = entity.getSize();
        int __id10 = size != null ? __ID_size : 0;
        String resolution = entity.getResolution();
        int __id13 = resolution != null ? __ID_resolution : 0;

        // Flag 0 marks a middle part that adds to the same pending object. Each value travels
        // beside its own id, so the grouping of four strings per call need not follow schema
        // order.
        collect400000(cursor, 0, 0,
                __id5, name, __id6, nameid, __id10, size, __id13, resolution);

        String src = entity.getSrc();
        int __id9 = src != null ? __ID_src : 0;
        String type = entity.getType();
        int __id11 = type != null ? __ID_type : 0;
        String percent = entity.getPercent();
        int __id14 = percent != null ? __ID_percent : 0;
        String originSize = entity.getOriginSize();
        int __id15 = originSize != null ? __ID_originSize : 0;

        collect400000(cursor, 0, 0,
                __id9, src, __id11, type, __id14, percent, __id15, originSize);

        String attr = entity.getAttr();
        int __id16 = attr != null ? __ID_attr : 0;
        String attr1 = entity.getAttr1();
        int __id17 = attr1 != null ? __ID_attr1 : 0;
        String attr2 = entity.getAttr2();
        int __id18 = attr2 != null ? __ID_attr2 : 0;
        String attr3 = entity.getAttr3();
        int __id19 = attr3 != null ? __ID_attr3 : 0;

        collect400000(cursor, 0, 0,
                __id16, attr, __id17, attr1, __id18, attr2, __id19, attr3);

        String attr4 = entity.getAttr4();
        int __id20 = attr4 != null ? __ID_attr4 : 0;
        String attr5 = entity.getAttr5();
        int __id21 = attr5 != null ? __ID_attr5 : 0;
        String attr6 = entity.getAttr6();
        // Only three strings remain for the closing call. Its fourth object slot and the unused
        // long, int, float and double slots get id 0. updateTime fills a long slot with its real
        // id because a primitive long is never null.
        int __id22 = attr6 != null ? __ID_attr6 : 0;

        // flag 2: completes the multi-part put
        long id = collect313311(cursor, entity.getId(), 2,
                __id20, attr4, __id21, attr5, __id22, attr6, 0, null,
                __ID_updateTime, entity.getUpdateTime(), 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        // The entity's current id was passed in as the key. Writing back the returned id means a
        // later put of this same object sends the stored id.
        entity.setId(id);
        return id;
    }

    /**
     * Exposed as Matter_.__CURSOR_FACTORY; wraps the native cursor handle for a given transaction.
     */
    static final class Factory implements CursorFactory<Matter> {
        @Override
        public Cursor<Matter> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new MatterCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
