/*
 * Reflection holder for ContentProviderNative's static asInterface, resolved once through the
 * singleton at class initialization and returned by the getter.
 */
package com.vellenor;

public final class ContentProviderNativeRef extends BaseServiceRef {
    public static final ContentProviderNativeRef INSTANCE = new ContentProviderNativeRef();
    /**
     * Looked up by name alone, with no parameter types, unlike the IBinder-typed lookups in the
     * other stub refs.
     */
    public static final EasyReflect.ReflectMethod<Object> asInterface = ContentProviderNativeRef.INSTANCE.findMethod("asInterface");

    public ContentProviderNativeRef() {
        super("android.content.ContentProviderNative", false);
    }

    public final EasyReflect.ReflectMethod<Object> getAsInterface() {
        return asInterface;
    }
}
