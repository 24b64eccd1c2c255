/*
 * Describes the MatterPath entity to ObjectBox: its names, entity id 2, its three properties (id,
 * nameId and path), the id getter and the factory that creates MatterPathCursor. Static fields
 * initialise from top to bottom, so __INSTANCE comes before the Property fields that take it as
 * their owner.
 */
package com.jalriza.baselibrary.bean.materiallist.materialitem;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "MatterPath". Can be used for QueryBuilder and for referencing DB names.
 */
public final class MatterPath_ implements EntityInfo<MatterPath> {

    public static final String __DB_NAME = "MatterPath";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "MatterPath";

    public static final Class<MatterPath> __ENTITY_CLASS = MatterPath.class;

    public static final CursorFactory<MatterPath> __CURSOR_FACTORY = new MatterPathCursor.Factory();

    static final MatterPathIdGetter __ID_GETTER = new MatterPathIdGetter();

    /**
     * Must stay above the properties; if it were declared below them, each Property would be built
     * with a null owner.
     */
    public static final MatterPath_ __INSTANCE = new MatterPath_();

    /**
     * The two numbers are the position and the property id. true marks the id property. Both ids
     * must agree with the MatterPath model in MyObjectBox.
     */
    public static final Property<MatterPath> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<MatterPath> nameId =
            new Property<>(__INSTANCE, 1, 2, String.class, "nameId");

    public static final Property<MatterPath> path =
            new Property<>(__INSTANCE, 2, 3, String.class, "path");

    /**
     * Listed in position order, 0 to 2.
     */
    @SuppressWarnings("unchecked")
    public static final Property<MatterPath>[] __ALL_PROPERTIES = new Property[]{
            id,
            nameId,
            path
    };

    public static final Property<MatterPath> __ID_PROPERTY = id;

    @Override
    public Class<MatterPath> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<MatterPath>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MatterPath> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MatterPath> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MatterPath> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Returns the entity's own id field, which MatterPathCursor.getId uses.
     */
    static final class MatterPathIdGetter implements IdGetter<MatterPath> {
        @Override
        public long getId(MatterPath entity) {
            return entity.getId();
        }
    }
}
