/*
 * Binder proxy for the role service, built from RoleManagerStub's interface with a
 * DisplayServiceStub. It registers a set of role methods through ArgumentSanitizer.addMethod, plus
 * getDefaultSmsPackage with the host package name as its value, and isDone ties the stub to
 * Android Q or later.
 */
package com.vellenor;

public final class RoleServiceStub extends BaseBinderProxy {
    public RoleServiceStub() {
        super(RoleManagerStub.INSTANCE.getAsInterface(), "role", new DisplayServiceStub());
        ArgumentSanitizer.addMethod(this, "addRoleHolderAsUser", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "addRoleHolderFromController", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "getHeldRolesFromController", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "getSmsMessagesForFinancialApp", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "isRoleHeld", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "removeRoleHolderAsUser", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "removeRoleHolderFromController", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "setBrowserRoleHolder", null, null, null, 14);
        // The host package name is read once, when the stub is constructed, not on each call.
        ArgumentSanitizer.addMethodWithValue(this, "getDefaultSmsPackage", PhantomSdk.INSTANCE.getHostRuntime().getHostPackageName(), null, null, null, 28);
    }

    @Override
    public boolean isDone() {
        return AndroidVersionChecker.INSTANCE.isAtLeastQ();
    }
}
