package com.vellenor;

/**
 * Arity-1 function returning the value field of its ValueHolder argument.
 */
public final class ValueExtractor extends ProxyHandlerBase implements FileFilter {
    public static final ValueExtractor INSTANCE = new ValueExtractor();

    @Override // com.vellenor.FileFilter
    public Object invoke(Object obj) {
        return ((ValueHolder) obj).value;
    }

    public ValueExtractor() {
        super(1);
    }
}
