package com.vellenor;

/**
 * Holds the state shared while parsing; the registry is required, while the other fields change as
 * each field is read.
 */
public final class ParseContext {
    public final ExtensionRegistryLite registry;
    public int tag;
    public long longValue;
    public Object objectValue;
    public ParseContext(ExtensionRegistryLite registry) {
        // A missing registry fails here, at construction, rather than later during parsing.
        if (registry == null) {
            throw new NullPointerException();
        }
        this.registry = registry;
    }

}
