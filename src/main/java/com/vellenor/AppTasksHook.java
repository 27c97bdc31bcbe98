package com.vellenor;

import android.app.ActivityManager;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * getAppTasks result: only the tasks holding game activities stay.
 */
public final class AppTasksHook extends ProxyHandlerBase implements HookHandler {
    public static final AppTasksHook INSTANCE = new AppTasksHook();

    public AppTasksHook() {
        super(4);
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object result) {
        if (!(result instanceof List)) {
            return result;
        }
        List<Object> kept = new ArrayList<>();
        for (Object task : (List<?>) result) {
            try {
                Object appTask = Class.forName("android.app.IAppTask$Stub").getMethod("asInterface", IBinder.class).invoke(null, task);
                ActivityManager.RecentTaskInfo info = (ActivityManager.RecentTaskInfo) appTask.getClass().getMethod("getTaskInfo").invoke(appTask);
                if (info != null && ActivityManagerProxy.INSTANCE.getTaskInfo(info.id) != null) {
                    kept.add(task);
                }
            } catch (ReflectiveOperationException e) {
                Logger.logPtException(e);
            }
        }
        return kept;
    }
}
