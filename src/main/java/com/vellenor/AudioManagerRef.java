package com.vellenor;

/**
 * Reflection access to AudioManager's static sService cache.
 */
public final class AudioManagerRef extends BaseServiceRef {
    public static final AudioManagerRef INSTANCE = new AudioManagerRef();
    public static final Callback<Object> serviceField = INSTANCE.staticField("sService");

    public AudioManagerRef() {
        super("android.media.AudioManager", false);
    }

    public final Callback<Object> getServiceField() {
        return serviceField;
    }
}
