package com.vellenor;

/**
 * Base of the native IO sandboxes: each starts its redirector, then its own hooks.
 */
public abstract class Sandbox {
    public final IORedirector ioRedirector;

    public Sandbox(IORedirector redirector) {
        this.ioRedirector = redirector;
    }

    public void prepare() {
        this.ioRedirector.start();
    }

    public abstract boolean start();

    public abstract int getType();
}
