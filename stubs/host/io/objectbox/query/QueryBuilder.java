// Host stand-in for io.objectbox.query.QueryBuilder (objectbox-java 2.9.1), whose native library
// can't load on the JVM test host. Test source root only; the app's build keeps the real library.
// The data are kept in memory (see io.objectbox.BoxStore); conditions test the stored values and are
// all combined with AND. Only the conditions the app uses are here.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class QueryBuilder<T> implements Closeable {

    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    private final Box<T> box;
    private final List<Predicate<Map<Integer, Object>>> conditions = new ArrayList<>();

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public Query<T> build() {
        List<Predicate<Map<Integer, Object>>> all = new ArrayList<>(conditions);
        return new Query<>(box, row -> {
            for (Predicate<Map<Integer, Object>> condition : all) {
                if (!condition.test(row)) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Ignores case, as equal(Property, String) does in 2.9.1. */
    public QueryBuilder<T> equal(Property<T> property, String value) {
        return equal(property, value, StringOrder.CASE_INSENSITIVE);
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        int id = property.id;
        conditions.add(row -> {
            Object stored = row.get(id);
            if (!(stored instanceof String)) {
                return false;
            }
            return order == StringOrder.CASE_SENSITIVE
                    ? stored.equals(value) : ((String) stored).equalsIgnoreCase(value);
        });
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        int id = property.id;
        conditions.add(row -> {
            Object stored = row.get(id);
            return stored instanceof Number && ((Number) stored).longValue() == value;
        });
        return this;
    }

    public void close() {
    }
}
