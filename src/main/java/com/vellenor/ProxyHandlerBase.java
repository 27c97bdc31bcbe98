/*
 * Base for Kotlin Function handler objects whose toString output is produced by LambdaRenderer.
 * The arity passed to the constructor is accepted but not stored.
 */
package com.vellenor;

import kotlin.Function;

import java.io.Serializable;

public abstract class ProxyHandlerBase<R> implements Function<R>, Serializable {
    public ProxyHandlerBase(int arity) {
    }

    @Override
    public String toString() {
        return LambdaRenderer.INSTANCE.render(this);
    }
}
