package com.vellenor;

/**
 * Holds the package-state entry that HandleFactory builds it from.
 */
public final class HookBuilderHolder {
    public final PackageFlagMessage.Entry entry;

    public HookBuilderHolder(PackageFlagMessage.Entry entry) {
        this.entry = entry;
    }
}
