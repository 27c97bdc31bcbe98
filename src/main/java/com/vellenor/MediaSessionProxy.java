/*
 * Wraps a media session object in a DynamicProxyStub. Results of getController pass through
 * unchanged, and setMediaButtonReceiver gets the default hook from ArgumentSanitizer.
 */
package com.vellenor;

public final class MediaSessionProxy extends DynamicProxyStub {
    public MediaSessionProxy(Object session) {
        super(session, null, 2);
        ProxyUtils.register(this, "getController", null, null, ResultPassThroughHandler.INSTANCE, 6);
        ArgumentSanitizer.registerDefaultHook(this, "setMediaButtonReceiver", null, null, null, 14);
    }
}
