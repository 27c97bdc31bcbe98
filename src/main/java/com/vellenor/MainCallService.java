package com.vellenor;

/**
 * The main process's service channel entry (IListener): each call goes to CallDispatcher.
 */
public final class MainCallService extends CallService {
    public static final String DESCRIPTOR = "com.vellenor.dummy.IListener";

    public MainCallService() {
        super(DESCRIPTOR, new CallDispatcher());
    }
}
