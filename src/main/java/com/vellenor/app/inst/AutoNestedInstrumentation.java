package com.vellenor.app.inst;

import android.app.Instrumentation;

import java.lang.reflect.Field;

/**
 * An instrumentation that wraps the process's raw one (ActivityThread.mInstrumentation) and puts
 * itself in its place; wrappers already installed are looked through, so they do not nest.
 */
public abstract class AutoNestedInstrumentation extends BaseInstrumentation {
    public static final Companion Companion = new Companion();

    public AutoNestedInstrumentation(Instrumentation base) {
        super(base);
    }

    public static final class Companion {
        private static Field field() throws ReflectiveOperationException {
            Field field = Class.forName("android.app.ActivityThread").getDeclaredField("mInstrumentation");
            field.setAccessible(true);
            return field;
        }

        private static Object thread() throws ReflectiveOperationException {
            return Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
        }

        /** The installed instrumentation under any wrappers of this kind. */
        public Instrumentation getRawInstrumentation() {
            try {
                Instrumentation current = (Instrumentation) field().get(thread());
                while (current instanceof AutoNestedInstrumentation) {
                    current = ((AutoNestedInstrumentation) current).getBase();
                }
                return current;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("ActivityThread.mInstrumentation", e);
            }
        }

        public void setRawInstrumentation(Instrumentation instrumentation) {
            try {
                field().set(thread(), instrumentation);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("ActivityThread.mInstrumentation", e);
            }
        }
    }
}
