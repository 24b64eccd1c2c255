/*
 * Describes the Matter entity to ObjectBox for queries and storage: its names, entity id 1,
 * twenty-one properties, the id getter and the factory that creates MatterCursor. MatterCursor
 * reads its property ids from here, and MyObjectBox registers __INSTANCE with the store builder,
 * so these ids must match the model built there. Static fields initialise in source order, which
 * is why __INSTANCE comes before every Property that names it as owner.
 */
package com.jalriza.baselibrary.bean.materiallist.materialitem;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Matter". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Matter_ implements EntityInfo<Matter> {

    public static final String __DB_NAME = "Matter";

    /**
     * Matches the id 1 given to the Matter entity in MyObjectBox's model.
     */
    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "Matter";

    public static final Class<Matter> __ENTITY_CLASS = Matter.class;

    /**
     * Returned by getCursorFactory; the store calls it to open a MatterCursor for each
     * transaction.
     */
    public static final CursorFactory<Matter> __CURSOR_FACTORY = new MatterCursor.Factory();

    static final MatterIdGetter __ID_GETTER = new MatterIdGetter();

    /**
     * Must stay above the property fields, which read __INSTANCE during class initialisation and
     * would receive null if it came later.
     */
    public static final Matter_ __INSTANCE = new Matter_();

    /**
     * The first number is the position in __ALL_PROPERTIES and the second is the property id; true
     * marks the id property.
     */
    public static final Property<Matter> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<Matter> base64Str =
            new Property<>(__INSTANCE, 1, 2, String.class, "base64Str");

    public static final Property<Matter> formatter =
            new Property<>(__INSTANCE, 2, 3, String.class, "formatter");

    public static final Property<Matter> isPlayFile =
            new Property<>(__INSTANCE, 3, 4, String.class, "isPlayFile");

    public static final Property<Matter> isPlaying =
            new Property<>(__INSTANCE, 4, 5, String.class, "isPlaying");

    public static final Property<Matter> name =
            new Property<>(__INSTANCE, 5, 6, String.class, "name");

    public static final Property<Matter> nameid =
            new Property<>(__INSTANCE, 6, 7, String.class, "nameid");

    public static final Property<Matter> size =
            new Property<>(__INSTANCE, 7, 8, String.class, "size");

    /**
     * Position and id diverge from here. resolution is at position 8 with id 12. src at 9, type at
     * 10 and updateTime at 11 keep ids 9, 10 and 11. Each property after that has an id one above
     * its position; for example, percent is at 12 with id 13.
     */
    public static final Property<Matter> resolution =
            new Property<>(__INSTANCE, 8, 12, String.class, "resolution");

    public static final Property<Matter> src =
            new Property<>(__INSTANCE, 9, 9, String.class, "src");

    public static final Property<Matter> type =
            new Property<>(__INSTANCE, 10, 10, String.class, "type");

    /**
     * Apart from id, this is the only property that is not a String. It is a primitive long, so
     * MatterCursor.put writes it on every call.
     */
    public static final Property<Matter> updateTime =
            new Property<>(__INSTANCE, 11, 11, long.class, "updateTime");

    public static final Property<Matter> percent =
            new Property<>(__INSTANCE, 12, 13, String.class, "percent");

    public static final Property<Matter> originSize =
            new Property<>(__INSTANCE, 13, 14, String.class, "originSize");

    public static final Property<Matter> attr =
            new Property<>(__INSTANCE, 14, 15, String.class, "attr");

    public static final Property<Matter> attr1 =
            new Property<>(__INSTANCE, 15, 16, String.class, "attr1");

    public static final Property<Matter> attr2 =
            new Property<>(__INSTANCE, 16, 17, String.class, "attr2");

    public static final Property<Matter> attr3 =
            new Property<>(__INSTANCE, 17, 18, String.class, "attr3");

    public static final Property<Matter> attr4 =
            new Property<>(__INSTANCE, 18, 19, String.class, "attr4");

    public static final Property<Matter> attr5 =
            new Property<>(__INSTANCE, 19, 20, String.class, "attr5");

    public static final Property<Matter> attr6 =
            new Property<>(__INSTANCE, 20, 21, String.class, "attr6");

    /**
     * Listed in position order, 0 to 20. getAllProperties returns this same array rather than a
     * copy.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Matter>[] __ALL_PROPERTIES = new Property[]{
            id,
            base64Str,
            formatter,
            isPlayFile,
            isPlaying,
            name,
            nameid,
            size,
            resolution,
            src,
            type,
            updateTime,
            percent,
            originSize,
            attr,
            attr1,
            attr2,
            attr3,
            attr4,
            attr5,
            attr6
    };

    public static final Property<Matter> __ID_PROPERTY = id;

    @Override
    public Class<Matter> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<Matter>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Matter> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Matter> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Matter> getCursorFactory() {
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
     * MatterCursor.getId uses this to read the id field straight from the entity.
     */
    static final class MatterIdGetter implements IdGetter<Matter> {
        @Override
        public long getId(Matter entity) {
            return entity.getId();
        }
    }
}
