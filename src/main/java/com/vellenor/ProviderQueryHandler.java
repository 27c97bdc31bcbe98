package com.vellenor;

import android.content.pm.ProviderInfo;

import com.vellenor.dummy.IPackageManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * queryContentProviders(processName, uid, flags, ...) in the game: the SDK's package manager's
 * providers first, then the original's providers of packages the game may see.
 */
public final class ProviderQueryHandler extends ProxyHandlerBase implements HookHandler {
    public final MethodHost methodHost;

    public ProviderQueryHandler(MethodHost methodHost) {
        super(4);
        this.methodHost = methodHost;
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object original) {
        try {
            Method called = (Method) method;
            Object[] arguments = (Object[]) args;
            if (arguments == null) {
                return null;
            }
            List<ProviderInfo> own = ((IPackageManager) PackageManagerHolder.instance.get()).queryContentProviders((String) arguments[0], ((Number) arguments[2]).longValue());
            List<ProviderInfo> merged = own != null ? new ArrayList<>(own) : new ArrayList<>();
            Object result = ((TriFunction) original).apply(proxy, called, arguments);
            boolean slice = called.getReturnType() == ParceledListSliceRef.INSTANCE.targetClass;
            List<?> system = result == null ? null : slice ? ParceledListSliceRef.INSTANCE.getListMethodRef().invoke(result) : (List<?>) result;
            if (system != null) {
                for (Object item : system) {
                    ProviderInfo info = (ProviderInfo) item;
                    if (MethodHost.isAllowedPackage(methodHost, info.applicationInfo)) {
                        merged.add(info);
                    }
                }
            }
            return slice ? ArgumentSanitizer.wrap(merged) : merged;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
