/*
 * Binder proxy for the telephony.registry service, built from TelephonyRegistryStubRef's interface
 * with no second handler. The constructor registers eleven listener and callback methods, from
 * listen to addCarrierConfigChangeListener, each through ArgumentSanitizer.addMethod with the same
 * trailing arguments.
 */
package com.vellenor;

public final class TelephonyRegistryStub extends BaseBinderProxy {
    public TelephonyRegistryStub() {
        super(TelephonyRegistryStubRef.instance.getAsInterface(), "telephony.registry", null, 4);
        ArgumentSanitizer.addMethod(this, "listen", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "listenForSubscriber", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "addOnSubscriptionsChangedListener", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "removeOnSubscriptionsChangedListener", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "addOnOpportunisticSubscriptionsChangedListener", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "listenWithEventList", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "addCarrierPrivilegesCallback", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "removeCarrierPrivilegesCallback", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "notifyCarrierServiceChanged", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "removeCarrierConfigChangeListener", null, null, null, 14);
        ArgumentSanitizer.addMethod(this, "addCarrierConfigChangeListener", null, null, null, 14);
    }
}
