/*
 * Wraps the account service interface in a binder proxy named account and, on construction, hooks
 * every public method of the account manager reference class, inherited ones included, with
 * default handlers.
 */
package com.vellenor;

import java.lang.reflect.Method;

/**
 * 为账户服务接口的每个方法注册默认 hook
 */
public final class AccountServiceProxy extends BaseBinderProxy {
    public AccountServiceProxy() {
        super(AccountServiceRef.INSTANCE.getAsInterface(), "account", new DisplayServiceStub());
        for (Method method : AccountManagerRef.INSTANCE.targetClass.getMethods()) {
            ArgumentSanitizer.registerHookWithDefaults(this, method.getName(), null, null, null, 14);
        }
    }
}
