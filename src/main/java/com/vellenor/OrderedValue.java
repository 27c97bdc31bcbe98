/*
 * Declares no methods; it only constrains T to be comparable with itself or a supertype.
 */
package com.vellenor;

public interface OrderedValue<T extends Comparable<? super T>> {
}
