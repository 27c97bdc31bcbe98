package com.vellenor;

import android.os.Bundle;

/**
 * Handles every call by returning no result.
 */
public final class NullCallHandler implements CallHandler {
    @Override // com.vellenor.CallHandler
    public Bundle call(String handlerName, String method, Bundle extras) {
        return null;
    }
}
