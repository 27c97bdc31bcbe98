package com.vellenor;

import android.app.Application;

import com.vellenor.export.external.ipt.IPTApplicationLifecycle;

/**
 * A lifecycle listener that does nothing at each step; a listener overrides the steps it acts on.
 */
public abstract class HostAppBase implements IPTApplicationLifecycle {
    @Override
    public void onHostAppAttachBaseContext(Application app) {
    }

    @Override
    public void onHostAppCreate(Application app) {
    }

    @Override
    public void beforeNewApplication(String packageName, String className) {
    }

    @Override
    public void afterAttachBaseContext(Application app) {
    }

    @Override
    public void beforeApplicationOnCreated(Application app) {
    }

    @Override
    public void afterApplicationOnCreated(Application app) {
    }
}
