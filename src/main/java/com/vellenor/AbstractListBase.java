package com.vellenor;

import java.util.Map;

/**
 * Base of a container seen either as a list of entries or as a map; subclasses give the storage.
 */
public abstract class AbstractListBase {
    public abstract Object get(int index, int secondIndex);

    public abstract int positionOf(Object obj);

    public abstract int size();

    public abstract int indexOf(Object obj);

    public abstract Map asMap();

    public abstract void add(Object obj, Object value);

    public abstract Object set(int index, Object obj);

    public abstract void remove(int index);

    public abstract void clear();
}
