package com.vellenor;

/**
 * Hook that cleans the intercepted call's arguments in place and returns no value.
 */
public final class ArgsHandlerHook extends ProxyHandlerBase implements TriFunction {
    public static final ArgsHandlerHook INSTANCE = new ArgsHandlerHook();

    @Override
    public Object apply(Object proxy, Object method, Object args) {
        ArgumentSanitizer.sanitizeArgs((Object[]) args);
        return UnitValue.INSTANCE;
    }

    public ArgsHandlerHook() {
        super(3);
    }
}
