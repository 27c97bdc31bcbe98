package com.vellenor;

import java.lang.reflect.Method;

/**
 * A provider call reaches the provider with the host's package in place of the game's.
 */
public final class DefaultMethodHandler extends ProxyHandlerBase implements HookHandler {
    public static final DefaultMethodHandler INSTANCE = new DefaultMethodHandler();

    public DefaultMethodHandler() {
        super(4);
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object original) {
        ArgumentSanitizer.sanitize((Object[]) args);
        return ((TriFunction) original).apply(proxy, (Method) method, (Object[]) args);
    }
}
