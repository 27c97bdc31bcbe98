package com.vellenor;

import kotlin.jvm.internal.Ref;

/**
 * Arity-1 function returning the value field of its ValueHolder argument.
 */
public final class ValueExtractor extends ProxyHandlerBase implements kotlin.jvm.functions.Function1 {
    public static final ValueExtractor INSTANCE = new ValueExtractor();

    @Override
    public Object invoke(Object obj) {
        return ((Ref.ObjectRef) obj).element;
    }

    public ValueExtractor() {
        super(1);
    }
}
