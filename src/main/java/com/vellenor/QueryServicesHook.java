package com.vellenor;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.vellenor.dummy.IPackageManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * queryIntentServices in the game: the SDK's package manager's services first, then those of the
 * original answer that belong to packages the game may see, in the return type the caller expects.
 */
public final class QueryServicesHook extends ProxyHandlerBase implements HookHandler {
    public final MethodHost methodHost;

    public QueryServicesHook(MethodHost methodHost) {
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
            List<ResolveInfo> own = ((IPackageManager) PackageManagerHolder.instance.get()).queryIntentServices((Intent) arguments[0], (String) arguments[1], ((Number) arguments[2]).longValue());
            return mergeVisible(methodHost, (Method) method, own, ((TriFunction) original).apply(proxy, (Method) method, arguments));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The SDK's entries, then the original's entries whose activity, service or provider belongs
     * to a visible package; a ParceledListSlice when the method returns one.
     */
    static Object mergeVisible(MethodHost methodHost, Method method, List<ResolveInfo> own, Object originalResult) {
        boolean slice = method.getReturnType() == ParceledListSliceRef.INSTANCE.targetClass;
        List<ResolveInfo> merged = own != null ? new ArrayList<>(own) : new ArrayList<>();
        List<?> system = originalResult == null ? null : slice ? ParceledListSliceRef.INSTANCE.getListMethodRef().invoke(originalResult) : (List<?>) originalResult;
        if (system != null) {
            for (Object item : system) {
                ResolveInfo info = (ResolveInfo) item;
                if (MethodHost.isAllowedPackage(methodHost, info.activityInfo != null ? info.activityInfo.applicationInfo : null)
                        || MethodHost.isAllowedPackage(methodHost, info.serviceInfo != null ? info.serviceInfo.applicationInfo : null)
                        || MethodHost.isAllowedPackage(methodHost, info.providerInfo != null ? info.providerInfo.applicationInfo : null)) {
                    merged.add(info);
                }
            }
        }
        return slice ? ArgumentSanitizer.wrap(merged) : merged;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
