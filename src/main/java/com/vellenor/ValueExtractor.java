package com.vellenor;

import kotlin.jvm.internal.Ref;

/**
 * Arity-1 function returning the element of its Ref.ObjectRef argument.
 */
public final class ValueExtractor extends ProxyHandlerBase implements kotlin.jvm.functions.Function1 {
    public static final ValueExtractor INSTANCE = new ValueExtractor();

    @Override
    public Object invoke(Object ref) {
        return ((Ref.ObjectRef) ref).element;
    }

    public ValueExtractor() {
        super(1);
    }
}
