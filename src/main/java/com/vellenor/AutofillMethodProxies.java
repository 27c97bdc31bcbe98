/*
 * Builds a binder proxy for the "autofill" service from AutoFillManagerStubRef's asInterface with
 * a DisplayServiceStub, then registers four method names, two through
 * ArgumentSanitizer.launchWithE3 and two through launchWithD3.
 */
package com.vellenor;

public final class AutofillMethodProxies extends BaseBinderProxy {
    public AutofillMethodProxies() {
        super(AutoFillManagerStubRef.INSTANCE.getAsInterface(), "autofill", new DisplayServiceStub());
        ArgumentSanitizer.launchWithE3(this, "isServiceEnabled", null, null, null, 14);
        ArgumentSanitizer.launchWithE3(this, "updateOrRestartSession", null, null, null, 14);
        ArgumentSanitizer.launchWithD3(this, "addClient", null, null, null, 14);
        ArgumentSanitizer.launchWithD3(this, "startSession", null, null, null, 14);
    }
}
