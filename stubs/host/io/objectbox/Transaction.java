// Host stand-in for io.objectbox.Transaction (objectbox-java 2.9.1), whose native library can't load
// on the JVM test host. Test source root only; the app's build keeps the real library. It keeps the
// data in memory: a read transaction sees the tables committed when it began; a write transaction
// copies a table the first time it changes it, and BoxStore publishes the copies on commit.
package io.objectbox;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class Transaction implements Closeable {

    private final BoxStore store;
    private final boolean readOnly;
    private Map<Integer, TreeMap<Long, Map<Integer, Object>>> snapshot;
    final Map<Integer, TreeMap<Long, Map<Integer, Object>>> written = new HashMap<>();
    final Map<Integer, Long> sequences = new HashMap<>();
    private volatile boolean closed;

    Transaction(BoxStore store, boolean readOnly, Map<Integer, TreeMap<Long, Map<Integer, Object>>> snapshot) {
        this.store = store;
        this.readOnly = readOnly;
        this.snapshot = snapshot;
    }

    public <T> Cursor<T> createCursor(Class<T> entityClass) {
        checkOpen();
        EntityInfo<T> info = store.getEntityInfo(entityClass);
        return info.getCursorFactory().createCursor(this, Cursor.newHandle(), store);
    }

    public void commit() {
        checkOpen();
        if (readOnly) {
            throw new IllegalStateException("Read transactions may not be committed");
        }
        store.commit(this);
    }

    public void commitAndClose() {
        commit();
        close();
    }

    public void abort() {
        checkOpen();
        written.clear();
        sequences.clear();
    }

    public synchronized void close() {
        if (!closed) {
            closed = true;
            store.txClosed(this);
        }
    }

    public BoxStore getStore() {
        return store;
    }

    public boolean isActive() {
        return !closed;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /** The rows of one entity type by id; for writing, this transaction's own copy. */
    TreeMap<Long, Map<Integer, Object>> table(int entityId, boolean forWrite) {
        checkOpen();
        TreeMap<Long, Map<Integer, Object>> table = written.get(entityId);
        if (table != null) {
            return table;
        }
        TreeMap<Long, Map<Integer, Object>> base = snapshot.get(entityId);
        if (!forWrite) {
            return base != null ? base : new TreeMap<>();
        }
        if (readOnly) {
            throw new IllegalStateException("Cannot write in a read transaction");
        }
        table = base != null ? new TreeMap<>(base) : new TreeMap<>();
        written.put(entityId, table);
        return table;
    }

    long lastId(int entityId) {
        Long last = sequences.get(entityId);
        return last != null ? last : store.getSequence(entityId);
    }

    long nextId(int entityId) {
        long id = lastId(entityId) + 1;
        sequences.put(entityId, id);
        return id;
    }

    /** After a commit the transaction goes on from the committed state. */
    void committed(Map<Integer, TreeMap<Long, Map<Integer, Object>>> newSnapshot) {
        snapshot = newSnapshot;
        written.clear();
        sequences.clear();
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("Transaction is closed");
        }
    }
}
