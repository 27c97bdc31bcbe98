/*
 * Exposes an array as a Set view: iteration walks the array through ArrayIterator, and size is the
 * raw array length, duplicates included.
 */
package com.vellenor;

import java.util.AbstractSet;
import java.util.Iterator;

public final class ArrayBackedSet<T> extends AbstractSet<T> {
    public T[] elements;

    public ArrayBackedSet(T[] elements) {
        this.elements = elements;
    }

    @Override
    public Iterator<T> iterator() {
        return new ArrayIterator<>(this.elements);
    }

    @Override
    public final int size() {
        return this.elements.length;
    }
}
