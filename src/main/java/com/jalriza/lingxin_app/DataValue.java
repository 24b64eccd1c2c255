/*
 * Holds a process-wide key-to-object cache in one lazily created instance that all callers share.
 * putData returns the same instance so calls can be chained.
 */
package com.jalriza.lingxin_app;

import java.util.HashMap;

/**
 * 类描述：全局数据缓存单例
 */
public class DataValue {

    private final HashMap<String, Object> data = new HashMap<>(2);

    private DataValue() {
    }

    public static DataValue getInstance() {

        return SingletonHolder.INSTANCE;

    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * makes exactly one instance.
     */
    private static class SingletonHolder {
        private static final DataValue INSTANCE = new DataValue();
    }

    /**
     * A duplicate key replaces the earlier value, and a null key is accepted by HashMap.
     */
    public DataValue putData(String key, Object value) {
        data.put(key, value);
        return this;
    }

    public Object getData(String key) {
        return data.get(key);
    }

    public void clear() {
        data.clear();
    }


}
