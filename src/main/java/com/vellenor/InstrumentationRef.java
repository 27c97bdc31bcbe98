package com.vellenor;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * The hidden Instrumentation.execStartActivity overloads: with a target Activity, or a target
 * String.
 */
public final class InstrumentationRef extends BaseServiceRef {
    public static final InstrumentationRef instance = new InstrumentationRef();
    public static final MethodInvoker<Instrumentation.ActivityResult> execStartActivity = instance.method("execStartActivity",
            Context.class, IBinder.class, IBinder.class, Activity.class, Intent.class, Integer.TYPE, Bundle.class);
    public static final MethodInvoker<Instrumentation.ActivityResult> execStartActivityByTarget = instance.method("execStartActivity",
            Context.class, IBinder.class, IBinder.class, String.class, Intent.class, Integer.TYPE, Bundle.class);

    public InstrumentationRef() {
        super("android.app.Instrumentation", false);
    }

    public final MethodInvoker<Instrumentation.ActivityResult> execStartActivity() {
        return execStartActivity;
    }

    public final MethodInvoker<Instrumentation.ActivityResult> execStartActivityByTarget() {
        return execStartActivityByTarget;
    }
}
