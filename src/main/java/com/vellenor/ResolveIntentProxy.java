package com.vellenor;

import android.content.Intent;

import com.vellenor.dummy.IPackageManager;

import java.lang.reflect.Method;

/**
 * resolveIntent in the game: the SDK's package manager resolves the game's activities first; the
 * original call runs when it finds none.
 */
public final class ResolveIntentProxy extends ProxyHandlerBase implements HookHandler {
    public static final ResolveIntentProxy instance = new ResolveIntentProxy();

    public ResolveIntentProxy() {
        super(4);
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object original) {
        try {
            Object[] arguments = (Object[]) args;
            if (arguments == null) {
                return null;
            }
            Object resolved = ((IPackageManager) PackageManagerHolder.instance.get()).resolveIntent((Intent) arguments[0], (String) arguments[1], ((Number) arguments[2]).longValue());
            return resolved != null ? resolved : ((TriFunction) original).apply(proxy, (Method) method, arguments);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
