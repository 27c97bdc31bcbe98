package com.vellenor;

import android.content.ComponentName;

/**
 * getCallingPackage from a game: the package of the game activity that started the token's
 * activity.
 */
public final class CallingPackageHook extends ProxyHandlerBase implements HookHandler {
    public static final CallingPackageHook INSTANCE = new CallingPackageHook();

    public CallingPackageHook() {
        super(4);
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object original) {
        ComponentName caller = (ComponentName) CallingActivityHook.INSTANCE.invoke(proxy, method, args, original);
        return caller != null ? caller.getPackageName() : null;
    }
}
