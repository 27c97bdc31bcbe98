package com.vellenor;

/**
 * The server process's service channel entry (IServerService): each call goes to HookCallback.
 */
public final class ServerCallService extends CallService {
    public static final String DESCRIPTOR = "com.vellenor.dummy.IServerService";

    public ServerCallService() {
        super(DESCRIPTOR, new HookCallback());
    }
}
