package com.vellenor;

import android.os.Bundle;

import com.vellenor.export.internal.ipt.IPTBusManager;

/**
 * Forwards bus calls unchanged to the bus manager held by GameCallHandlers.
 */
public final class PTBusManagerImpl implements IPTBusManager {
    public static final PTBusManagerImpl INSTANCE = new PTBusManagerImpl();

    @Override
    public Bundle call(String className, String interfaceName, Bundle bundle) {
        return GameCallHandlers.INSTANCE.call(className, interfaceName, bundle);
    }
}
