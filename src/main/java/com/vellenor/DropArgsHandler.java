package com.vellenor;

/**
 * Calls ArgumentSanitizer.sanitize on the arguments and returns Unit without calling the original method.
 */
public final class DropArgsHandler extends ProxyHandlerBase implements TriFunction {
    public static final DropArgsHandler INSTANCE = new DropArgsHandler();

    public DropArgsHandler() {
        super(3);
    }

    @Override
    public Object apply(Object target, Object rawMethod, Object rawArgs) {
        ArgumentSanitizer.sanitize((Object[]) rawArgs);
        return UnitValue.INSTANCE;
    }
}
