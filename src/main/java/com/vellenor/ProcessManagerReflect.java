package com.vellenor;

import java.util.Map;

/**
 * Reflective access to java.lang.ProcessManager: its singleton and its pid-to-count map
 * "processWaitedCount".
 */
public final class ProcessManagerReflect extends BaseServiceRef {
    public static final ProcessManagerReflect INSTANCE = new ProcessManagerReflect();

    public static final FieldAccessor2<Map<Integer, Integer>> PROCESS_WAITED_COUNT = INSTANCE.reflect.findField("processWaitedCount");
    public static final EasyReflect.ReflectMethod<Object> GET_INSTANCE = INSTANCE.findStaticMethod("getInstance");

    public ProcessManagerReflect() {
        super("java.lang.ProcessManager", false);
    }

    public final FieldAccessor2<Map<Integer, Integer>> getProcessWaitedCount() {
        return PROCESS_WAITED_COUNT;
    }

    public final EasyReflect.ReflectMethod<Object> getInstanceMethod() {
        return GET_INSTANCE;
    }
}
