package com.vellenor;

import android.os.IBinder;

public final class QueryLocalBinder extends DynamicProxyStub {
    public QueryLocalBinder(IBinder iBinder) {
        super(iBinder, null, 2);
        ProxyUtils.register(this, "queryLocalInterface", null, LocalInterfaceHandler.INSTANCE, null, 10);
    }
}
