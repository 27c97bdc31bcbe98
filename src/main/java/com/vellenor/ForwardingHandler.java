/*
 * Three-argument handler bound to one AppOpsHookService; it hands each intercepted call's
 * arguments, with that service, to AppOpsHookService.forwardProxyCall and returns
 * UnitValue.INSTANCE.
 */
package com.vellenor;

public final class ForwardingHandler extends ProxyHandlerBase implements TriFunction {
    public final AppOpsHookService target;

    public ForwardingHandler(AppOpsHookService target) {
        super(3);
        this.target = target;
    }

    @Override
    public Object apply(Object proxy, Object method, Object args) {
        Object[] arguments = (Object[]) args;

        AppOpsHookService.forwardProxyCall(target, arguments);
        return UnitValue.INSTANCE;
    }
}
