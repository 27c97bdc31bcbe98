/*
 * Handles a Notification and returns a boolean reporting whether it handled it.
 */
package com.vellenor.export.external.ipt;

import android.app.Notification;

public interface IPTRemoteViewFixerCallback {

    boolean onHandle(Notification notification);
}
