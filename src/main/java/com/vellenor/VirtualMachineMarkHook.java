package com.vellenor;

import android.content.pm.ApplicationInfo;
import android.os.Process;

import java.lang.reflect.Method;

/**
 * The result stage of getApplicationInfo in the game: the running game's ApplicationInfo is marked
 * with the uid it really runs under, the host's; Object methods are answered as by the default
 * result stage.
 */
public final class VirtualMachineMarkHook extends ProxyHandlerBase implements HookHandler {
    public static final VirtualMachineMarkHook INSTANCE = new VirtualMachineMarkHook();

    public VirtualMachineMarkHook() {
        super(4);
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object result) {
        if (result instanceof ApplicationInfo) {
            ApplicationInfo info = (ApplicationInfo) result;
            if (StringUtils.equalsSafe(info.packageName, PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName())) {
                info.uid = Process.myUid();
            }
            return info;
        }
        return ProxyUtils.DEFAULT_INVOKE_RESULT.invoke(proxy, (Method) method, (Object[]) args, result);
    }
}
