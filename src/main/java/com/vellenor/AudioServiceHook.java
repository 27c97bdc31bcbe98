package com.vellenor;

/**
 * Hooks audio service methods, routing calls through a handler chosen by IpcHandlerFactory.
 */
public final class AudioServiceHook extends BaseBinderProxy {
    public AudioServiceHook() {
        super(AudioServiceRef.INSTANCE.getAsInterface(), "audio", new IpcHandlerFactory("audio"));
        ArgumentSanitizer.hookMethod(this, "adjustMasterVolume", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "setMasterVolume", null, null, null, 14);
        ArgumentSanitizer.hookMethodOptional(this, "adjustSuggestedStreamVolume", null, null, null, 14);
        ArgumentSanitizer.hookMethodOptional(this, "handleVolumeKey", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "adjustStreamVolume", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "setStreamVolume", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "setMasterMute", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "setVolumeIndexForAttributes", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "setMicrophoneMute", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "setRingerModeExternal", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "setRingerModeInternal", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "setMode", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "abandonAudioFocus", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "requestAudioFocus", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "setWiredDeviceConnectionState", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "disableSafeMediaVolume", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "setDeviceVolumeBehavior", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "adjustSuggestedStreamVolumeForUid", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "setStreamVolumeForUid", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "requestAudioFocusForTest", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "abandonAudioFocusForTest", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "adjustStreamVolumeWithAttribution", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "setStreamVolumeWithAttribution", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "registerDeviceVolumeDispatcherForAbsoluteVolume", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "setVolumeGroupVolumeIndex", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "setDeviceVolume", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "lowerVolumeToRs1", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "getDeviceVolume", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "adjustVolumeGroupVolume", null, null, null, 14);
        ArgumentSanitizer.hookMethod(this, "adjustStreamVolumeForUid", null, null, null, 14);
    }

    @Override
    public void run() {
        // Installs the proxy into the audio manager cached service field when that field exists.
        super.run();
        Callback<Object> field = AudioManagerRef.INSTANCE.getServiceField();
        if (field != null) {
            field.set(proxy);
        }
    }
}
