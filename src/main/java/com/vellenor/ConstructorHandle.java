package com.vellenor;

import java.lang.reflect.Constructor;

/**
 * An accessible constructor found by EasyReflect.findConstructor; T is the type it builds.
 */
public final class ConstructorHandle<T> {
    public final Constructor<?> constructor;

    public ConstructorHandle(Constructor<?> constructor) {
        this.constructor = constructor;
    }
}
