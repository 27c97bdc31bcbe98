package com.vellenor;

/**
 * Supplies a value of type T on demand.
 */
public interface ValueProvider<T> {
    T getValue();
}
