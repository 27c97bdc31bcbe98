package com.vellenor;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class MappedSequence<T, R> implements IterableSource<R> {
    public final IterableSource<T> sequence;
    public final Function1<T, R> transform;

    public MappedSequence(IterableSource<? extends T> iterableSource, Function1<? super T, ? extends R> fileFilter) {
        this.sequence = (IterableSource<T>) iterableSource;
        this.transform = (Function1<T, R>) fileFilter;
    }

    @Override
    public Iterator<R> iterator() {
        return new MappedIterator(this);
    }
}
