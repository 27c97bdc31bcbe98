package com.vellenor;

/**
 * Vibrator service proxy whose vibration calls go through argument sanitizing before they reach
 * the service.
 */
public final class VibratorServiceHook extends BaseBinderProxy {

    public VibratorServiceHook() {
        super(VibratorServiceRef.INSTANCE.getAsInterface(), "vibrator", new DisplayServiceStub());
        ArgumentSanitizer.addSanitizeHook(this, "vibrate", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "setAlwaysOnEffect", null, null, null, 14);
        ArgumentSanitizer.addSanitizeHook(this, "vibratePattern", null, null, null, 14);
    }
}
