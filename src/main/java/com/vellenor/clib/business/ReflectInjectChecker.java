package com.vellenor.clib.business;

import com.vellenor.BinaryFunction;
import kotlin.jvm.internal.Ref;
import com.vellenor.EasyReflect;
import com.vellenor.FieldAccessor2;
import com.vellenor.ReflectTestCallback;
import kotlin.jvm.functions.Function5;
import com.vellenor.UnitValue;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.StringsKt;

/**
 * 检查native反射注入值的结果
 */
public final class ReflectInjectChecker {

    // @formatter:off
    public static final ReflectInjectChecker INSTANCE = new ReflectInjectChecker();
    /**
     * Keyed by the id addChecker returns. It is a plain LinkedHashMap with no locking, so
     * registering while native dispatches needs outside ordering.
     */
    public static final Map<Long, BinaryFunction<Object, Object, UnitValue>> checkers;

    static {
        checkers = new LinkedHashMap();
    }
    // @formatter:on

    public final void initNative() {
        ReflectInjectChecker.NativeBridge.INSTANCE.init();
    }

    public final void registerChecker(Field field, Class<?> cls, BinaryFunction<Object, Object, UnitValue> checker) {
        if (field == null) {
            return;
        }
        // The JNI form needs slashes, so "a.b.C" becomes "a/b/C"; a null class passes null
        // through.
        String className = cls != null ? StringsKt.replace(cls.getName(), ".", "/", false) : null;
        long checkerId = NativeBridge.INSTANCE.addChecker(field, className);
        // -1 means native refused the field, and nothing is stored for it.
        if (checkerId != -1) {
            checkers.put(checkerId, checker);
        }
    }

    public final void runSelfTest(Function5<? super Boolean, ? super Integer, ? super Boolean, ? super Integer, ? super Integer, UnitValue> callback) {
        // Looks up the static testField of NativeBridge through reflection, so the test goes
        // through the same Field path that native watches.
        FieldAccessor2 testFieldAccessor = EasyReflect.helper.wrapObject(ReflectInjectChecker.NativeBridge.INSTANCE).findField("testField");

        Ref.BooleanRef holder = new Ref.BooleanRef();
        holder.element = false;
        registerChecker(testFieldAccessor != null ? testFieldAccessor.field : null, null, new ReflectTestCallback(holder));
        if (testFieldAccessor != null) {
            // Writing 2 over the initial 1 should make native call dispatchReflectInject, which
            // lets ReflectTestCallback set holder.element; the values read next show whether that
            // happened.
            testFieldAccessor.setValue(2);
        }
        Boolean canReflect = Boolean.valueOf(ReflectInjectChecker.NativeBridge.canReflectCheck);
        Integer testFieldValue = Integer.valueOf(ReflectInjectChecker.NativeBridge.testField);
        Boolean checked = holder.element;
        Integer nativeOffset = Integer.valueOf(ReflectInjectChecker.NativeBridge.INSTANCE.getNativeOffset());
        Integer offsetToFind = Integer.valueOf(ReflectInjectChecker.NativeBridge.INSTANCE.getOffsetToFind());
        callback.invoke(canReflect, testFieldValue, checked, nativeOffset, offsetToFind);
    }

    @com.vellenor.clib.hook.annotation.NativeBridge
    public static final class NativeBridge {
        public static final NativeBridge INSTANCE = new NativeBridge();

        @com.vellenor.clib.hook.annotation.NativeBridge
        public static boolean canReflectCheck = false;

        @com.vellenor.clib.hook.annotation.NativeBridge
        public static int testField = 1;

        public final native long addChecker(Field field, String clzName);

        public final native int getNativeOffset();

        public final native int getOffsetToFind();

        public final native void init();

        @com.vellenor.clib.hook.annotation.NativeBridge
        public final void dispatchReflectInject(long checkerId, Object oldValue, Object newValue) {
            // Ids with no registered checker are ignored quietly.
            BinaryFunction<Object, Object, UnitValue> checker = ReflectInjectChecker.checkers.get(checkerId);
            if (checker == null) {
                return;
            }
            checker.apply(oldValue, newValue);
        }

        @com.vellenor.clib.hook.annotation.NativeBridge
        public final void reflectTest() {
            // Set by native to show it could reach Java; read by runSelfTest.
            ReflectInjectChecker.NativeBridge.canReflectCheck = true;
        }
    }
}
