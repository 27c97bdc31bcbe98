package com.vellenor;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.vellenor.dummy.IPackageManager;

import java.lang.reflect.Method;
import java.util.List;

/**
 * queryIntentContentProviders in the game: the SDK's package manager's providers first, then the
 * original's entries of packages the game may see.
 */
public final class QueryProvidersHook extends ProxyHandlerBase implements HookHandler {
    public final MethodHost methodHost;

    public QueryProvidersHook(MethodHost methodHost) {
        super(4);
        this.methodHost = methodHost;
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object original) {
        try {
            Object[] arguments = (Object[]) args;
            if (arguments == null) {
                return null;
            }
            List<ResolveInfo> own = ((IPackageManager) PackageManagerHolder.instance.get()).queryIntentContentProviders((Intent) arguments[0], (String) arguments[1], ((Number) arguments[2]).longValue());
            return QueryServicesHook.mergeVisible(methodHost, (Method) method, own, ((TriFunction) original).apply(proxy, (Method) method, arguments));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
