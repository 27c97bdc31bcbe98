package com.vellenor;

/**
 * IApplicationThread, the binder interface that is never the resultTo token.
 */
public final class BinderMarker extends BaseServiceRef {
    public static final BinderMarker INSTANCE = new BinderMarker();

    public BinderMarker() {
        super("android.app.IApplicationThread", false);
    }
}
