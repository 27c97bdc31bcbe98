package com.vellenor;

import java.util.Iterator;

public final class MappedSequence<T, R> implements IterableSource<R> {
    public final IterableSource<T> sequence;
    public final FileFilter<T, R> transform;

    public MappedSequence(IterableSource<? extends T> iterableSource, FileFilter<? super T, ? extends R> fileFilter) {
        this.sequence = (IterableSource<T>) iterableSource;
        this.transform = (FileFilter<T, R>) fileFilter;
    }

    @Override
    public Iterator<R> iterator() {
        return new MappedIterator(this);
    }
}
