package com.vellenor;

import android.net.Uri;

import java.lang.reflect.Method;

/**
 * registerContentObserver(uri, ...) in the game: a URI of the game's own providers is not
 * registered with the system, which knows no such provider (the SDK's content service delivers the
 * game's changes); any other URI is registered through the original call.
 */
public final class UriObserverHook extends ProxyHandlerBase implements HookHandler {
    public final ContentServiceProxy contentService;

    public UriObserverHook(ContentServiceProxy contentService) {
        super(4);
        this.contentService = contentService;
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object original) {
        Object[] arguments = (Object[]) args;
        if (arguments != null && arguments[0] instanceof Uri && ContentServiceProxy.checkGameProvider(contentService, (Uri) arguments[0])) {
            return UnitValue.INSTANCE;
        }
        return ((TriFunction) original).apply(proxy, (Method) method, arguments);
    }
}
