/*
 * Hook handler that ignores the call and its arguments and answers with the hostPackageName held
 * by the given MethodHost at call time.
 */
package com.vellenor;

public final class ConstantInvoker extends ProxyHandlerBase implements HookHandler {
    public final MethodHost source;

    public ConstantInvoker(MethodHost methodHost) {
        super(4);
        this.source = methodHost;
    }

    @Override
    public final Object invoke(Object proxy, Object method, Object args, Object original) {
        return this.source.hostPackageName;
    }
}
