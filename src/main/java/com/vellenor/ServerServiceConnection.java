package com.vellenor;

import android.content.Context;

import com.vellenor.dummy.IServerService;

/**
 * The binding of the server's call service (ServerCallService).
 */
public final class ServerServiceConnection {
    public static final ServerServiceConnection INSTANCE = new ServerServiceConnection();

    private final CallBinder.Binding binding = new CallBinder.Binding(ServerCallService.class, ServerCallService.DESCRIPTOR);

    public IServerService bindServer(Context context) {
        return binding.get(context);
    }
}
