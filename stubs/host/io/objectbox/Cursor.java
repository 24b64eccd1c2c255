// Host stand-in for io.objectbox.Cursor (objectbox-java 2.9.1), whose native library can't load on
// the JVM test host. Test source root only; the app's build keeps the real library. It keeps the data
// in memory, in its transaction's tables. The generated cursors' put(), which hands the values to
// collect313311/collect400000 by property id, runs unchanged: the values are gathered into a row that
// is stored on the call with PUT_FLAG_COMPLETE. Objects are read back as the native library builds
// them: through the constructor that takes every property in order, else the no-argument
// constructor and the fields named like the properties.
package io.objectbox;

import io.objectbox.exception.UniqueViolationException;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

public abstract class Cursor<T> implements Closeable {

    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 1 << 1;

    private static final AtomicLong HANDLES = new AtomicLong();
    /**
     * Stands where the real library keeps a native cursor pointer: collect313311 and collect400000
     * get only this number, so each cursor is entered here when it is built and found again by its
     * handle, and close() takes it out again; the handles come from HANDLES, counting up from 1
     * across all stores.
     */
    private static final Map<Long, Cursor<?>> OPEN = new ConcurrentHashMap<>();

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;
    protected final boolean readOnly;
    protected boolean closed;
    private Map<Integer, Object> pending;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
        this.readOnly = tx.isReadOnly();
        OPEN.put(cursor, this);
    }

    static long newHandle() {
        return HANDLES.incrementAndGet();
    }

    protected abstract long getId(T entity);

    public abstract long put(T entity);

    public EntityInfo<T> getEntityInfo() {
        return entityInfo;
    }

    public Transaction getTx() {
        return tx;
    }

    public T get(long key) {
        Map<Integer, Object> row = table(false).get(key);
        return row != null ? toEntity(row) : null;
    }

    public List<T> getAll() {
        return find(row -> true);
    }

    public boolean deleteEntity(long key) {
        return table(true).remove(key) != null;
    }

    public void deleteAll() {
        table(true).clear();
    }

    /** maxCount 0 counts all. */
    public long count(long maxCount) {
        long n = table(false).size();
        return maxCount > 0 ? Math.min(n, maxCount) : n;
    }

    public synchronized void close() {
        if (!closed) {
            closed = true;
            OPEN.remove(cursor);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    /** The objects whose rows match, by ascending id. */
    List<T> find(Predicate<Map<Integer, Object>> filter) {
        List<T> result = new ArrayList<>();
        for (Map<Integer, Object> row : table(false).values()) {
            if (filter.test(row)) {
                result.add(toEntity(row));
            }
        }
        return result;
    }

    /** The ids whose rows match, by ascending id. */
    List<Long> findIds(Predicate<Map<Integer, Object>> filter) {
        List<Long> result = new ArrayList<>();
        for (Map.Entry<Long, Map<Integer, Object>> entry : table(false).entrySet()) {
            if (filter.test(entry.getValue())) {
                result.add(entry.getKey());
            }
        }
        return result;
    }

    protected static long collect313311(long cursor, long keyIfComplete, int flags,
            int idStr1, String valueStr1, int idStr2, String valueStr2,
            int idStr3, String valueStr3, int idBA1, byte[] valueBA1,
            int idLong1, long valueLong1, int idLong2, long valueLong2, int idLong3, long valueLong3,
            int idInt1, int valueInt1, int idInt2, int valueInt2, int idInt3, int valueInt3,
            int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        return OPEN.get(cursor).collect(keyIfComplete, flags,
                idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3,
                idBA1, valueBA1 != null ? valueBA1.clone() : null,
                idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3,
                idInt1, valueInt1, idInt2, valueInt2, idInt3, valueInt3,
                idFloat1, valueFloat1, idDouble1, valueDouble1);
    }

    protected static long collect400000(long cursor, long keyIfComplete, int flags,
            int idStr1, String valueStr1, int idStr2, String valueStr2,
            int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return OPEN.get(cursor).collect(keyIfComplete, flags,
                idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idStr4, valueStr4);
    }

    /** Takes property id / value pairs; an id of 0 marks an unused slot. */
    private long collect(long keyIfComplete, int flags, Object... idsAndValues) {
        if ((flags & PUT_FLAG_FIRST) != 0) {
            pending = new HashMap<>();
        }
        for (int i = 0; i < idsAndValues.length; i += 2) {
            int propertyId = (Integer) idsAndValues[i];
            if (propertyId != 0) {
                pending.put(propertyId, idsAndValues[i + 1]);
            }
        }
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        Map<Integer, Object> row = pending;
        pending = null;
        return putRow(keyIfComplete, row);
    }

    private long putRow(long key, Map<Integer, Object> row) {
        int entityId = entityInfo.getEntityId();
        Map<Long, Map<Integer, Object>> table = table(true);
        long id = key;
        if (id == 0) {
            id = tx.nextId(entityId);
        } else if (id > tx.lastId(entityId)) {
            throw new IllegalArgumentException("ID is higher or equal to internal ID sequence: " + id
                    + " (vs. " + tx.lastId(entityId) + "). Use ID 0 (zero) to insert new entities.");
        }
        for (int propertyId : boxStoreForEntities.getUniquePropertyIds(entityId)) {
            Object value = row.get(propertyId);
            if (value == null) {
                continue;
            }
            for (Map.Entry<Long, Map<Integer, Object>> other : table.entrySet()) {
                if (other.getKey() != id && value.equals(other.getValue().get(propertyId))) {
                    throw new UniqueViolationException("Unique constraint for " + entityInfo.getEntityName()
                            + "." + propertyName(propertyId) + " would be violated by putting value: " + value);
                }
            }
        }
        row.put(entityInfo.getIdProperty().id, id);
        table.put(id, Collections.unmodifiableMap(row));
        return id;
    }

    private String propertyName(int propertyId) {
        for (Property<T> property : entityInfo.getAllProperties()) {
            if (property.id == propertyId) {
                return property.name;
            }
        }
        return String.valueOf(propertyId);
    }

    private Map<Long, Map<Integer, Object>> table(boolean forWrite) {
        if (closed) {
            throw new IllegalStateException("Cursor is closed");
        }
        return tx.table(entityInfo.getEntityId(), forWrite);
    }

    private T toEntity(Map<Integer, Object> row) {
        Property<T>[] properties = entityInfo.getAllProperties();
        Class<T> entityClass = entityInfo.getEntityClass();
        try {
            Constructor<T> all = allPropertiesConstructor(entityClass, properties);
            if (all != null) {
                Class<?>[] types = all.getParameterTypes();
                Object[] args = new Object[properties.length];
                for (int i = 0; i < properties.length; i++) {
                    args[i] = convert(row.get(properties[i].id), types[i]);
                }
                all.setAccessible(true);
                return all.newInstance(args);
            }
            Constructor<T> none = entityClass.getDeclaredConstructor();
            none.setAccessible(true);
            T entity = none.newInstance();
            for (Property<T> property : properties) {
                Field field = field(entityClass, property.name);
                field.setAccessible(true);
                field.set(entity, convert(row.get(property.id), field.getType()));
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + entityClass.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> Constructor<T> allPropertiesConstructor(Class<T> entityClass, Property<T>[] properties) {
        for (Constructor<?> constructor : entityClass.getDeclaredConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length != properties.length) {
                continue;
            }
            boolean matches = true;
            for (int i = 0; i < types.length && matches; i++) {
                matches = boxed(types[i]) == boxed(properties[i].type);
            }
            if (matches) {
                return (Constructor<T>) constructor;
            }
        }
        return null;
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(type.getName() + "." + name);
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == long.class) return Long.class;
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        if (type == float.class) return Float.class;
        return Double.class;
    }

    /** Stored numbers are Long, Integer, Float or Double as collected; a missing primitive is zero. */
    private static Object convert(Object value, Class<?> type) {
        Class<?> target = boxed(type);
        if (value == null) {
            value = type.isPrimitive() ? 0L : null;
            if (value == null) {
                return null;
            }
        }
        if (target.isInstance(value) || !(value instanceof Number)) {
            return value;
        }
        Number n = (Number) value;
        if (target == Long.class) return n.longValue();
        if (target == Integer.class) return n.intValue();
        if (target == Boolean.class) return n.longValue() != 0;
        if (target == Short.class) return n.shortValue();
        if (target == Byte.class) return n.byteValue();
        if (target == Character.class) return (char) n.intValue();
        if (target == Float.class) return n.floatValue();
        if (target == Double.class) return n.doubleValue();
        if (target == Date.class) return new Date(n.longValue());
        return value;
    }
}
