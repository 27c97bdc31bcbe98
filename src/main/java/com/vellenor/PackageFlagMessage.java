package com.vellenor;

/**
 * A game package's state as its parcel carries it (PackageParcel.pluginState).
 */
public final class PackageFlagMessage {
    public static final class Entry {
    }
}
