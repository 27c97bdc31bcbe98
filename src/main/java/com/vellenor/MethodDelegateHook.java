package com.vellenor;

import java.lang.reflect.Method;

/**
 * getInstalledApplications(AsUser) in the game: the game's own application (and the host's where
 * the caller expects a ParceledListSlice), never the device's list.
 */
public final class MethodDelegateHook extends ProxyHandlerBase implements HookHandler {
    public final MethodHost methodHost;

    public MethodDelegateHook(MethodHost methodHost) {
        super(4);
        this.methodHost = methodHost;
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object original) {
        return MethodHost.accessApplicationInfoResult(methodHost, (Method) method);
    }
}
