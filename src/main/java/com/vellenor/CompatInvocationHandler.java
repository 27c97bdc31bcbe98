package com.vellenor;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Plain handler of a DynamicProxyStub: a hooked method runs its before, after and replace hooks in
 * that order, any other method goes to the target unchanged.
 */
public final class CompatInvocationHandler implements InvocationHandler {
    public final ProxyRequest delegate;

    public CompatInvocationHandler(ProxyRequest delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        DynamicProxyStub stub = (DynamicProxyStub) this.delegate;
        ProxyHandlers invoker = stub.findMethod(method.getName());
        try {
            if (invoker == null) {
                Object[] callArgs = args != null ? args : new Object[0];
                return method.invoke(stub.target, Arrays.copyOf(callArgs, callArgs.length));
            }
            invoker.invokeBefore(stub.target, method, args);
            Object result = invoker.invokeAfter(stub.target, method, args);
            return invoker.invokeReplace(stub.target, method, args, result);
        } catch (Throwable th) {
            throw ArgumentSanitizer.unwrapInvocationException(th);
        }
    }
}
