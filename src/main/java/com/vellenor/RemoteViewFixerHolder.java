/*
 * Holds one mutable static slot for the remote-view fixer callback, which stays null until some
 * caller assigns it.
 */
package com.vellenor;

import com.vellenor.export.external.ipt.IPTRemoteViewFixerCallback;

public final class RemoteViewFixerHolder {

    public static final RemoteViewFixerHolder INSTANCE = new RemoteViewFixerHolder();

    public static IPTRemoteViewFixerCallback fixerCallback;

}
