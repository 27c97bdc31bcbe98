/*
 * A zero-argument callback that, when invoked, unregisters its stored listener from the shared
 * ProviderChannel instance and returns the Unit value.
 */
package com.vellenor;

import kotlin.jvm.functions.Function0;

/**
 * action to clear registered element
 */
public final class ClearTargetAction extends ProxyHandlerBase implements Function0 {

    public final ILogEventListener target;

    @Override
    public Object invoke() {
        ProviderChannel.instance.unregisterBinding(target);
        return UnitValue.INSTANCE;
    }

    public ClearTargetAction(ILogEventListener target) {
        super(0);
        this.target = target;
    }
}
