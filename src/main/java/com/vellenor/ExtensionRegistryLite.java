package com.vellenor;

import java.util.Collections;
import java.util.Map;

/**
 * Registry of extensions; the constructor always creates it empty.
 */
public class ExtensionRegistryLite {
    public static volatile ExtensionRegistryLite cachedEmptyRegistry;
    public static final ExtensionRegistryLite EMPTY = new ExtensionRegistryLite();
    public final Map<ExtensionKey, GeneratedMessage.GeneratedExtension<?, ?>> extensions;

    public ExtensionRegistryLite() {
        this.extensions = Collections.emptyMap();
    }
    /**
     * Returns a process-wide empty registry, created once with double-checked locking on the
     * volatile field.
     */
    public static ExtensionRegistryLite getInstance() {
        ExtensionRegistryLite result = cachedEmptyRegistry;
        if (result == null) {
            synchronized (ExtensionRegistryLite.class) {
                result = cachedEmptyRegistry;
                if (result == null) {
                    // Prefers a richer registry class when the holder provides one, and uses EMPTY
                    // when it is absent or reflection fails.
                    Class<?> clazz = ExtensionRegistryHolder.EXTENSION_REGISTRY_CLASS;
                    result = null;
                    if (clazz != null) {
                        try {
                            result = (ExtensionRegistryLite)clazz.getDeclaredMethod("getEmptyRegistry").invoke(null);
                        } catch (Exception e) {}
                    }
                    if (result == null) {
                        result = EMPTY;
                    }
                    cachedEmptyRegistry = result;
                }
            }
        }
        return result;
    }
}
