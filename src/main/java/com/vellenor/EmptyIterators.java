package com.vellenor;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;

/**
 * Shared, stateless empty instances, so callers need not allocate their own.
 */
public abstract class EmptyIterators {


    // Constant for an empty iterator
    public static final Iterator<Object> emptyIterator = EmptyIterator.INSTANCE;


    // Constant for an empty sequence
    public static final Iterable<Object> emptyIterable = new EmptyIterable();

}
