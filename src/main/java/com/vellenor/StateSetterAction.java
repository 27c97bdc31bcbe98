/*
 * Two-argument callback that ignores both arguments and sets the shared boolean reference to true,
 * so whoever holds the same reference can see it was called.
 */
package com.vellenor;

import kotlin.jvm.internal.Ref;

/**
 * action to set state
 */
public final class StateSetterAction extends ProxyHandlerBase implements BinaryFunction {
    /**
     * state holder
     */
    public final Ref.BooleanRef state;

    @Override
    public Object apply(Object first, Object second) {
        state.element = true;
        return UnitValue.INSTANCE;
    }

    public StateSetterAction(Ref.BooleanRef state) {
        super(2);
        this.state = state;
    }
}
