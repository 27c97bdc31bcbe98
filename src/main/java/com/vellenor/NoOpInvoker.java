/*
 * Pre-hook that applies ArgumentSanitizer.replaceGamePackageFirst and prefixArgAt at index 1 to
 * the argument array, then returns UnitValue without calling anything else.
 */
package com.vellenor;

public final class NoOpInvoker extends ProxyHandlerBase implements TriFunction {
    public static final NoOpInvoker INSTANCE = new NoOpInvoker();

    public NoOpInvoker() {
        super(3);
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3) {
        Object[] objArr = (Object[]) obj3;
        ArgumentSanitizer.replaceGamePackageFirst(objArr);
        ArgumentSanitizer.prefixArgAt(objArr, 1);
        return UnitValue.INSTANCE;
    }
}
