package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

import java.lang.reflect.Method;

/**
 * The app-ops service behind a proxy: every call reaches it with the host's package in place of
 * the game's, so the package matches the calling uid, which is the host's.
 */
public final class AppOpsHookService extends BaseBinderProxy {
    private static final BaseServiceRef appOpsManagerRef = new BaseServiceRef("android.app.AppOpsManager", false) {
    };
    private static final EasyReflect.ReflectMethod<IInterface> asInterface = new BaseServiceRef("com.android.internal.app.IAppOpsService$Stub", false) {
    }.findMethod("asInterface", IBinder.class);
    private static final Callback<Object> serviceField = appOpsManagerRef.findField("sService");

    public AppOpsHookService() {
        super(asInterface, "appops", new DisplayServiceStub());
        for (Class<?> type : ProxyUtils.getAllInterfaces(target.getClass())) {
            for (Method method : type.getMethods()) {
                if (!StringUtils.equalsSafe("asBinder", method.getName()) && !methodStubs.containsKey(method.getName())) {
                    ProxyUtils.register(this, method.getName(), new ForwardingHandler(this), null, null, 12);
                }
            }
        }
    }

    public static void forwardProxyCall(AppOpsHookService hook, Object[] args) {
        hook.rewriteArgs(args);
    }

    private void rewriteArgs(Object[] args) {
        ArgumentSanitizer.sanitize(args);
    }

    @Override
    public void run() {
        super.run();
        if (serviceField != null && target != factory.getDefault()) {
            serviceField.set(proxy);
        }
    }
}
