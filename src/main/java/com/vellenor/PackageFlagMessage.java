package com.vellenor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A game package's state as its parcel carries it (PackageParcel.pluginState): the enabled
 * settings set on its components, by class name.
 */
public final class PackageFlagMessage {
    public final Map<String, Integer> componentStates = new ConcurrentHashMap<>();

    public static final class Entry {
    }
}
