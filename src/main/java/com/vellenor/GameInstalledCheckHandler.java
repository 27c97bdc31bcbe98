package com.vellenor;

import com.vellenor.dummy.IGameManager;

import java.lang.reflect.Method;

/**
 * Answers an installed-package check: calls for the host package pass through, and other packages
 * get 1 or 2 depending on the game installed state.
 */
public final class GameInstalledCheckHandler extends ProxyHandlerBase implements HookHandler {
    public final DynamicProxyStub hookDelegate;
    public final MethodHost methodHost;

    @Override
    public Object invoke(Object proxy, Object rawMethod, Object rawArgs, Object rawOriginal) {
        try {
            Method method = (Method) rawMethod;
            Object[] args = (Object[]) rawArgs;
            TriFunction original = (TriFunction) rawOriginal;
            Object result;

            if (args != null) {
                // Assumes a non-null argument array has at least one element. A non-String first
                // argument is checked as "".
                Object packageNameArg = args[0];
                String packageName = "";
                if (packageNameArg instanceof String) {
                    packageName = (String) packageNameArg;
                }

                if (StringUtils.equalsSafe(packageName, methodHost.hostPackageName)) {
                    result = original.apply(proxy, method, args);
                } else {
                    // Returns 1 when GameManager reports the package installed, otherwise 2.
                    result = ((IGameManager) GameManagerImpl.INSTANCE.getRemote()).isGameInstalled(packageName)
                            ? Integer.valueOf(1) : Integer.valueOf(2);
                }
            } else {
                // With no arguments, the call passes through to the real method.
                result = original.apply(proxy, method, args);
            }

            return result;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public GameInstalledCheckHandler(MethodHost methodHost, DynamicProxyStub proxyStub) {
        super(4);
        this.hookDelegate = proxyStub;
        this.methodHost = methodHost;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
