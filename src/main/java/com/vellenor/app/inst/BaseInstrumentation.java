/*
 * Wraps an existing Instrumentation stored in base and passes each overridden framework callback
 * to it unchanged, so subclasses intercept only the calls they override. Every forwarding method
 * reads base when it is called, so swapping base with setBase redirects later calls without
 * building a new wrapper. The two execStartActivity overloads do not call base directly. Instead
 * they get a MethodInvoker from InstrumentationRef, run it with base as the receiver, and return
 * null when no invoker is available. Any Instrumentation method not overridden here runs on the
 * wrapper's own inherited state and never reaches base.
 */
package com.vellenor.app.inst;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.UiAutomation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.vellenor.InstrumentationRef;
import com.vellenor.MethodInvoker;

public abstract class BaseInstrumentation extends Instrumentation {
    /**
     * Receives every forwarded call. It is public and writable, so any code holding the wrapper
     * can swap it, and a null value makes each plain forwarding method throw NullPointerException.
     */
    public Instrumentation base;

    /**
     * Only the reference is kept. The implicit super constructor gives the wrapper fresh
     * Instrumentation state of its own, so monitors, profiling and contexts stay with base.
     */
    public BaseInstrumentation(Instrumentation base) {
        this.base = base;
    }

    public final Instrumentation getBase() {
        return this.base;
    }

    /**
     * A new base affects only calls made after the swap. Callbacks already delivered stay with the
     * instance that handled them.
     */
    public final void setBase(Instrumentation instrumentation) {
        this.base = instrumentation;
    }

 
    /**
     * Monitors are stored on base, so checkMonitorHit, removeMonitor and waitForMonitor on this
     * wrapper all see the same list, as long as base is not replaced in between.
     */
    public void addMonitor(Instrumentation.ActivityMonitor activityMonitor) {
        this.base.addMonitor(activityMonitor);
    }

    public Instrumentation.ActivityMonitor addMonitor(IntentFilter intentFilter, Instrumentation.ActivityResult activityResult, boolean z) {
        return this.base.addMonitor(intentFilter, activityResult, z);
    }

    public Instrumentation.ActivityMonitor addMonitor(String str, Instrumentation.ActivityResult activityResult, boolean z) {
        return this.base.addMonitor(str, activityResult, z);
    }

    /**
     * Each overload forwards to the matching overload on base. A subclass that overrides only this
     * two-argument form does not see the PersistableBundle variant below, which goes straight to
     * base.
     */
    public void callActivityOnCreate(Activity activity, Bundle bundle) {
        this.base.callActivityOnCreate(activity, bundle);
    }

 
    public void callActivityOnDestroy(Activity activity) {
        this.base.callActivityOnDestroy(activity);
    }

    public void callActivityOnNewIntent(Activity activity, Intent intent) {
        this.base.callActivityOnNewIntent(activity, intent);
    }

 
    public void callActivityOnPause(Activity activity) {
        this.base.callActivityOnPause(activity);
    }

 
    public void callActivityOnPostCreate(Activity activity, Bundle bundle) {
        this.base.callActivityOnPostCreate(activity, bundle);
    }

    public void callActivityOnRestart(Activity activity) {
        this.base.callActivityOnRestart(activity);
    }
    public void callActivityOnRestoreInstanceState(Activity activity, Bundle bundle) {
        this.base.callActivityOnRestoreInstanceState(activity, bundle);
    }

    public void callActivityOnResume(Activity activity) {
        this.base.callActivityOnResume(activity);
    }

    public void callActivityOnSaveInstanceState(Activity activity, Bundle bundle) {
        this.base.callActivityOnSaveInstanceState(activity, bundle);
    }

    public void callActivityOnStart(Activity activity) {
        this.base.callActivityOnStart(activity);
    }

    public void callActivityOnStop(Activity activity) {
        this.base.callActivityOnStop(activity);
    }

