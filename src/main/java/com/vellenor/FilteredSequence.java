package com.vellenor;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

/**
 * Lazily keeps the elements whose predicate result equals sendWhen.
 */
public final class FilteredSequence<T> implements IterableSource<T> {
    public final IterableSource<T> sequence;
    public final boolean sendWhen;
    public final Function1<? super T, Boolean> predicate;

    public FilteredSequence(IterableSource<T> sequence, boolean sendWhen, Function1<? super T, Boolean> predicate) {
        this.sequence = sequence;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator<T> iterator() {
        final Iterator<T> inner = sequence.iterator();
        return new Iterator<T>() {
            // -1: not computed yet, 0: no more elements, 1: next holds an element.
            int state = -1;
            T next;

            void calcNext() {
                while (inner.hasNext()) {
                    T item = inner.next();
                    if (predicate.invoke(item) == sendWhen) {
                        next = item;
                        state = 1;
                        return;
                    }
                }
                state = 0;
            }

            @Override
            public boolean hasNext() {
                if (state == -1) {
                    calcNext();
                }
                return state == 1;
            }

            @Override
            public T next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                T result = next;
                next = null;
                state = -1;
                return result;
            }
        };
    }
}
