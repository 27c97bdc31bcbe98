package com.vellenor;

import java.util.Map;

/**
 * Base of a container seen either as a list of entries or as a map; subclasses give the storage.
 */
public abstract class AbstractListBase {
    public abstract Object get(int index, int secondIndex);

    public abstract int positionOf(Object element);

    public abstract int size();

    public abstract int indexOf(Object element);

    public abstract Map asMap();

    public abstract void add(Object key, Object value);

    public abstract Object set(int index, Object element);

    public abstract void remove(int index);

    public abstract void clear();
}
