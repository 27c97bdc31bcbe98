/*
 * Proxies a window session binder and hooks its add-to-display, relayout, visibility and layout
 * calls, wrapping each before-call handler in LayoutParamsPackageSetter. The two add-to-display
 * calls also get the int-result hook. run then installs the proxy into the session field unless
 * the target is the factory default.
 */
package com.vellenor;

import android.os.IInterface;

import java.lang.reflect.Method;

public final class WindowSessionProxy extends BaseBinderProxy {
    /**
     * Instance fields are initialized right after the super call, so this hook is already set when
     * the constructor body registers it.
     */
    public final HookHandler<Object, Method, Object[], Object, Object> displayHook = (HookHandler<Object, Method, Object[], Object, Object>) (HookHandler) GetIntResultProxy.INSTANCE;

    /**
     * Fills defaulted handlers from a bit mask: 2 selects the default before-call handler, 4 the
     * default proxy call, 8 the default result hook; bit 1, covering the name, is not checked.
     */
    public static ProxyHandlers createSession$default(WindowSessionProxy windowSessionProxy, DynamicProxyStub dynamicProxyStub, String str, TriFunction triFunction, HookHandler hookHandler, HookHandler hookHandler2, int i) {
        if ((i & 2) != 0) {
            triFunction = ProxyUtils.DEFAULT_HANDLER;
        }
        if ((i & 4) != 0) {
            hookHandler = ProxyUtils.DEFAULT_PROXY_CALL;
        }
        if ((i & 8) != 0) {
            hookHandler2 = ProxyUtils.DEFAULT_INVOKE_RESULT;
        }
        return windowSessionProxy.openSession(dynamicProxyStub, str, triFunction, hookHandler, hookHandler2);
    }

    @Override // com.vellenor.BaseBinderProxy, com.vellenor.DynamicProxyStub
    public void run() {
        Callback<Object> sessionField;
        // Skips installation when the target equals the factory default or no session field is
        // resolved.
        if (!StringUtils.equalsSafe(target, BaseBinderProxy.factory.getDefault()) && (sessionField = IRWindowSessionCompat.INSTANCE.getSessionField()) != null) {
            sessionField.set(proxy);
        }
    }

    public WindowSessionProxy(IInterface iInterface) {
        // Registration below needs this base construction done first, since openSession registers
        // on this proxy.
        super(iInterface, null, new DisplayServiceStub(), 2);
        // Mask 6 sets bits 2 and 4, so the before-call handler and proxy call default while
        // displayHook is kept as the result hook.
        createSession$default(this, this, "addToDisplay", null, null, displayHook, 6);
        createSession$default(this, this, "addToDisplayAsUser", null, null, displayHook, 6);
        // Mask 14 sets bits 2, 4 and 8, so all three handlers take their defaults.
        createSession$default(this, this, "addToDisplayWithoutInputChannel", null, null, null, 14);
        createSession$default(this, this, "relayout", null, null, null, 14);
        createSession$default(this, this, "updateVisibility", null, null, null, 14);
        createSession$default(this, this, "updateLayout", null, null, null, 14);
    }

    public final ProxyHandlers openSession(DynamicProxyStub dynamicProxyStub, String str, TriFunction<Object, ? super Method, ? super Object[], UnitValue> triFunction, HookHandler<Object, ? super Method, ? super Object[], ? super TriFunction<Object, ? super Method, ? super Object[], ? extends Object>, ? extends Object> hookHandler, HookHandler<Object, ? super Method, ? super Object[], Object, ? extends Object> hookHandler2) {
        // The before-call handler is always wrapped in LayoutParamsPackageSetter, so it runs
        // through that wrapper, including when it is the default.
        return ProxyUtils.register(dynamicProxyStub, str, (TriFunction) new LayoutParamsPackageSetter((TriFunction) triFunction), (HookHandler) hookHandler, (HookHandler) hookHandler2);
    }
}
