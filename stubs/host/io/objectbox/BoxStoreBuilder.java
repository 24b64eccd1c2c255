// Host stand-in for io.objectbox.BoxStoreBuilder (objectbox-java 2.9.1), whose native library can't
// load on the JVM test host. Test source root only; the app's build keeps the real library. The store
// it builds keeps the data in memory. Only the members MyObjectBox and ObjectBox.init call are here.
package io.objectbox;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {

    final byte[] model;
    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();
    Object context;

    public BoxStoreBuilder(byte[] model) {
        if (model == null) {
            throw new IllegalArgumentException("Model may not be null");
        }
        this.model = model;
    }

    public BoxStoreBuilder androidContext(Object context) {
        if (context == null) {
            throw new NullPointerException("Context may not be null");
        }
        this.context = ((Context) context).getApplicationContext();
        return this;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
    }

    public BoxStore build() {
        return new BoxStore(this);
    }
}
