package com.vellenor.dummy;

import android.content.pm.ResolveInfo;

import java.util.Comparator;

/**
 * Orders resolved results by priority, highest first.
 */
public final class PriorityComparator implements Comparator<ResolveInfo> {
    public static final PriorityComparator INSTANCE = new PriorityComparator();

    @Override
    public int compare(ResolveInfo r1, ResolveInfo r2) {
        return Integer.compare(r2.priority, r1.priority);
    }
}
