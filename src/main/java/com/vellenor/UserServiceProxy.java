package com.vellenor;

import kotlin.collections.CollectionsKt;

/**
 * Proxy for the "user" service; restriction calls get their arguments sanitized, and the user
 * queries return the fixed values listed below.
 */
public final class UserServiceProxy extends BaseBinderProxy {
    public UserServiceProxy() {
        super(UserManagerStubReflector.INSTANCE.getAsInterfaceMethod(), "user", new DisplayServiceStub());
        ArgumentSanitizer.registerArgsHook(this, "setApplicationRestrictions", null, null, null, 14);
        ArgumentSanitizer.registerArgsHook(this, "getApplicationRestrictions", null, null, null, 14);
        ArgumentSanitizer.registerArgsHook(this, "getApplicationRestrictionsForUser", null, null, null, 14);
        // For example, getUsers yields an empty list and getUserName an empty string.
        ArgumentSanitizer.registerReturnHook(this, "getUsers", CollectionsKt.emptyList(), null, null, null, 28);
        ArgumentSanitizer.registerReturnHook(this, "getUserInfo", null, null, null, null, 28);
        ArgumentSanitizer.registerReturnHook(this, "getUserName", "", null, null, null, 28);
        ArgumentSanitizer.registerReturnHook(this, "setUserRestriction", UnitValue.INSTANCE, null, null, null, 28);
        ArgumentSanitizer.registerReturnHook(this, "requestQuietModeEnabled", Boolean.FALSE, null, null, null, 28);
    }
}
