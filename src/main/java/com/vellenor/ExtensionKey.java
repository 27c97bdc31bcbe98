package com.vellenor;

/**
 * Key of an extension: the containing type's default instance and the field number.
 */
public final class ExtensionKey {
    public final Object containingType;
    public final int number;

    public ExtensionKey(Object containingType, int number) {
        this.containingType = containingType;
        this.number = number;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(containingType) * 65535 + number;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ExtensionKey)) {
            return false;
        }
        ExtensionKey other = (ExtensionKey) obj;
        return containingType == other.containingType && number == other.number;
    }
}
