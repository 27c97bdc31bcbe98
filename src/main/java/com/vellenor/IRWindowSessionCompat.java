package com.vellenor;

/**
 * WindowManagerGlobal's static IWindowSession.
 */
public final class IRWindowSessionCompat extends BaseServiceRef {
    public static final IRWindowSessionCompat INSTANCE = new IRWindowSessionCompat();
    public static final Callback<Object> sessionField = INSTANCE.staticField("sWindowSession");

    public IRWindowSessionCompat() {
        super("android.view.WindowManagerGlobal", false);
    }

    public final Callback<Object> getSessionField() {
        return sessionField;
    }
}
