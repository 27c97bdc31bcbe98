package com.vellenor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * A process's IPC entry: each call (handler name, method name, Bundle) goes to its dispatcher.
 */
public abstract class CallProvider extends ContentProvider {
    private final CallHandler dispatcher;

    protected CallProvider(CallHandler dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String handlerName, String methodName, Bundle extras) {
        return dispatcher.call(handlerName, methodName, extras);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
