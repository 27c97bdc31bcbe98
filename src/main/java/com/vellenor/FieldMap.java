package com.vellenor;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Storage of a map field; EMPTY is the shared frozen empty map.
 */
public final class FieldMap<K, V> extends LinkedHashMap<K, V> {
    public static final FieldMap EMPTY = new FieldMap();

    static {
        EMPTY.mutable = false;
    }

    public boolean mutable = true;

    public FieldMap() {
    }

    public FieldMap(Map<K, V> map) {
        super(map);
    }

    public FieldMap<K, V> mutableCopy() {
        return isEmpty() ? new FieldMap<>() : new FieldMap<>(this);
    }

    public void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
