package com.vellenor;

public final class ConstantInvoker extends ProxyHandlerBase implements HookHandler {
    public final MethodHost source;

    public ConstantInvoker(MethodHost methodHost) {
        super(4);
        this.source = methodHost;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        return this.source.hostPackageName;
    }
}
