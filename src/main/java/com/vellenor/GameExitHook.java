package com.vellenor;

import android.os.Bundle;
import android.os.IBinder;

import com.vellenor.dummy.IPluginManager;
import com.vellenor.runtime.PhantomRuntime;

public final class GameExitHook extends ProxyHandlerBase implements TriFunction {
    public static final GameExitHook INSTANCE = new GameExitHook();

    public GameExitHook() {
        super(3);
    }

    @Override
    public Object apply(Object obj, Object methodObj, Object argsObj) {
        try {
            Object[] objArr = (Object[]) argsObj;
            String str2;
            IBinder iBinder = (IBinder) (objArr != null ? objArr[0] : null);
            if (iBinder != null) {
                String activityClassName = ((IPluginManager) ActivityManagerProxy.INSTANCE.getService()).getActivityClassName(iBinder);
                if (activityClassName != null) {
                    String stackTrace = Logger.getStackTraceString(new RuntimeException());
                    boolean isExitActivityOrStack = ActivityInterceptor.isExitActivityOrStack(activityClassName, stackTrace);
                    Bundle bundle = new Bundle();
                    bundle.putString("activity_class_name", activityClassName);
                    bundle.putString("stack_trace", stackTrace);
                    bundle.putBoolean("need_back_main", isExitActivityOrStack);
                    PhantomRuntime gameRuntime$phantom_framework_release = PhantomSdk.INSTANCE.getGameRuntime$phantom_framework_release();
                    if (gameRuntime$phantom_framework_release != null) {
                        str2 = gameRuntime$phantom_framework_release.getGamePackageName();
                    } else {
                        str2 = null;
                    }
                    bundle.putString("pkg_name", str2);
                    EventTracker.instance.postEventAsync("game_exit_self", bundle);
                    if (isExitActivityOrStack) {
                        PhantomSdk.INSTANCE.getHostRuntime().getHostApplication()
                                .startActivity(PhantomSdk.INSTANCE.getHostRuntime().getSdkGlobalConfig()
                                .getLaunchIntent());
                    }
                }
            }
            return UnitValue.INSTANCE;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions from the binder call unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
