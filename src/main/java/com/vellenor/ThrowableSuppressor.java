package com.vellenor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

public class ThrowableSuppressor {
    /**
     * Does nothing when the reflected addSuppressed method is unavailable.
     */
    public void addSuppressed(Throwable throwable, Throwable suppressed) throws IllegalAccessException, InvocationTargetException {
        Method method = AddSuppressedReflection.method;
        if (method != null) {
            method.invoke(throwable, suppressed);
        }
    }

    public Random createStrategy() {
        return new FallbackThreadLocalRandom();
    }
}
