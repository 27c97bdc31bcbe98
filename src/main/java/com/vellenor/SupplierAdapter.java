/*
 * Wraps a MethodHost as a no-argument function; each invocation asks the host for its home
 * application info again.
 */
package com.vellenor;

import kotlin.jvm.functions.Function0;

public final class SupplierAdapter extends ProxyHandlerBase implements Function0 {
    public final MethodHost delegate;

    public SupplierAdapter(MethodHost delegate) {
        // Passes 0, as invoke takes no parameters.
        super(0);
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        return this.delegate.getHomeApplicationInfo();
    }
}
