package com.vellenor;

/**
 * Like DropArgsHandler, but also calls ArgumentSanitizer.sanitizeFrom on slot 1; the original method is not
 * called.
 */
public final class SanitizeArgsHandler extends ProxyHandlerBase implements TriFunction {
    public static final SanitizeArgsHandler INSTANCE = new SanitizeArgsHandler();

    public SanitizeArgsHandler() {
        super(3);
    }

    @Override
    public Object apply(Object target, Object rawMethod, Object rawArgs) {
        Object[] objArr = (Object[]) rawArgs;
        // dropArgs runs first, before slot 1 is handled.
        ArgumentSanitizer.sanitize(objArr);
        ArgumentSanitizer.sanitizeFrom(objArr, 1);
        return UnitValue.INSTANCE;
    }
}
