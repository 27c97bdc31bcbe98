package com.vellenor;

/**
 * action to set state
 */
public final class StateSetterAction extends ProxyHandlerBase implements BinaryFunction {
    /**
     * state holder
     */
    public final BooleanHolder state;

    @Override
    public Object apply(Object p1, Object p2) {
        state.value = true;
        return UnitValue.INSTANCE;
    }

    public StateSetterAction(BooleanHolder state) {
        super(2);
        this.state = state;
    }
}
