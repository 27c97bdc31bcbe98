package com.vellenor;

/**
 * The kind of thread pool that carries the SDK's broadcasts.
 */
public final class Transport extends AbstractHolder {
    public static final Transport DEFAULT = new Transport("PTBroadcast");

    public Transport(String name) {
        super(name);
    }
}
