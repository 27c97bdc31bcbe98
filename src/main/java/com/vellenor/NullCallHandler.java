package com.vellenor;

import android.os.Bundle;

/**
 * Handles every call by returning no result.
 */
public final class NullCallHandler implements CallHandler {
    @Override // com.vellenor.CallHandler
    public Bundle call(String methodName, String methodParam, Bundle extras) {
        return null;
    }
}
