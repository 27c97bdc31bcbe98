/*
 * Chooses the invocation handler for a proxy request: a debugging handler while
 * FeatureFlag.enabled is true, otherwise a compatibility handler.
 */
package com.vellenor;

import java.lang.reflect.InvocationHandler;

public final class DisplayServiceStub implements HandlerFactory {
    @Override // com.vellenor.HandlerFactory
    public InvocationHandler createHandler(ProxyRequest data) {
        return FeatureFlag.enabled.booleanValue() ? new ProxyDebugHandler(data) : new CompatInvocationHandler(data);
    }
}
