package com.vellenor;

import java.lang.reflect.InvocationHandler;

public final class IpcHandlerFactory implements HandlerFactory {
    public final String name;

    public IpcHandlerFactory(String name) {
        this.name = name;
    }

    @Override
    public InvocationHandler createHandler(ProxyRequest proxyRequest) {
        // Values 1 and 2 pick the optimized handler; any other value, including the default 0,
        // falls back to the flag check.
        switch (AbTestConfig.instance.getABResultFromFile("pt_ipc_optimize", 0)) {
            case 1:
            case 2:
                return new IpcOptimizedHandler(this.name, proxyRequest, false, 4);
            default:
                if (FeatureFlag.enabled.booleanValue()) {
                    return new ProxyDebugHandler(proxyRequest);
                }

                return new CompatInvocationHandler(proxyRequest);
        }
    }
}
