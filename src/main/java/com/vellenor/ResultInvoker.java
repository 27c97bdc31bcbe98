package com.vellenor;

import kotlin.jvm.functions.Function0;

public final class ResultInvoker extends ProxyHandlerBase<Object> implements Function0<Object> {
    public final MethodHost filter;

    public ResultInvoker(MethodHost packageFilter2) {
        super(0);
        this.filter = packageFilter2;
    }

    @Override
    public final Object invoke() {
        return this.filter.getHomePackageInfo();
    }
}
