package com.vellenor;

import java.lang.reflect.Method;

/**
 * Base of the holders that reach a hidden framework class by name. The class is resolved when
 * the holder is built, its members when looked up. A missing class or member gives null, unless
 * the holder is built as required: then the lookup throws.
 */
public abstract class BaseServiceRef {
    public final String className;
    public final boolean required;
    public final EasyReflect reflect;
    public final Class<?> targetClass;

    public BaseServiceRef(String className, boolean required) {
        this.className = className;
        this.required = required;
        // wrapClassName wraps UnitValue in place of a class that cannot be loaded.
        this.reflect = EasyReflect.helper.wrapClassName(className, null);
        this.targetClass = reflect.clazz == UnitValue.class ? null : reflect.clazz;
        found(targetClass, "class");
    }

    private <M> M found(M member, String name) {
        if (member == null && required) {
            throw new IllegalStateException(className + ": " + name + " not found");
        }
        return member;
    }

    /**
     * A static field of the class.
     */
    public <T> Callback<T> findField(String name) {
        FieldAccessor2<T> field = targetClass != null ? reflect.<T>findField(name) : null;
        return found(field != null ? new Callback<T>(field.field) : null, name);
    }

    public <T> Callback<T> staticField(String name) {
        return findField(name);
    }

    public <T> Callback<T> findStaticField(String name) {
        return findField(name);
    }

    public <T> EasyReflect.ReflectMethod<T> findMethod(String name, Class<?>... parameterTypes) {
        return found(targetClass != null ? reflect.<T>findMethod(name, parameterTypes) : null, name);
    }

    public <T> EasyReflect.ReflectMethod<T> staticMethod(String name, Class<?>... parameterTypes) {
        return findMethod(name, parameterTypes);
    }

    public <T> EasyReflect.ReflectMethod<T> findStaticMethod(String name, Class<?>... parameterTypes) {
        return findMethod(name, parameterTypes);
    }

    /**
     * A method called on a target given at each call.
     */
    public <T> MethodInvoker<T> method(String name, Class<?>... parameterTypes) {
        Method method = targetClass != null ? reflect.lookupMethod(name, parameterTypes) : null;
        return found(method != null ? new MethodInvoker<T>(method, reflect) : null, name);
    }

    public <T> MethodInvoker<T> findMethodAlt(String name, Class<?>... parameterTypes) {
        return method(name, parameterTypes);
    }
}
