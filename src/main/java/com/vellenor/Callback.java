package com.vellenor;

import java.lang.reflect.Field;

/**
 * A static field of a hidden class, read and written without an instance. Failures are logged;
 * a failed read gives null.
 */
public final class Callback<T> {
    public final Field field;

    public Callback(Field field) {
        this.field = field;
    }

    @SuppressWarnings("unchecked")
    public T get() {
        try {
            return (T) field.get(null);
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }

    public void set(T value) {
        try {
            field.set(null, value);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
