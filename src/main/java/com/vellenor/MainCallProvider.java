package com.vellenor;

/**
 * The main process's IPC entry: each call goes to CallDispatcher.
 */
public final class MainCallProvider extends CallProvider {
    public MainCallProvider() {
        super(new CallDispatcher());
    }
}
