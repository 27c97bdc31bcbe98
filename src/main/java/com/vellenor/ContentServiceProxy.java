package com.vellenor;

import android.content.pm.ProviderInfo;
import android.net.Uri;

/**
 * Proxy for the "content" system service that hooks observer registration, notification and the
 * sync and cache calls.
 */
public final class ContentServiceProxy extends BaseBinderProxy {
    public ContentServiceProxy() {
        super(ContentServiceRef.INSTANCE.getAsInterface(), "content", new DisplayServiceStub());
        ProxyUtils.register(this, "registerContentObserver", null, new UriObserverHook(this), null, 10);
        ProxyUtils.register(this, "unregisterContentObserver", null, ProxyUtils.DEFAULT_PROXY_CALL, null, 10);
        ProxyUtils.register(this, "notifyChange", null, new ContentObserverHook(this), null, 10);

        ArgumentSanitizer.registerArgsHook(this, "requestSync", null, null, null, 14);
        ArgumentSanitizer.registerArgsHook(this, "syncAsUser", null, null, null, 14);
        ArgumentSanitizer.registerArgsHook(this, "putCache", null, null, null, 14);
        ArgumentSanitizer.registerArgsHook(this, "getCache", null, null, null, 14);
        ArgumentSanitizer.registerArgsHook(this, "sync", null, null, null, 14);
    }

    /**
     * Static accessor that lets hooks outside this class call isGameProvider.
     */
    public static final boolean checkGameProvider(ContentServiceProxy proxy, Uri uri) {
        return proxy.isGameProvider(uri);
    }

    /**
     * After the base installation, the ContentResolver's cached service is also replaced, so
     * resolvers that already cached it use the proxy.
     */
    @Override
    public void run() {
        super.run();
        Callback<Object> serviceCache = ContentResolverRef.INSTANCE.getContentServiceField();
        if (serviceCache != null) {
            serviceCache.set(proxyInterface);
        }
    }

    /**
     * True only when the authority resolves to an enabled provider owned by the game package.
     */
    public final boolean isGameProvider(Uri uri) {
        ProviderInfo providerInfo = PackageManagerHolder.INSTANCE.resolveContentProvider(uri.getAuthority(), 0L);
        return providerInfo != null && providerInfo.enabled && StringUtils.equalsSafe(providerInfo.packageName, PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName());
    }
}
