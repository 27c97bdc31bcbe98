package com.vellenor;

import android.app.ActivityManager;
import android.content.ComponentName;

import java.lang.reflect.Method;
import java.util.List;

import kotlin.jvm.functions.Function3;

/**
 * The activity manager's service calls as the SDK answers them; each is given the proxy, the
 * method, its arguments and the original call.
 */
public interface PhantomMarker {
    List<ActivityManager.RunningServiceInfo> getRunningServices(Object receiver, Method method, Object[] args, Function3<Object, Method, Object[], Object> invoker);

    ComponentName startService(Object receiver, Method method, Object[] args, Function3<Object, Method, Object[], Object> invoker);

    int stopService(Object receiver, Method method, Object[] args, Function3<Object, Method, Object[], Object> invoker);

    Object invokeBindService(Object receiver, Method method, Object[] args, Function3<Object, Method, Object[], Object> invoker);
}
