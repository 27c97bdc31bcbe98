package com.vellenor;

/**
 * A kind of SDK thread pool; its name prefixes the pool's threads when the builder names none.
 */
public abstract class AbstractHolder {
    public final String name;

    public AbstractHolder(String name) {
        this.name = name;
    }
}
