/*
 * Adapts a plain Iterable to IterableSource; each iterator() call asks the wrapped iterable for a
 * new iterator.
 */
package com.vellenor;

import java.util.Iterator;

public final class IterableWrapper implements IterableSource {
    public final Iterable iterable;

    @Override
    public Iterator iterator() {
        return iterable.iterator();
    }

    public IterableWrapper(Iterable iterable) {
        this.iterable = iterable;
    }
}
