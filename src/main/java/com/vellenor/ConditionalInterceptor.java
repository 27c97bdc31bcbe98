package com.vellenor;

import java.lang.reflect.Method;

/**
 * Passes alarm calls through on API 23 and above. Below that, calls are only made when the
 * arguments carry a PendingIntent; otherwise it returns null.
 */
public final class ConditionalInterceptor extends ProxyHandlerBase implements HookHandler {
    public final AlarmServiceHook alarmServiceHook;
    public ConditionalInterceptor(AlarmServiceHook alarmServiceHook) {
        super(4);
        this.alarmServiceHook = alarmServiceHook;
    }
    @Override
    public Object invoke(Object target, Object rawMethod, Object rawArgs, Object rawInvoker) {
        Object result;
        Method method = (Method) rawMethod;
        Object[] originalArgs = (Object[]) rawArgs;
        TriFunction originalInvoker = (TriFunction) rawInvoker;
        if (AndroidVersionChecker.INSTANCE.isAtLeastM() || AlarmServiceHook.extractPendingIntent(this.alarmServiceHook, originalArgs) != null) {
            result = originalInvoker.apply(target, method, originalArgs);
        } else {
            result = null;
        }
        return result;
    }
}
