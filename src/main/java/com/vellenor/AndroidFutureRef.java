package com.vellenor;

public final class AndroidFutureRef extends BaseServiceRef {
    public static final AndroidFutureRef INSTANCE = new AndroidFutureRef();
    /**
     * Resolves complete taking a boolean argument.
     */
    public static final MethodInvoker<Object> completeMethod = INSTANCE.method("complete", boolean.class);

    public AndroidFutureRef() {
        super("com.android.internal.infra.AndroidFuture", false);
    }

    public final MethodInvoker<Object> getCompleteMethod() {
        return completeMethod;
    }
}
