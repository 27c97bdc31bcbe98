package com.vellenor;

public final class AccessibilityBinder extends BaseBinderProxy {
    public AccessibilityBinder() {
        super(AccessibilityManagerStubRef.INSTANCE.getAsInterfaceMethod(), "accessibility", new DisplayServiceStub());
        ArgumentSanitizer.addArgsHook(this, "addAccessibilityInteractionConnection", null, null, null, 14);
        ArgumentSanitizer.addArgsHook(this, "stopFlashNotificationSequence", null, null, null, 14);
        ArgumentSanitizer.addArgsHook(this, "startFlashNotificationSequence", null, null, null, 14);
        ArgumentSanitizer.addArgsHook(this, "sendRestrictedDialogIntent", null, null, null, 14);
        ArgumentSanitizer.addArgsHook(this, "isAccessibilityTargetAllowed", null, null, null, 14);
        ArgumentSanitizer.addVoidHook(this, "startFlashNotificationEvent", null, null, null, 14);
    }
}
