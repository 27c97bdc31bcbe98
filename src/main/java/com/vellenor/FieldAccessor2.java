package com.vellenor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Reflective field wrapper. For static fields it reads and writes on the owner class instead of an
 * instance.
 */
public final class FieldAccessor2<T> {

    public final Field field;
    public final EasyReflect owner;
    public final boolean isStatic;
    public final Class<?> type;

    public FieldAccessor2(Field field, EasyReflect owner) {
        this.field = field;
        this.owner = owner;
        // Whether the field is static is computed once, and get and setValue branch on it.
        this.isStatic = Modifier.isStatic(this.field.getModifiers());
        this.type = this.field.getType();
    }

    @SuppressWarnings("unchecked")
    public final T get(Object instance) {
        T value = null;
        try {
            if (isStatic) {
                value = (T) field.get(owner.clazz);
            } else {
                EasyReflect.checkInstance(owner, instance);
                value = (T) field.get(instance);
            }
        } catch (Exception e) {
            Logger.error("EasyReflect", e.getMessage(), e);
        }
        return value;
    }

    /**
     * Writes to the owner's bound instance, not to an argument. Failures are dropped silently.
     */
    public final FieldAccessor2<T> setValue(T value) {
        try {
            if (isStatic) {
                field.set(owner.clazz, value);
            } else {
                EasyReflect.checkInstanceWithDefault(owner, null, 1);
                field.set(owner.instance, value);
            }
        } catch (Exception e) {
            // Ignored
        }
        return this;
    }

    /**
     * Writes directly to the given target with no instance check. Failures are dropped silently.
     */
    public final FieldAccessor2<T> set(Object target, T value) {
        try {
            field.set(target, value);
        } catch (Exception e) {
            // Ignored
        }
        return this;
    }
}
