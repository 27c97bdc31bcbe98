package com.vellenor.dummy;

/**
 * IntentResolver's companion: its constructor loads it; it has no members.
 */
public final class ObjectComparator2 {
    public static final ObjectComparator2 INSTANCE = new ObjectComparator2();

    private ObjectComparator2() {
    }
}
