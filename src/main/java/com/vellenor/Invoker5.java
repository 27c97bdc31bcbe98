package com.vellenor;

import kotlin.Function;

/**
 * Adds no members of its own; the five parameter types are only type markers.
 */
public interface Invoker5<P1, P2, P3, P4, P5, R> extends Function<R> {}
