package com.vellenor;

import android.os.IInterface;

import com.vellenor.dummy.ActivityHookHolder;

/**
 * Binder proxy for "activity_task". It is registered with the activity method hooks and applies
 * only on Android Q and later.
 */
public final class ActivityTaskHook extends BaseBinderProxy {

    public ActivityTaskHook() {
        super((IInterface) resolveTarget(), "activity_task", null, 4);
        addMethodHooks(ActivityHookHolder.instance.getHook());
    }

    /**
     * Reads the manager singleton's instance. Returns null if any lookup step is missing or the
     * result is not an IInterface.
     */
    private static Object resolveTarget() {
        Callback<Object> callback = ActivityTaskManagerReflector.INSTANCE.getSingletonHolder();
        Object target = null;

        if (callback != null) {
            MethodInvoker<Object> invoker = ServiceHookRegistry.INSTANCE.getGetMethod();
            if (invoker != null) {
                target = invoker.invoke(callback.get());
            }
        }

        return target instanceof IInterface ? (IInterface) target : null;
    }

    @Override
    public void run() {
        super.run();
        Callback<Object> callback = ActivityTaskManagerReflector.INSTANCE.getSingletonHolder();
        Object owner = callback != null ? callback.get() : null;

        if (owner != null) {
            FieldAccessor2<Object> field = ServiceHookRegistry.INSTANCE.getInstanceField();
            if (field != null) {
                // After the base run, clearing the singleton's cached instance makes it resolve
                // again on next use, presumably to pick up the proxy.
                field.set(owner, null);
            }
        }
    }

    @Override
    public boolean isDone() {
        return AndroidVersionChecker.INSTANCE.isAtLeastQ();
    }
}
