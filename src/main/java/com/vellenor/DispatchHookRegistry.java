/*
 * Reflection handle for android.os.Message that resolves its no-argument recycleUnchecked method
 * once, at class load, and hands it out through a getter.
 */
package com.vellenor;

public final class DispatchHookRegistry extends BaseServiceRef {
    public static final DispatchHookRegistry INSTANCE = new DispatchHookRegistry();

    public static final MethodInvoker<UnitValue> recycleUncheckedMethod = INSTANCE.findMethodAlt("recycleUnchecked", new Class[0]);

    public DispatchHookRegistry() {
        super("android.os.Message", false);
    }

    public final MethodInvoker<UnitValue> getRecycleUnchecked() {
        return recycleUncheckedMethod;
    }
}
