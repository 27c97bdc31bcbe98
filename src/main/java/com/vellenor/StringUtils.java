package com.vellenor;

import java.util.Arrays;

public abstract class StringUtils {
    public static boolean equalsSafe(Object str1, Object str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    public static <T extends Throwable> T trimStackTrace(T throwable, String className) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int n = stackTrace.length;
        int lastIndex = -1;

        for (int i = 0; i < n; ++i) {
            if (className.equals(stackTrace[i].getClassName())) {
                lastIndex = i;
            }
        }

        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex + 1, n));
        return throwable;
    }

    public static int compareInts(int i1, int i2) {
        return Integer.compare(i1, i2);
    }
}
