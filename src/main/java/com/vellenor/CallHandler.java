package com.vellenor;

import android.os.Bundle;

/**
 * Receives an IPC call (handler name, method name, Bundle) and returns its answer.
 */
public interface CallHandler {
    Bundle call(String handlerName, String method, Bundle extras);
}
