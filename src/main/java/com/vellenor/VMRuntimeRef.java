package com.vellenor;

/**
 * Reflection handles for dalvik VMRuntime: the static ones are called without an instance, while
 * the instance methods need the object returned by getRuntime.
 */
public final class VMRuntimeRef extends BaseServiceRef {
    public static final VMRuntimeRef INSTANCE = new VMRuntimeRef();
    public static final EasyReflect.ReflectMethod<Object> runtimeMethod = INSTANCE.staticMethod("getRuntime");
    public static final EasyReflect.ReflectMethod<String> currentInstructionSetMethod = INSTANCE.staticMethod("getCurrentInstructionSet");
    /**
     * Instance methods; the VMRuntime object from runtimeMethod must be passed as the receiver.
     */
    public static final MethodInvoker<UnitValue> setTargetSdkVersionMethod = INSTANCE.method("setTargetSdkVersion");
    public static final MethodInvoker<Boolean> is64BitMethod = INSTANCE.method("is64Bit");
    public static final MethodInvoker<Object> clampGrowthLimitMethod = INSTANCE.method("clampGrowthLimit");
    /**
     * Returns the heap utilization target as a Float.
     */
    public static final MethodInvoker<Float> targetHeapUtilizationMethod = INSTANCE.method("getTargetHeapUtilization");

    public VMRuntimeRef() {
        super("dalvik.system.VMRuntime", false);
    }

    public final MethodInvoker<Object> getClampGrowthLimitMethod() {
        return clampGrowthLimitMethod;
    }

    public final EasyReflect.ReflectMethod<String> getCurrentInstructionSetMethod() {
        return currentInstructionSetMethod;
    }

    public final EasyReflect.ReflectMethod<Object> getRuntimeMethod() {
        return runtimeMethod;
    }

    public final MethodInvoker<Float> getTargetHeapUtilizationMethod() {
        return targetHeapUtilizationMethod;
    }

    public final MethodInvoker<UnitValue> getSetTargetSdkVersionMethod() {
        return setTargetSdkVersionMethod;
    }

    public final MethodInvoker<Boolean> getIs64BitMethod() {
        return is64BitMethod;
    }
}
