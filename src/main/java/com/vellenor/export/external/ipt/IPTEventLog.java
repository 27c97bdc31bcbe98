/*
 * Takes an event name and a Bundle of parameters for event logging.
 */
package com.vellenor.export.external.ipt;

import android.os.Bundle;

public interface IPTEventLog {

    /**
     * 打点日志
     */
    void onPostEvent(String event, Bundle params);

}
