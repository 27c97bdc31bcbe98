package com.vellenor;

import java.lang.reflect.Method;

/**
 * A bound hook method: the four-argument hook the Delegating* adapters hand each call to.
 */
public final class DelegateInvoker {
    public final HookHandler hook;

    public DelegateInvoker(HookHandler hook) {
        this.hook = hook;
    }

    public static Object dispatch(DelegateInvoker invoker, Object proxy, Method method, Object[] args, TriFunction original) {
        return invoker.hook.invoke(proxy, method, args, original);
    }

    public static Object invoke(DelegateInvoker invoker, Object proxy, Method method, Object[] args, TriFunction original) {
        return invoker.hook.invoke(proxy, method, args, original);
    }
}
