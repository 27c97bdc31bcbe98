package com.vellenor;

public final class MediaSessionProxy extends DynamicProxyStub {
    public MediaSessionProxy(Object obj) {
        // Hooks getController and setMediaButtonReceiver on the wrapped session.
        super(obj, null, 2);
        ProxyUtils.register(this, "getController", null, null, ResultPassThroughHandler.INSTANCE, 6);
        ArgumentSanitizer.registerDefaultHook(this, "setMediaButtonReceiver", null, null, null, 14);
    }
}
