/*
 * Runnable that sends EventTracker an error event carrying the event name, its extras and a
 * message such as "Executor reject event=login".
 */
package com.vellenor;

import android.os.Bundle;

public final class EventErrorHandler implements Runnable {
    public final String eventName;
    public final Bundle extras;

    public EventErrorHandler(String eventName, Bundle extras) {
        this.eventName = eventName;
        this.extras = extras;
    }

    @Override
    public final void run() {
        EventTracker.instance.sendErrorEvent(this.eventName, this.extras, StringBuilderFactory.create("Executor reject event=").append(this.eventName).toString());
    }
}
