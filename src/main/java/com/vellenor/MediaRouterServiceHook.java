/*
 * Builds a binder proxy for the media_router system service from the stub's asInterface method and
 * a DisplayServiceStub. It then registers six method names with ArgumentSanitizer.registerJump,
 * all with the same null arguments.
 */
package com.vellenor;

public final class MediaRouterServiceHook extends BaseBinderProxy {

    public MediaRouterServiceHook() {
        super(MediaRouterStubReflect.INSTANCE.getAsInterface(),
                "media_router", new DisplayServiceStub());
        ArgumentSanitizer.registerJump(this, "registerClientAsUser", null, null, null, 14);
        ArgumentSanitizer.registerJump(this, "registerRouter2", null, null, null, 14);
        ArgumentSanitizer.registerJump(this, "registerManager", null, null, null, 14);
        ArgumentSanitizer.registerJump(this, "getSystemSessionInfoForPackage", null, null, null, 14);
        ArgumentSanitizer.registerJump(this, "verifyPackageExists", null, null, null, 14);
        ArgumentSanitizer.registerJump(this, "showMediaOutputSwitcher", null, null, null, 14);
    }
}
