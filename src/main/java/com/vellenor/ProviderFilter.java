/*
 * Tracks provider failures per authority in a concurrent map: setFlag(false) adds one,
 * setFlag(true) clears the count, and hasFlag compares the count against ten.
 */
package com.vellenor;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.text.StringsKt;

public final class ProviderFilter implements FlagSetter {
    public final ConcurrentHashMap<String, Integer> failureCounts = new ConcurrentHashMap<>();

    // Authorities that failed ten times are filtered; host authorities never are.
    @Override
    public boolean hasFlag(String authority) {
        // Case-sensitive substring match against the host package name.
        boolean hasHostPackageName = StringsKt.contains(authority, PhantomSdk.INSTANCE.getHostRuntime().getHostPackageName(), false);

        if (hasHostPackageName) {
            return false;
        } else {
            Integer failureCount = failureCounts.get(authority);
            
            if (failureCount == null) {
                failureCount = 0;
            }
            
            return failureCount >= 10;
        }
    }

    @Override
    public void setFlag(String authority, boolean flag) {
        if (flag) {
            failureCounts.remove(authority);
        } else {
            // merge makes the increment atomic per key; the event fires only on the call that
            // moves the count to exactly 10, so further failures report nothing more until a
            // success resets the count.
            Integer failureCount = failureCounts.merge(authority, 1, Integer::sum);
            
            if (failureCount == 10) {
                EventTracker.reportGameFix$default(EventTracker.instance, "provider_filter", authority, null, false, 12);
            }
        }
    }
}
