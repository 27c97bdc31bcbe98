package com.vellenor;

import kotlin.Function;

/**
 * The four-argument hook: (proxy, method, args, the original call or the last result).
 */
public interface HookHandler<P1, P2, P3, P4, R> extends Function<R> {
    R invoke(P1 proxy, P2 method, P3 args, P4 originalOrResult);
}
