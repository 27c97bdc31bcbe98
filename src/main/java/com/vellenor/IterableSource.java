/*
 * A minimal generic source of iterators that declares only iterator().
 */
package com.vellenor;

import java.util.Iterator;

public interface IterableSource<T> {
    Iterator<T> iterator();
}
