/*
 * Two-argument function that ignores both arguments, calls installHook on the HCallbackStub given
 * at construction, and returns UnitValue.INSTANCE.
 */
package com.vellenor;

public final class TriggerFunction extends ProxyHandlerBase implements BinaryFunction {
    public final HCallbackStub owner;

    @Override // com.vellenor.BinaryFunction
    public Object apply(Object obj, Object obj2) {
        this.owner.installHook();
        return UnitValue.INSTANCE;
    }

    public TriggerFunction(HCallbackStub hCallbackStub) {
        super(2);
        this.owner = hCallbackStub;
    }
}
