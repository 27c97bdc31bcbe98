package com.vellenor;

import android.content.AttributionSource;
import android.os.Build;

/**
 * Before-hook of a content provider call: the calling package, the first argument (a package name,
 * or from Android S an AttributionSource), becomes the given package; then the next before-hook
 * runs.
 */
public final class PackageReplaceHook extends ProxyHandlerBase implements TriFunction {
    public final String packageName;
    public final TriFunction next;

    public PackageReplaceHook(String packageName, TriFunction next) {
        super(3);
        this.packageName = packageName;
        this.next = next;
    }

    @Override
    public Object apply(Object proxy, Object method, Object rawArgs) {
        Object[] args = (Object[]) rawArgs;
        if (args != null && args.length > 0) {
            if (args[0] instanceof String) {
                args[0] = packageName;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && args[0] instanceof AttributionSource) {
                AttributionSource source = (AttributionSource) args[0];
                args[0] = new AttributionSource.Builder(source.getUid()).setPackageName(packageName)
                        .setAttributionTag(source.getAttributionTag()).build();
            }
        }
        return next.apply(proxy, method, args);
    }
}
