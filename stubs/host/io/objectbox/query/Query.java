// Host stand-in for io.objectbox.query.Query (objectbox-java 2.9.1), whose native library can't load
// on the JVM test host. Test source root only; the app's build keeps the real library. The data are
// kept in memory (see io.objectbox.BoxStore); each find runs against the committed data of the
// moment. subscribe() goes through the library's own QueryPublisher, so ObjectBoxLiveData and other
// observers get the new results after each commit that touches the entity type, on the store's
// thread pool, as with the real library.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.exception.NonUniqueResultException;
import io.objectbox.reactive.SubscriptionBuilder;

import java.io.Closeable;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Query<T> implements Closeable {

    final Box<T> box;
    private final Predicate<Map<Integer, Object>> filter;
    private final QueryPublisher<T> publisher;

    Query(Box<T> box, Predicate<Map<Integer, Object>> filter) {
        this.box = box;
        this.filter = filter;
        this.publisher = new QueryPublisher<>(this, box);
    }

    /** Matches by ascending id. */
    public List<T> find() {
        return box.internalFind(filter);
    }

    /** The match with the lowest id, or null. */
    public T findFirst() {
        List<T> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    public T findUnique() {
        List<T> found = find();
        if (found.size() > 1) {
            throw new NonUniqueResultException("Query does not have a unique result (more than one result): "
                    + found.size());
        }
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return find().size();
    }

    /** Removes the matches; returns how many. */
    public long remove() {
        return box.internalRemove(filter);
    }

    public SubscriptionBuilder<List<T>> subscribe() {
        return new SubscriptionBuilder<>(publisher, null, box.getStore().internalThreadPool());
    }

    public void publish() {
        publisher.publish();
    }

    public void close() {
    }
}
