package com.vellenor;

import java.util.Map;

/**
 * Exposes an ObjectList through the list-or-map base type; the map operations always throw.
 */
public class ListAdapter extends AbstractListBase {

    public final ObjectList list;

    /**
     * The second index is ignored, and the index is not checked against size, so stale slots past
     * size can be read.
     */
    @Override
    public Object get(int index, int secondIndex) {
        return this.list.elements[index];
    }

    @Override
    public int positionOf(Object element) {
        return this.list.indexOf(element);
    }

    @Override
    public int size() {
        return this.list.size;
    }

    public ListAdapter(ObjectList objectList) {
        this.list = objectList;
    }

    @Override
    public int indexOf(Object element) {
        return this.list.indexOf(element);
    }

    @Override
    public Map asMap() {
        throw new UnsupportedOperationException("not a map");
    }

    /**
     * Only the key is stored; the value argument is dropped.
     */
    @Override
    public void add(Object key, Object value) {
        this.list.add(key);
    }

    /**
     * Replacing by index is not supported, just like the map view.
     */
    @Override
    public Object set(int index, Object element) {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public void remove(int index) {
        this.list.remove(index);
    }

    @Override
    public void clear() {
        this.list.clear();
    }

}
