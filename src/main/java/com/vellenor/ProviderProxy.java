/*
 * Binder proxy around a content provider interface that registers a package-replacing hook on each
 * listed provider method. The list covers query, insert, bulkInsert, delete, update, the open and
 * canonicalize variants, applyBatch, call and refresh. Each hook is a PackageReplaceHook built
 * with a package name, which defaults to the host package name. It is registered through
 * ProxyUtils.register with the default proxy-call and result handlers.
 */
package com.vellenor;

import android.os.IInterface;

import java.lang.reflect.Method;

public class ProviderProxy extends BaseBinderProxy {
    public ProviderProxy(IInterface iInterface, String str, int i) {
        // Bit 2 of i marks the package name as omitted, so the host package name from PhantomSdk
        // replaces str.
        this(iInterface, (i & 2) != 0 ? PhantomSdk.INSTANCE.getHostRuntime().getHostPackageName() : str);
    }

    /**
     * Default-argument bridge: bits 2, 4, 8 and 16 of i mark str2, handler, proxyCall and
     * invokeResult as omitted. Each omitted one is replaced by the host package name or the
     * matching ProxyUtils default. A non-null obj throws UnsupportedOperationException.
     */
    public static ProxyHandlers providerReplacePkgProxy$default(
            ProviderProxy providerProxy, String str, String str2, TriFunction handler, HookHandler proxyCall, HookHandler invokeResult, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: providerReplacePkgProxy");
        }
        // Example: mask 24 (8+16) keeps the given str2 and handler but takes the default
        // proxy-call and result handlers. Mask 28 also swaps the handler for
        // ProxyUtils.DEFAULT_HANDLER. str itself is never defaulted.
        return providerProxy.providerReplacePkgProxy(str, (i & 2) != 0 ? PhantomSdk.INSTANCE.getHostRuntime().getHostPackageName() : str2, (i & 4) != 0 ? ProxyUtils.DEFAULT_HANDLER : handler, (i & 8) != 0 ? (HookHandler) ProxyUtils.DEFAULT_PROXY_CALL : proxyCall, (i & 16) != 0 ? (HookHandler) ProxyUtils.DEFAULT_INVOKE_RESULT : invokeResult);
    }

    public final ProxyHandlers providerReplacePkgProxy
            (String str, String str2,
             TriFunction<Object, ? super Method, ? super Object[], UnitValue> handler, HookHandler<Object
                    , ? super Method, ? super Object[], ? super TriFunction<Object, ? super Method, ? super Object[], ? extends Object>, ? extends Object> proxyCall,
             HookHandler<Object, ? super Method, ? super Object[], Object, ? extends Object> invokeResult) {
        // str names the proxied method and str2 is the package handed to PackageReplaceHook; the
        // ProxyHandlers returned is whatever ProxyUtils.register yields.
        return ProxyUtils.register(this, str, new PackageReplaceHook(str2, handler), (HookHandler) proxyCall, (HookHandler) invokeResult);
    }

    public ProviderProxy(IInterface iInterface, String str) {
        // Passes a null name and handler factory with mask 6, leaving those two to the base class
        // defaults.
        super(iInterface, (String) null, (HandlerFactory) null, 6);
        ProviderProxy providerProxy = this;
        // Only query keeps its own handler, CallbackDispatchHook, under mask 24. Every later
        // method passes mask 28, so its handler is ProxyUtils.DEFAULT_HANDLER.
        providerReplacePkgProxy$default(providerProxy, "query", str, CallbackDispatchHook.INSTANCE, (HookHandler) null, (HookHandler) null, 24, (Object) null);
        providerReplacePkgProxy$default(providerProxy, "insert", str, (TriFunction) null, (HookHandler) null, (HookHandler) null, 28, (Object) null);
        providerReplacePkgProxy$default(providerProxy, "bulkInsert", str, (TriFunction) null, (HookHandler) null, (HookHandler) null, 28, (Object) null);
        providerReplacePkgProxy$default(providerProxy, "delete", str, (TriFunction) null, (HookHandler) null, (HookHandler) null, 28, (Object) null);
        providerReplacePkgProxy$default(providerProxy, "update", str, (TriFunction) null, (HookHandler) null, (HookHandler) null, 28, (Object) null);
        providerReplacePkgProxy$default(providerProxy, "openFile", str, (TriFunction) null, (HookHandler) null, (HookHandler) null, 28, (Object) null);
        providerReplacePkgProxy$default(providerProxy, "openAssetFile", str, (TriFunction) null, (HookHandler) null, (HookHandler) null, 28, (Object) null);
        providerReplacePkgProxy$default(providerProxy, "applyBatch", str, (TriFunction) null, (HookHandler) null, (HookHandler) null, 28, (Object) null);
        providerReplacePkgProxy$default(providerProxy, "call", str, (TriFunction) null, (HookHandler) null, (HookHandler) null, 28, (Object) null);
        providerReplacePkgProxy$default(providerProxy, "refresh", str, (TriFunction) null, (HookHandler) null, (HookHandler) null, 28, (Object) null);
        providerReplacePkgProxy$default(providerProxy, "openTypedAssetFile", str, (TriFunction) null, (HookHandler) null, (HookHandler) null, 28, (Object) null);
        providerReplacePkgProxy$default(providerProxy, "canonicalize", str, (TriFunction) null, (HookHandler) null, (HookHandler) null, 28, (Object) null);
        providerReplacePkgProxy$default(providerProxy, "uncanonicalize", str, (TriFunction) null, (HookHandler) null, (HookHandler) null, 28, (Object) null);
        providerReplacePkgProxy$default(providerProxy, "canonicalizeAsync", str, (TriFunction) null, (HookHandler) null, (HookHandler) null, 28, (Object) null);
    }
}
