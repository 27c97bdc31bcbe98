package com.vellenor;

/**
 * Type marker for a twelve-argument function; it declares no methods of its own.
 */
public interface Function122<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, P12, R> extends kotlin.Function<R> {
}
