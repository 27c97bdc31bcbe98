/*
 * Hook action that ignores its first three arguments; a non-null fourth argument is wrapped in a
 * ProxyResult and that result's value is returned.
 */
package com.vellenor;

public final class ResultWrapperAction extends ProxyHandlerBase implements HookHandler {
    public static final ResultWrapperAction INSTANCE = new ResultWrapperAction();

    @Override // com.vellenor.HookHandler
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ProxyResult holder;
        if (obj4 != null) {
            holder = new ProxyResult(obj4);
        } else {
            holder = null;
        }
        if (holder != null) {
            return holder.value;
        }
        // A null fourth argument returns null.
        return null;
    }

    /**
     * Passes 4, the number of parameters invoke takes.
     */
    public ResultWrapperAction() {
        super(4);
    }
}
