package com.vellenor;

/**
 * Two-argument function type.
 */
public interface BinaryFunction<P1, P2, R> extends kotlin.Function<R> {
    R apply(P1 param1, P2 param2);
}
