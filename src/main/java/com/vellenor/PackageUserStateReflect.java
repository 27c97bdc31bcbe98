package com.vellenor;

/**
 * Reflective holder for PackageUserState, with no members looked up.
 */
public final class PackageUserStateReflect extends BaseServiceRef {
    public static final PackageUserStateReflect INSTANCE = new PackageUserStateReflect();

    public PackageUserStateReflect() {
        super("android.content.pm.PackageUserState", false);
    }
}
