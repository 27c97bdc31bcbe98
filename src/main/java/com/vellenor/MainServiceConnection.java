package com.vellenor;

import android.content.Context;

import com.vellenor.dummy.IListener;

/**
 * The binding of the main process's call service (MainCallService).
 */
public final class MainServiceConnection {
    public static final MainServiceConnection INSTANCE = new MainServiceConnection();

    private final CallBinder.Binding binding = new CallBinder.Binding(MainCallService.class, MainCallService.DESCRIPTOR);

    public IListener getMainService(Context context) {
        return binding.get(context);
    }
}
