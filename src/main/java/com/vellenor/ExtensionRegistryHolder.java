package com.vellenor;

/**
 * The full runtime's extension registry class, or null where only protobuf-lite is present.
 */
public final class ExtensionRegistryHolder {
    public static final Class<?> EXTENSION_REGISTRY_CLASS = reflectExtensionRegistry();

    private static Class<?> reflectExtensionRegistry() {
        try {
            return Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
