package com.vellenor;

import java.util.AbstractSet;
import java.util.Iterator;

public final class ArrayBackedSet<T> extends AbstractSet<T> {
    public ArrayIterator<T> cachedIterator;
    public T[] elements;

    public ArrayBackedSet(T[] tArr) {
        this.elements = tArr;
    }

    @Override
    public Iterator<T> iterator() {
        ArrayIterator<T> arrayIterator = this.cachedIterator;
        if (arrayIterator == null) {
            arrayIterator = new ArrayIterator<>(this.elements);
            this.cachedIterator = arrayIterator;
        } else {
            arrayIterator.index = 0;
        }
        return arrayIterator;
    }

    @Override
    public final int size() {
        return this.elements.length;
    }
}