    public void callActivityOnUserLeaving(Activity activity) {
        this.base.callActivityOnUserLeaving(activity);
    }

    public void callApplicationOnCreate(Application application) {
        this.base.callApplicationOnCreate(application);
    }

    /**
     * The persistable lifecycle overloads here and below each have their own delegation path, so
     * intercepting both forms takes an override of each.
     */
    public void callActivityOnCreate(Activity activity, Bundle bundle, PersistableBundle persistableBundle) {
        this.base.callActivityOnCreate(activity, bundle, persistableBundle);
    }

    public void callActivityOnPostCreate(Activity activity, Bundle bundle, PersistableBundle persistableBundle) {
        this.base.callActivityOnPostCreate(activity, bundle, persistableBundle);
    }

    public void callActivityOnRestoreInstanceState(Activity activity, Bundle bundle, PersistableBundle persistableBundle) {
        this.base.callActivityOnRestoreInstanceState(activity, bundle, persistableBundle);
    }

    public void callActivityOnSaveInstanceState(Activity activity, Bundle bundle, PersistableBundle persistableBundle) {
        this.base.callActivityOnSaveInstanceState(activity, bundle, persistableBundle);
    }

    /**
     * Returns base's answer on whether the monitor has been hit at least the given number of
     * times; in that case base also removes the monitor from its list.
     */
    public boolean checkMonitorHit(Instrumentation.ActivityMonitor activityMonitor, int i) {
        return this.base.checkMonitorHit(activityMonitor, i);
    }

    public void endPerformanceSnapshot() {
        this.base.endPerformanceSnapshot();
    }

    // the hidden execStartActivity variants are routed through a registered hook
    public Instrumentation.ActivityResult execStartActivity(Context context, IBinder iBinder, IBinder iBinder2, Activity activity, Intent intent, int i, Bundle bundle) {
        // Returns null without starting anything when InstrumentationRef supplies no invoker.
        // Otherwise the request code is boxed and the arguments are passed in order with base as
        // the receiver, so the start runs on the wrapped instance, not on this one.
        MethodInvoker<Instrumentation.ActivityResult> invoker = InstrumentationRef.instance.execStartActivity();
        return invoker != null ? invoker.invokeThrowing(this.base, context, iBinder, iBinder2, activity, intent, Integer.valueOf(i), bundle) : null;
    }

    /**
     * Follows the same path for the overload whose target is a String instead of an Activity,
     * using a separate invoker that may also be missing, in which case null is returned.
     */
    public Instrumentation.ActivityResult execStartActivity(Context context, IBinder iBinder, IBinder iBinder2, String str, Intent intent, int i, Bundle bundle) {
        MethodInvoker<Instrumentation.ActivityResult> invoker = InstrumentationRef.instance.execStartActivityByTarget();
        return invoker != null ? invoker.invokeThrowing(this.base, context, iBinder, iBinder2, str, intent, Integer.valueOf(i), bundle) : null;
    }

 
    public void finish(int i, Bundle bundle) {
        this.base.finish(i, bundle);
    }

    public Bundle getAllocCounts() {
        return this.base.getAllocCounts();
    }

    public Bundle getBinderCounts() {
        return this.base.getBinderCounts();
    }

 
    public ComponentName getComponentName() {
        return this.base.getComponentName();
    }

    public Context getContext() {
        return this.base.getContext();
    }

    public Context getTargetContext() {
        return this.base.getTargetContext();
    }

    public UiAutomation getUiAutomation() {
        return this.base.getUiAutomation();
    }

    public boolean invokeContextMenuAction(Activity activity, int i, int i2) {
        return this.base.invokeContextMenuAction(activity, i, i2);
    }

