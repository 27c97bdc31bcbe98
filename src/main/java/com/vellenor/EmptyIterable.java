/*
 * An Iterable that yields no elements, backed by Kotlin's shared EmptyIterator singleton.
 */
package com.vellenor;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;

public final class EmptyIterable implements Iterable<Object> {

    @Override
    public Iterator<Object> iterator() {
        return EmptyIterator.INSTANCE;
    }
}
