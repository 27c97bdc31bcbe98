/*
 * Lists the three crash kinds that IPTCrashCallback.onCrash receives next to its Bundle of
 * details.
 */
package com.vellenor.export.bean;

public enum PTCrashType {
    LAUNCH,
    JAVA,
    NATIVE
}
