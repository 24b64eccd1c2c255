// Host stand-in for io.objectbox.BoxStore (objectbox-java 2.9.1), whose native library can't load on
// the JVM test host. Test source root only; the app's build keeps the real library. It keeps the data
// in memory: per entity type a table of rows (property id -> value) by object id. A write
// transaction works on copies of the tables it touches and publishes them on commit; observers are
// told through the library's own ObjectClassPublisher, as in the real store.
package io.objectbox;

import io.objectbox.internal.ObjectBoxThreadPool;
import io.objectbox.model.Model;
import io.objectbox.model.ModelEntity;
import io.objectbox.model.ModelProperty;
import io.objectbox.model.PropertyFlags;
import io.objectbox.reactive.DataPublisher;
import io.objectbox.reactive.SubscriptionBuilder;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.locks.ReentrantLock;

public class BoxStore implements Closeable {

    private final Map<Class<?>, EntityInfo<?>> infoByClass = new LinkedHashMap<>();
    private final Map<Integer, Class<?>> classByEntityId = new HashMap<>();
    private final Map<Integer, Set<Integer>> uniquePropertyIds = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final ExecutorService threadPool;
    private final ObjectClassPublisher objectClassPublisher;
    private final ReentrantLock writeLock = new ReentrantLock();

    /** Committed tables by entity id; replaced, never changed, on commit. */
    private volatile Map<Integer, TreeMap<Long, Map<Integer, Object>>> committed = new HashMap<>();
    /** Last id given out, by entity id. */
    private final Map<Integer, Long> sequences = new HashMap<>();
    private volatile boolean closed;

    BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> info : builder.entityInfoList) {
            infoByClass.put(info.getEntityClass(), info);
            classByEntityId.put(info.getEntityId(), info.getEntityClass());
        }
        Model model = Model.getRootAsModel(ByteBuffer.wrap(builder.model));
        for (int i = 0; i < model.entitiesLength(); i++) {
            ModelEntity entity = model.entities(i);
            Set<Integer> unique = new HashSet<>();
            for (int j = 0; j < entity.propertiesLength(); j++) {
                ModelProperty property = entity.properties(j);
                if ((property.flags() & PropertyFlags.UNIQUE) != 0) {
                    unique.add((int) property.id().id());
                }
            }
            uniquePropertyIds.put((int) entity.id().id(), unique);
        }
        threadPool = new ObjectBoxThreadPool(this);
        objectClassPublisher = new ObjectClassPublisher(this);
    }

    /** Returns null: there is no ObjectBrowser on the test host, so none is started. */
    public String startObjectBrowser() {
        return null;
    }

    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        checkOpen();
        @SuppressWarnings("unchecked")
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            box = new Box<>(this, entityClass);
            boxes.put(entityClass, box);
        }
        return box;
    }

    /** One write transaction at a time, as in the real store; it holds the write lock until closed. */
    public Transaction beginTx() {
        checkOpen();
        writeLock.lock();
        return new Transaction(this, false, committed);
    }

    public Transaction beginReadTx() {
        checkOpen();
        return new Transaction(this, true, committed);
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
        threadPool.shutdown();
    }

    public SubscriptionBuilder<Class> subscribe() {
        return new SubscriptionBuilder<>(objectClassPublisher, null, threadPool);
    }

    @SuppressWarnings("unchecked")
    public <T> SubscriptionBuilder<Class<T>> subscribe(Class<T> forClass) {
        return new SubscriptionBuilder<>((DataPublisher) objectClassPublisher, forClass, threadPool);
    }

    public Future<?> internalScheduleThread(Runnable runnable) {
        return threadPool.submit(runnable);
    }

    public ExecutorService internalThreadPool() {
        return threadPool;
    }

    /** Called by ObjectBoxThreadPool after each task; there are no per-thread resources here. */
    public void closeThreadResources() {
    }

    public Collection<Class<?>> getAllEntityClasses() {
        return new ArrayList<>(infoByClass.keySet());
    }

    int[] getAllEntityTypeIds() {
        int[] ids = new int[classByEntityId.size()];
        int i = 0;
        for (Integer id : classByEntityId.keySet()) {
            ids[i++] = id;
        }
        return ids;
    }

    public int getEntityTypeIdOrThrow(Class<?> entityClass) {
        return getEntityInfo(entityClass).getEntityId();
    }

    Class<?> getEntityClassOrThrow(int entityTypeId) {
        Class<?> entityClass = classByEntityId.get(entityTypeId);
        if (entityClass == null) {
            throw new IllegalArgumentException("No entity registered for type ID " + entityTypeId);
        }
        return entityClass;
    }

    @SuppressWarnings("unchecked")
    <T> EntityInfo<T> getEntityInfo(Class<T> entityClass) {
        EntityInfo<T> info = (EntityInfo<T>) infoByClass.get(entityClass);
        if (info == null) {
            throw new IllegalArgumentException(entityClass + " is not a known entity");
        }
        return info;
    }

    Set<Integer> getUniquePropertyIds(int entityId) {
        Set<Integer> ids = uniquePropertyIds.get(entityId);
        return ids != null ? ids : new HashSet<>();
    }

    /** Callers hold the write lock. */
    long getSequence(int entityId) {
        Long last = sequences.get(entityId);
        return last != null ? last : 0;
    }

    /** Publishes the tables the transaction wrote and tells the observers of their entity types. */
    void commit(Transaction tx) {
        Map<Integer, TreeMap<Long, Map<Integer, Object>>> next = new HashMap<>(committed);
        next.putAll(tx.written);
        committed = next;
        sequences.putAll(tx.sequences);
        int[] changed = new int[tx.written.size()];
        int i = 0;
        for (Integer entityId : tx.written.keySet()) {
            changed[i++] = entityId;
        }
        tx.committed(next);
        if (changed.length > 0) {
            objectClassPublisher.publish(changed);
        }
    }

    void txClosed(Transaction tx) {
        if (!tx.isReadOnly()) {
            writeLock.unlock();
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("Store is closed");
        }
    }
}
