package com.vellenor;

/**
 * Boxes the result a hook hands on.
 */
public final class ProxyResult {
    public final Object value;

    public ProxyResult(Object value) {
        this.value = value;
    }
}
