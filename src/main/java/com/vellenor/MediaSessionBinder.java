package com.vellenor;

public final class MediaSessionBinder extends BaseBinderProxy {
    public MediaSessionBinder() {
        super(SessionManagerStubRef.INSTANCE.getAsInterfaceMethod(), "media_session", new DisplayServiceStub());
        ArgumentSanitizer.addArgsHook(this, "createSession", null, null, ResultWrapperAction.INSTANCE, 6);
        ArgumentSanitizer.addArgsHook(this, "dispatchMediaKeyEvent", null, null, null, 14);
        ArgumentSanitizer.addArgsHook(this, "dispatchMediaKeyEventToSessionAsSystemService", null, null, null, 14);
        ArgumentSanitizer.addVoidHook(this, "dispatchVolumeKeyEvent", null, null, null, 14);
        ArgumentSanitizer.addVoidHook(this, "dispatchVolumeKeyEventToSessionAsSystemService", null, null, null, 14);
        ArgumentSanitizer.addVoidHook(this, "dispatchAdjustVolume", null, null, null, 14);
        ArgumentSanitizer.addArgsHook(this, "isTrusted", null, null, null, 14);
        ArgumentSanitizer.addArgsHook(this, "getMediaKeyEventSession", null, null, null, 14);
        ArgumentSanitizer.addArgsHook(this, "getMediaKeyEventSessionPackageName", null, null, null, 14);
        ArgumentSanitizer.addArgsHook(this, "addOnMediaKeyEventSessionChangedListener", null, null, null, 14);
    }
}
