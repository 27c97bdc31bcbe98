/*
 * Runs the real call and, when it fails with an IllegalArgumentException, returns an empty result
 * shaped to the method's return type instead of the error. Every other failure is rethrown as it
 * was caught, through sneakyThrow, so that invoke need not declare it.
 */
package com.vellenor;

import kotlin.collections.CollectionsKt;

import android.os.Parcelable;

import java.lang.reflect.Method;

public final class HistoricalExitReasonsResultHook extends ProxyHandlerBase implements HookHandler {
    public static final HistoricalExitReasonsResultHook INSTANCE = new HistoricalExitReasonsResultHook();

    public HistoricalExitReasonsResultHook() {
        super(4);
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object defaultInvoker) {
        try {
            Object result;

            Method targetMethod = (Method) method;
            Object[] methodArgs = (Object[]) args;
            TriFunction original = (TriFunction) defaultInvoker;

            try {
                result = original.apply(proxy, targetMethod, methodArgs);
            } catch (Throwable throwable) {
                // The type test below looks at what ArgumentSanitizer.unwrapInvocationException
                // returns, not at the caught throwable itself.
                Throwable actual = ArgumentSanitizer.unwrapInvocationException(throwable);

                // Rejected arguments yield an empty result instead of an error.
                if (actual instanceof IllegalArgumentException) {
                    // A method declared to return ParceledListSlice gets a new instance built
                    // around an empty list, or null if no constructor handle is available; any
                    // other return type gets a plain empty list.
                    if (StringUtils.equalsSafe(ParceledListSliceRef.INSTANCE.targetClass, targetMethod.getReturnType())) {
                        ConstructorHandle constructorHandle = ParceledListSliceRef.INSTANCE.getConstructorRef();

                        if (constructorHandle != null) {
                            result = (Parcelable) constructorHandle.constructor.newInstance(new Object[]{CollectionsKt.emptyList()});

                        } else {
                            result = null;
                        }
                    } else {
                        result = CollectionsKt.emptyList();
                    }
                } else {
                    // The original throwable is rethrown, not the unwrapped one.
                    throw throwable;
                }
            }

            return result;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
