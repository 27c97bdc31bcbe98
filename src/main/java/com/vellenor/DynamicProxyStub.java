package com.vellenor;

import java.lang.reflect.Proxy;
import java.util.HashMap;

/**
 * Builds a java.lang.reflect.Proxy over every interface of the target and routes each call by
 * method name.
 */
public abstract class DynamicProxyStub implements ProxyRequest {
    public final Object target;
    public final Object proxy;
    public final HashMap<String, ProxyHandlers> methodStubs;

    public DynamicProxyStub(Object obj, HandlerFactory handlerFactory, int flags) {
        // Flag bit 2 selects the default handler factory instead of the one passed in.
        this(obj, (flags & 2) != 0 ? new DisplayServiceStub() : handlerFactory);
    }

    public final ProxyHandlers registerMethod(ProxyHandlers methodStub) {
        // Stubs with an empty name are returned without being registered.
        if (!(methodStub.name.length() > 0)) {
            return methodStub;
        }
        // A duplicate name is logged and then replaces the earlier stub, except asBinder, where
        // the first stub is kept.
        if (this.methodStubs.containsKey(methodStub.name)) {
            Logger.error("PTDynamicProxyStub", ProxyHandlers.class.getName() + " 有重复method已存在 " + methodStub.name, null, 4);

            if (StringUtils.equalsSafe("asBinder", methodStub.name)) {
                return methodStub;
            }
        }
        this.methodStubs.put(methodStub.name, methodStub);
        return methodStub;
    }

    /**
     * Stubs are keyed by name only, so overloads share one entry.
     */
    public ProxyHandlers findMethod(String name) {
        return this.methodStubs.get(name);
    }

    public DynamicProxyStub(Object obj, HandlerFactory handlerFactory) {
        this.target = obj;
        this.methodStubs = new HashMap();
        Class<?>[] interfaces = ProxyUtils.getAllInterfaces(this.target.getClass());
        // The proxy uses the target's class loader, so it can implement the interfaces that loader
        // sees.
        this.proxy = Proxy.newProxyInstance(this.target.getClass().getClassLoader(), interfaces, handlerFactory.createHandler(this));
    }
}
