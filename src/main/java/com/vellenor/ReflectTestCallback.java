package com.vellenor;

import kotlin.jvm.internal.Ref;

/**
 * The reflection-inject self test's checker: marks its holder when native reports the write.
 */
public final class ReflectTestCallback implements BinaryFunction<Object, Object, UnitValue> {
    private final Ref.BooleanRef holder;

    public ReflectTestCallback(Ref.BooleanRef holder) {
        this.holder = holder;
    }

    @Override
    public UnitValue apply(Object oldValue, Object newValue) {
        holder.element = true;
        return UnitValue.INSTANCE;
    }
}
