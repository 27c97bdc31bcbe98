package com.vellenor;

/**
 * The arguments of a proxied call, handed to ObjectMethodHandler.
 */
public final class Transformer {
    public final Object[] args;

    public Transformer(Object[] args) {
        this.args = args;
    }
}
