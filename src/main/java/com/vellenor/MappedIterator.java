package com.vellenor;

import java.util.Iterator;

/**
 * Iterator of a MappedSequence: each element of the inner sequence goes through the transform.
 */
public final class MappedIterator<T, R> implements Iterator<R> {
    public final MappedSequence<T, R> sequence;
    public final Iterator<T> iterator;

    public MappedIterator(MappedSequence<T, R> sequence) {
        this.sequence = sequence;
        this.iterator = sequence.sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public R next() {
        return sequence.transform.invoke(iterator.next());
    }
}
