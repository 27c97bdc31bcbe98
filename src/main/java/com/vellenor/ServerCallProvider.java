package com.vellenor;

/**
 * The server process's IPC entry: each call goes to HookCallback.
 */
public final class ServerCallProvider extends CallProvider {
    public ServerCallProvider() {
        super(new HookCallback());
    }
}
