package com.vellenor;

/**
 * Handler that sanitizes the call arguments in place and returns a unit value, so the real method
 * is not invoked.
 */
public final class VoidMethodHandler extends ProxyHandlerBase implements TriFunction {

    public static final VoidMethodHandler INSTANCE = new VoidMethodHandler();

    @Override
    public Object apply(Object arg1, Object arg2, Object arg3) {
        ArgumentSanitizer.sanitize((Object[]) arg3);
        return UnitValue.INSTANCE;
    }

    public VoidMethodHandler() {
        super(3);
    }
}
