package com.vellenor;

import java.lang.reflect.Method;

public final class ProxyHandlers {
    public final TriFunction beforeHandler;
    public final HookHandler afterHandler;
    public final HookHandler replaceHandler;
    public final String name;

    /**
     * The tag argument is accepted but not stored.
     */
    public ProxyHandlers(TriFunction beforeHandler, HookHandler afterHandler, HookHandler replaceHandler, String tag, String name) {
        this.beforeHandler = beforeHandler;
        this.afterHandler = afterHandler;
        this.replaceHandler = replaceHandler;
        this.name = name;
    }

    /**
     * Each invoke method assumes its handler was given non-null.
     */
    public void invokeBefore(Object thisObj, Method method, Object[] args) {
        this.beforeHandler.apply(thisObj, method, args);
    }

    public Object invokeAfter(Object thisObj, Method method, Object[] args) {
        // Always passes the default result handler, not a caller-supplied one.
        return this.afterHandler.invoke(thisObj, method, args, ProxyUtils.DEFAULT_RESULT_HANDLER);
    }

    public Object invokeReplace(Object thisObj, Method method, Object[] args, Object lastResult) {
        return this.replaceHandler.invoke(thisObj, method, args, lastResult);
    }
}
