/*
 * ListIterator over an UnmodifiableStringList that forwards every navigation call to an iterator
 * of the wrapped list's backing list and rejects every mutation with
 * UnsupportedOperationException.
 */
package com.vellenor;

import java.util.ListIterator;

/**
 * Read-only list iterator over the wrapped string list.
 */
public class StringListIteratorAdapter implements ListIterator<String> {

    /**
     * Initial cursor position; nextIndex and previousIndex report the delegate's current position,
     * not this value.
     */
    public final int startIndex;
    /**
     * Underlying iterator.
     */
    public ListIterator<String> delegate;
    /**
     * Wrapped list.
     */
    public final UnmodifiableStringList outer;

    public StringListIteratorAdapter(UnmodifiableStringList outer, int startIndex) {
        this.outer = outer;
        this.startIndex = startIndex;
        // Placing the delegate at startIndex means the first next() returns element startIndex; an
        // index outside 0..size makes listIterator throw IndexOutOfBoundsException.
        delegate = outer.list.listIterator(startIndex);
    }

    @Override
    public void add(String element) {
        // Mutations are refused here rather than forwarded, so the backing list cannot be changed
        // through this iterator.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public boolean hasPrevious() {
        return delegate.hasPrevious();
    }

    @Override
    public String next() {
        return delegate.next();
    }

    @Override
    public int nextIndex() {
        return delegate.nextIndex();
    }

    @Override
    public String previous() {
        return delegate.previous();
    }

    @Override
    public int previousIndex() {
        return delegate.previousIndex();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(String element) {
        throw new UnsupportedOperationException();
    }
}
