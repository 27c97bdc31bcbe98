package com.vellenor;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Set;

/**
 * Shared hook handlers and fixed name sets used by the hooks.
 */
public abstract class HookWhitelists {
    /**
     * Each handler is the typed view of its singleton, cast once here.
     */
    public static final HookHandler<Object, Method, Object[], TriFunction<Object, ? super Method, ? super Object[], ? extends Object>, Object> CONDITIONAL_HOOK = (HookHandler) ConditionalHook.INSTANCE;

    public static final HookHandler<Object, Method, Object[], TriFunction<Object, ? super Method, ? super Object[], ? extends Object>, Object> PACKAGE_FILTER_HOOK = (HookHandler) GamePackageInvoker.INSTANCE;

    public static final HookHandler<Object, Method, Object[], TriFunction<Object, ? super Method, ? super Object[], ? extends Object>, Object> PROCESS_GUARD_HOOK = (HookHandler) PhoneStatePermissionHandler.INSTANCE;

    /**
     * Each set holds exactly one entry and cannot be modified.
     */
    public static final Set<String> PACKAGE_WHITELIST = Collections.singleton("com.east2west.Shadowmatic");
    public static final Set<String> DEVELOPER_WHITELIST = Collections.singleton("pujiadev");
    public static final Set<String> PACKAGE_WHITELIST_EXTRA = Collections.singleton("com.yiiwan.xiangqia");

    /**
     * Checks the method against the dangerous-API list under the "phone" category.
     */
    public static void reportMethod(Method method) {
        DangerousApiChecker.INSTANCE.checkDangerousApi("phone", method);
    }
}
