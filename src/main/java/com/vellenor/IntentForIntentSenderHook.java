package com.vellenor;

import android.content.Intent;
import android.os.Bundle;

import java.lang.reflect.Method;

public final class IntentForIntentSenderHook extends ProxyHandlerBase implements HookHandler {
    public static final IntentForIntentSenderHook INSTANCE = new IntentForIntentSenderHook();

    @Override
    public Object invoke(Object obj, Object method, Object args, Object defaultImpl) {
        Method method2 = (Method) method;
        Object[] args2 = (Object[]) args;
        // The real call gives the sender's intent.
        Intent intent = (Intent) ((TriFunction) defaultImpl).apply(obj, method2, args2);
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Prefer the original intent wrapped inside the sender's extras.
                Object obj2 = extras.get("phantom_intent_sender_intent");
                if (obj2 != null) {
                    return obj2;
                }
            }
            return intent;
        }
        // A null intent passes through as null.
        return null;
    }

    public IntentForIntentSenderHook() {
        super(4);
    }
}
