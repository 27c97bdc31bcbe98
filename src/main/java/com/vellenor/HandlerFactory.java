package com.vellenor;

import java.lang.reflect.InvocationHandler;

public interface HandlerFactory {
    InvocationHandler createHandler(ProxyRequest proxyRequest);
}
