package com.vellenor;

import java.util.List;

/**
 * Operations on a message's repeated field stored at a raw field offset.
 */
public abstract class FieldAccessor {
    public abstract void resetField(Object message, long offset);

    public abstract <L> List<L> getObject(Object message, long offset);

    public abstract <E> void putObject(Object message, Object source, long offset);
}
