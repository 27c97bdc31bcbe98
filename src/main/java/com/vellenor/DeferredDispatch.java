/*
 * Runnable that captures a controller, a service record, a key and a flag, and when run passes the
 * last three to the controller's serviceStore.stopRecord.
 */
package com.vellenor;

public final class DeferredDispatch implements Runnable {
    public final ServiceController owner;
    public final ServiceRecord request;
    public final String key;
    public final boolean enabled;

    @Override
    public final void run() {
        owner.serviceStore.stopRecord(request, key, enabled);
    }

    public DeferredDispatch(ServiceController serviceController, ServiceRecord serviceRecord, String key, boolean enabled) {
        this.owner = serviceController;
        this.request = serviceRecord;
        this.key = key;
        this.enabled = enabled;
    }
}
