package com.vellenor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Wraps a class plus an optional instance for reflection on hidden members. Lookups search the
 * class and its superclasses, make the member accessible, and give null when it is missing.
 */
public final class EasyReflect {
    public static final ReflectUtils helper = new ReflectUtils();

    public final Class<?> clazz;
    public final Object instance;

    public EasyReflect(Class<?> clazz, Object instance) {
        this.clazz = clazz;
        this.instance = instance;
    }

    /**
     * Throws when the target is null or not an instance of the wrapped class.
     */
    public static void checkInstance(EasyReflect reflect, Object target) {
        if (target == null) {
            throw new NullPointerException("instance of " + reflect.clazz.getName() + " is null");
        }
        if (!reflect.clazz.isInstance(target)) {
            throw new IllegalArgumentException(target.getClass().getName() + " is not a " + reflect.clazz.getName());
        }
    }

    // Bit 1 of the mask means no target was given: the wrapped instance is checked.
    public static void checkInstanceWithDefault(EasyReflect reflect, Object target, int mask) {
        checkInstance(reflect, (mask & 1) != 0 ? reflect.instance : target);
    }

    /**
     * Calls the first declared constructor whose parameters fit the arguments and wraps the new
     * object.
     */
    public EasyReflect newInstance(Object... args) throws ReflectiveOperationException {
        Class<?>[] argTypes = helper.classesOf(args);
        for (Constructor<?> constructor : clazz.getDeclaredConstructors()) {
            if (helper.paramsMatch(constructor.getParameterTypes(), argTypes)) {
                return helper.wrapClassAndObject(clazz, helper.makeAccessible(constructor).newInstance(args));
            }
        }
        throw new NoSuchMethodException(clazz.getName() + ".<init>");
    }

    public <T> FieldAccessor2<T> findField(String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                return new FieldAccessor2<>(helper.makeAccessible(field), this);
            } catch (NoSuchFieldException ignored) {
                // Looks further up the hierarchy.
            }
        }
        return null;
    }

    public <T> ConstructorHandle<T> findConstructor(Class<?>... parameterTypes) {
        try {
            return new ConstructorHandle<>(helper.makeAccessible(clazz.getDeclaredConstructor(parameterTypes)));
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * With no parameter types the first method of that name matches, whatever it takes.
     */
    Method lookupMethod(String name, Class<?>... parameterTypes) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && (parameterTypes.length == 0
                        || java.util.Arrays.equals(method.getParameterTypes(), parameterTypes))) {
                    return helper.makeAccessible(method);
                }
            }
        }
        return null;
    }

    public <T> ReflectMethod<T> findMethod(String name, Class<?>... parameterTypes) {
        Method method = lookupMethod(name, parameterTypes);
        return method != null ? new ReflectMethod<>(method, this) : null;
    }

    /**
     * Every public method of the class, inherited ones included.
     */
    public <T> java.util.List<MethodInvoker<T>> getAll() {
        java.util.List<MethodInvoker<T>> all = new java.util.ArrayList<>();
        for (Method method : clazz.getMethods()) {
            all.add(new MethodInvoker<>(method, this));
        }
        return all;
    }

    /**
     * A method called without a target: a static method on the class, otherwise on the wrapped
     * instance. Any failure is logged and gives null.
     */
    public static final class ReflectMethod<T> {
        public final Method method;
        public final EasyReflect owner;

        public ReflectMethod(Method method, EasyReflect owner) {
            this.method = method;
            this.owner = owner;
        }

        @SuppressWarnings("unchecked")
        public T invoke(Object... args) {
            try {
                if (Modifier.isStatic(method.getModifiers())) {
                    return (T) method.invoke(null, args);
                }
                checkInstance(owner, owner.instance);
                return (T) method.invoke(owner.instance, args);
            } catch (Exception e) {
                Logger.logException(e);
                return null;
            }
        }

        public T call(Object... args) {
            return invoke(args);
        }
    }
}
