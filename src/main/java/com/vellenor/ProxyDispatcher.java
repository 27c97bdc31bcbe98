package com.vellenor;

import java.lang.reflect.Method;

public final class ProxyDispatcher {
    public static final ProxyDispatcher INSTANCE = new ProxyDispatcher();
    public static final ArgsCache emptyCache = new ArgsCache();

    public final Object dispatch(Object proxy, Method method, Object[] rawArgs, TriFunction<Object, ? super Method, ? super Object[], ? extends Object> callback) {
        if (rawArgs == null) {
            return null;
        }
        ProxyArgs argWrapper = new ProxyArgs(rawArgs);
        if (argWrapper.shouldCallDirectly()) {
            return callback.apply(proxy, method, rawArgs);
        }
        if (argWrapper.shouldSkip()) {
            return null;
        }
        ArgsCache cache = emptyCache;
        boolean fakeDeviceInfo = PhantomSdk.INSTANCE.getHostRuntime().getSdkGlobalConfig().getFakeDeviceInfo();
        return ArgumentTransformerFactory.INSTANCE.create(argWrapper, cache, fakeDeviceInfo).dispatch(proxy, method, argWrapper, callback);
    }
}
