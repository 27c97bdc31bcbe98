package com.vellenor;

import java.util.AbstractList;

/**
 * Base of the repeated-field lists: writable until markImmutable, then every mutator fails.
 */
public abstract class MutableListBase<E> extends AbstractList<E> implements ProtobufLists.ProtobufList<E> {
    public boolean isMutable = true;

    public void ensureMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }

    public void markImmutable() {
        isMutable = false;
    }
}
