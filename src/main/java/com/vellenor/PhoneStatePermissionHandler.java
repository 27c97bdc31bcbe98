package com.vellenor;

import android.app.Application;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;

public final class PhoneStatePermissionHandler extends ProxyHandlerBase implements HookHandler {
    public static final PhoneStatePermissionHandler INSTANCE = new PhoneStatePermissionHandler();

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Method method = (Method) obj2;
        Object[] objArr = (Object[]) obj3;
        TriFunction triFunction = (TriFunction) obj4;
        // On Android Q and later, a game without READ_PHONE_STATE gets an empty string instead of
        // the real call. Otherwise the original call is made.
        if (AndroidVersionChecker.INSTANCE.isAtLeastQ()) {
            Application gameApplication = PhantomSdk.INSTANCE.getPhantomRuntime().getGameApplication();
            if (gameApplication != null && gameApplication.getApplicationContext().checkPermission("android.permission.READ_PHONE_STATE", android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_DENIED) {
                return "";
            }
        }
        return triFunction.apply(obj, method, objArr);
    }

    public PhoneStatePermissionHandler() {
        super(4);
    }
}
