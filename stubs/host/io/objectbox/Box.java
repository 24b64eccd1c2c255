// Host stand-in for io.objectbox.Box (objectbox-java 2.9.1), whose native library can't load on the
// JVM test host. Test source root only; the app's build keeps the real library. It keeps the data in
// memory (see BoxStore); each call runs in its own transaction, as the real Box does outside of
// runInTx, and puts go through the generated cursor's put(). Relations (ToOne/ToMany) are not
// handled: the app's entities have none.
package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

public class Box<T> {

    private final BoxStore store;
    private final Class<T> entityClass;
    private final EntityInfo<T> entityInfo;

    Box(BoxStore store, Class<T> entityClass) {
        this.store = store;
        this.entityClass = entityClass;
        this.entityInfo = store.getEntityInfo(entityClass);
    }

    public long getId(T entity) {
        return entityInfo.getIdGetter().getId(entity);
    }

    public T get(long id) {
        return read(cursor -> cursor.get(id));
    }

    public List<T> getAll() {
        return read(Cursor::getAll);
    }

    public long count() {
        return read(cursor -> cursor.count(0));
    }

    public boolean isEmpty() {
        return count() == 0;
    }

    /** Inserts (id 0: a new id is given and set on the object) or replaces the object with its id. */
    public long put(T entity) {
        return write(cursor -> cursor.put(entity));
    }

    public void put(Collection<T> entities) {
        write(cursor -> {
            for (T entity : entities) {
                cursor.put(entity);
            }
            return null;
        });
    }

    public boolean remove(long id) {
        return write(cursor -> cursor.deleteEntity(id));
    }

    public void remove(long... ids) {
        write(cursor -> {
            for (long id : ids) {
                cursor.deleteEntity(id);
            }
            return null;
        });
    }

    public boolean remove(T entity) {
        return remove(getId(entity));
    }

    public void removeAll() {
        write(cursor -> {
            cursor.deleteAll();
            return null;
        });
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    public BoxStore getStore() {
        return store;
    }

    public Class<T> getEntityClass() {
        return entityClass;
    }

    public synchronized EntityInfo<T> getEntityInfo() {
        return entityInfo;
    }

    /** For Query: the objects whose stored values (property id to value) match, by ascending id. */
    public List<T> internalFind(Predicate<Map<Integer, Object>> filter) {
        return read(cursor -> cursor.find(filter));
    }

    /** For Query: removes the objects whose stored values match, in one transaction. */
    public long internalRemove(Predicate<Map<Integer, Object>> filter) {
        return write(cursor -> {
            List<Long> ids = cursor.findIds(filter);
            for (long id : ids) {
                cursor.deleteEntity(id);
            }
            return (long) ids.size();
        });
    }

    private <R> R read(Function<Cursor<T>, R> work) {
        Transaction tx = store.beginReadTx();
        try (Cursor<T> cursor = tx.createCursor(entityClass)) {
            return work.apply(cursor);
        } finally {
            tx.close();
        }
    }

    private <R> R write(Function<Cursor<T>, R> work) {
        Transaction tx = store.beginTx();
        try (Cursor<T> cursor = tx.createCursor(entityClass)) {
            R result = work.apply(cursor);
            tx.commit();
            return result;
        } finally {
            tx.close();
        }
    }
}
