package com.vellenor;

import com.vellenor.export.external.ipt.IPureLifecycle;

/**
 * 仅对非 IPureLifecycle 的实现返回 true
 */
public final class EnableAction extends ProxyHandlerBase implements kotlin.jvm.functions.Function1 {

    public static final EnableAction INSTANCE = new EnableAction();

    @Override
    public final Object invoke(Object t) {
        // XOR with true negates, so anything implementing IPureLifecycle yields false. Null is not
        // an instance, so it yields true.
        return Boolean.valueOf((t instanceof IPureLifecycle) ^ true);
    }

    public EnableAction() {
        // Passes 1, the number of parameters that invoke takes.
        super(1);
    }
}
