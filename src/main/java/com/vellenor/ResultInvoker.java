package com.vellenor;

import kotlin.jvm.functions.Function0;

public final class ResultInvoker extends ProxyHandlerBase<Object> implements Function0<Object> {
    public final MethodHost host;

    public ResultInvoker(MethodHost host) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object invoke() {
        return this.host.getHomePackageInfo();
    }
}
