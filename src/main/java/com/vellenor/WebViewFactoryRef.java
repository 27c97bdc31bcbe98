package com.vellenor;

/**
 * Reflection handles for WebViewFactory's static provider cache, its support flag, the update
 * service and the data directory suffix.
 */
public final class WebViewFactoryRef extends BaseServiceRef {
    public static final WebViewFactoryRef INSTANCE = new WebViewFactoryRef();
    /**
     * Clearing or replacing the cached provider changes the WebView provider that is used next.
     */
    public static final Callback<Object> providerInstanceField = INSTANCE.staticField("sProviderInstance");
    public static final Callback<Boolean> webViewSupportedField = INSTANCE.staticField("sWebViewSupported");
    public static final EasyReflect.ReflectMethod<Object> updateServiceMethod = INSTANCE.staticMethod("getUpdateService");
    public static final EasyReflect.ReflectMethod<String> dataDirectorySuffixMethod = INSTANCE.staticMethod("getDataDirectorySuffix");

    public WebViewFactoryRef() {
        super("android.webkit.WebViewFactory", false);
    }

    public final EasyReflect.ReflectMethod<String> getDataDirectorySuffixMethod() {
        return dataDirectorySuffixMethod;
    }

    public final EasyReflect.ReflectMethod<Object> getUpdateServiceMethod() {
        return updateServiceMethod;
    }

    public final Callback<Object> getProviderInstanceField() {
        return providerInstanceField;
    }

    public final Callback<Boolean> getWebViewSupportedField() {
        return webViewSupportedField;
    }
}
