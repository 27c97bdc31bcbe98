package com.vellenor;

import android.os.Bundle;

/**
 * One named IPC handler: answers a method with its Bundle.
 */
public interface AbHandler {
    Bundle handle(String method, Bundle extras);
}