    public boolean invokeMenuActionSync(Activity activity, int i, int i2) {
        return this.base.invokeMenuActionSync(activity, i, i2);
    }

 
    public boolean isProfiling() {
        return this.base.isProfiling();
    }

 
    /**
     * Creating activities and applications is left to base, so any class-loading or instantiation
     * logic base applies still decides which objects are built.
     */
    public Activity newActivity(Class<?> cls, Context context, IBinder iBinder, Application application, Intent intent, ActivityInfo activityInfo, CharSequence charSequence, Activity activity, String str, Object obj) throws InstantiationException, IllegalAccessException {
        return this.base.newActivity(cls, context, iBinder, application, intent, activityInfo, charSequence, activity, str, obj);
    }

    public Activity newActivity(ClassLoader classLoader, String str, Intent intent) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        return this.base.newActivity(classLoader, str, intent);
    }

    public Application newApplication(ClassLoader classLoader, String str, Context context) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        return this.base.newApplication(classLoader, str, context);
    }

    public void onCreate(Bundle bundle) {
        this.base.onCreate(bundle);
    }

    public void onDestroy() {
        this.base.onDestroy();
    }

    /**
     * The boolean from base decides whether the framework treats the exception as handled (true)
     * or lets it propagate.
     */
    public boolean onException(Object obj, Throwable th) {
        return this.base.onException(obj, th);
    }

    public void onStart() {
        this.base.onStart();
    }

    public void removeMonitor(Instrumentation.ActivityMonitor activityMonitor) {
        this.base.removeMonitor(activityMonitor);
    }

    /**
     * Blocks the calling thread until base has run the runnable on the main thread. The framework
     * refuses the call if it comes from the main thread itself.
     */
    public void runOnMainSync(Runnable runnable) {
        this.base.runOnMainSync(runnable);
    }

    public void sendCharacterSync(int i) {
        this.base.sendCharacterSync(i);
    }

    public void sendKeyDownUpSync(int i) {
        this.base.sendKeyDownUpSync(i);
    }

    public void sendKeySync(KeyEvent keyEvent) {
        this.base.sendKeySync(keyEvent);
    }

    public void sendPointerSync(MotionEvent motionEvent) {
        this.base.sendPointerSync(motionEvent);
    }

 
    public void sendStatus(int i, Bundle bundle) {
        this.base.sendStatus(i, bundle);
    }

    public void sendStringSync(String str) {
        this.base.sendStringSync(str);
    }

    public void sendTrackballEventSync(MotionEvent motionEvent) {
        this.base.sendTrackballEventSync(motionEvent);
    }

 
    public void setAutomaticPerformanceSnapshots() {
        this.base.setAutomaticPerformanceSnapshots();
    }

 
    public void setInTouchMode(boolean z) {
        this.base.setInTouchMode(z);
    }

 
    /**
     * base starts its own instrumentation thread, which calls base's onStart rather than this
     * wrapper's.
     */
    public void start() {
        this.base.start();
    }

    public Activity startActivitySync(Intent intent) {
        return this.base.startActivitySync(intent);
    }

 
    public void startPerformanceSnapshot() {
        this.base.startPerformanceSnapshot();
    }

    public void startProfiling() {
        this.base.startProfiling();
    }

 
    public void stopProfiling() {
        this.base.stopProfiling();
    }

    /**
     * The runnable is queued on base and runs once the main thread's message queue goes idle; this
     * call does not wait for it.
     */
    public void waitForIdle(Runnable runnable) {
        this.base.waitForIdle(runnable);
    }

    public void waitForIdleSync() {
        this.base.waitForIdleSync();
    }

    public Activity waitForMonitor(Instrumentation.ActivityMonitor activityMonitor) {
        return this.base.waitForMonitor(activityMonitor);
    }

    /**
     * The timeout is in milliseconds. base returns null when no activity matches the monitor
     * before it runs out.
     */
    public Activity waitForMonitorWithTimeout(Instrumentation.ActivityMonitor activityMonitor, long j) {
        return this.base.waitForMonitorWithTimeout(activityMonitor, j);
    }
}
