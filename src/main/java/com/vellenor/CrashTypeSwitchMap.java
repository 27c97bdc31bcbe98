/*
 * Maps each PTCrashType ordinal to a case number, 1 for JAVA and 2 for NATIVE, leaving every other
 * constant at 0.
 */
package com.vellenor;

import com.vellenor.export.bean.PTCrashType;

/**
 * PTCrashType 的 switch 映射表
 */
public abstract class CrashTypeSwitchMap {
    /**
     * Sized by values().length, so every constant's ordinal is a valid index.
     */
    public static final int[] crashTypeSwitchMap = new int[PTCrashType.values().length];

    static {
        crashTypeSwitchMap[PTCrashType.JAVA.ordinal()] = 1;
        crashTypeSwitchMap[PTCrashType.NATIVE.ordinal()] = 2;
    }
}
