/*
 * An Instrumentation that wraps the current raw instrumentation and adds hooks around creating the
 * application and activities. newApplication hands the context to ActivityTracker before the
 * application is built and always ends tracking afterwards. Both execStartActivity overloads pass
 * each outgoing intent through the share blocklist. callActivityOnCreate sets the task
 * description, may lower targetSdkVersion during onCreate on Android 8.0, records timing for
 * tracked activities and asks the host for launch statistics. callActivityOnResume skips
 * activities that are finishing, and run installs this object as the raw instrumentation.
 */
package com.vellenor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.vellenor.app.inst.AutoNestedInstrumentation;
import com.vellenor.dummy.ActivityTracker;

public final class PhantomInstrumentation extends AutoNestedInstrumentation implements ThrowingTask {
    public PhantomInstrumentation() {
        // Captures whatever instrumentation is stored as raw at construction time, before run
        // replaces it with this object.
        super(AutoNestedInstrumentation.Companion.getRawInstrumentation());
    }

    @Override
    public Application newApplication(ClassLoader classLoader, String className, Context context)
            throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        // The process name comes from ActivityThread by reflection. If either handle is null, the
        // name is null.
        MethodInvoker<String> processNameInvoker = ActivityThreadRefs.INSTANCE.getProcessName();
        String processName = processNameInvoker != null
                ? processNameInvoker.invoke(
                ActivityThreadRefs.INSTANCE.getCurrentActivityThread() != null
                        ? ActivityThreadRefs.INSTANCE.getCurrentActivityThread().invoke() : null)
                : null;
        String packageName = context != null ? context.getPackageName() : null;
        // With no context, or a null package name, the process name is used instead.
        if (packageName == null) {
            packageName = processName;
        }
        Logger.log("PTInstrumentation", "newApplication: " + className
                + ", packageName: " + processName + ", processName: " + packageName, null, 4);
        if (context != null) {
            ActivityTracker.onContextReady(context, false, 1);
        }
        try {
            return super.newApplication(classLoader, className, context);
        } catch (Exception e) {
            throw e;
        } finally {
            // Runs in finally, so the tracking begun above is closed even when creating the
            // application throws.
            ArgumentSanitizer.endTracking(context);
        }
    }

    @Override
    public ActivityResult execStartActivity(Context context, IBinder token, IBinder target,
                                            Activity who, Intent intent, int requestCode, Bundle options) {
        // handleShare sees the context and intent before the start request reaches the wrapped
        // instrumentation. The String-target overload below does the same.
        IntentBlocklist.INSTANCE.get().handleShare(context, intent);
        return super.execStartActivity(context, token, target, who, intent, requestCode, options);
    }

    @Override
    public ActivityResult execStartActivity(Context context, IBinder token, IBinder target,
                                            String who, Intent intent, int requestCode, Bundle options) {
        IntentBlocklist.INSTANCE.get().handleShare(context, intent);
        return super.execStartActivity(context, token, target, who, intent, requestCode, options);
    }

    public final NoOpWrapper hostHelper = NoOpWrapper.INSTANCE;

    @Override
    public void callActivityOnCreate(Activity activity, Bundle bundle) {
        // isTracked decides whether HostLogger records timing marks. The same check guards each
        // mark further down.
        if (ArgumentSanitizer.isTracked(activity)) {
            HostLogger.INSTANCE.recordCallActivityOnCreateStart();
        }
        ActivityTracker.onActivityCreate(activity);

        Intent intent = activity.getIntent();
        if (intent != null) {
            // Only the root activity of a task sets the task description, using the app's label
            // and, when available, its icon.
            if (activity.isTaskRoot()) {
                PackageManager pm = activity.getPackageManager();
                ApplicationInfo appInfo = activity.getBaseContext().getApplicationInfo();
                String label = appInfo.loadLabel(pm).toString();
                Drawable icon = null;
                // If the icon fails to load it stays null, and the description is then set with
                // the label only.
                try {
                    icon = appInfo.loadIcon(pm);
                } catch (Throwable t) {
                    // The icon stays null.
                }
                // TaskDescription is given a Bitmap here, so only BitmapDrawable icons are used.
                // Any other drawable type results in no icon.
                if (icon instanceof BitmapDrawable) {
                    activity.setTaskDescription(new ActivityManager.TaskDescription(
                            label, ((BitmapDrawable) icon).getBitmap()));
                } else {
                    activity.setTaskDescription(new ActivityManager.TaskDescription(label, null));
                }
            }
        }
        PhantomLifecycleManager.instance.ensureRegistered(activity);
        // Saved so that the temporary change below can be undone once onCreate returns.
        int originalTargetSdk = activity.getApplicationInfo().targetSdkVersion;
        // Applies only on API 26 to apps that target a higher level. If the orientation probe
        // returns true for the ActivityInfo and then for the window style attributes,
        // targetSdkVersion is set to 26 while onCreate runs.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && activity.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.O) {
            FieldAccessor2<ActivityInfo> activityInfoField = ManifestRefs.ACTIVITY_INFO.getField();
            ActivityInfo activityInfo = (activityInfoField != null)
                    ? activityInfoField.get(activity) : null;
            MethodInvoker<Boolean> probeInvoker = ActivityThemeRefs.ORIENTATION_PROBE.getInvoker();
            Boolean probeResult = probeInvoker != null
                    ? probeInvoker.invoke(activityInfo) : null;
            // A missing probe handle or a null result counts as false, which skips the change.
            boolean isOrientationRestricted = probeResult != null ? probeResult : false;
            if (isOrientationRestricted) {
                Callback<int[]> themeAttrsField = WindowStyleableReflector.INSTANCE.getWindowStyleable();
                int[] themeAttrs = themeAttrsField != null
                        ? themeAttrsField.get() : null;
                // A null styleable array is replaced with an empty one, so obtainStyledAttributes
                // still receives a valid array.
                if (themeAttrs == null) {
                    themeAttrs = new int[0];
                }
                TypedArray typedArray = activity.obtainStyledAttributes(themeAttrs);
                EasyReflect.ReflectMethod<Boolean> probeMethod = ActivityThemeRefs.ORIENTATION_PROBE.getReflectMethod();
                Boolean restrictedResult = probeMethod != null
                        ? probeMethod.invoke(typedArray) : null;
                boolean isRestricted = restrictedResult != null ? restrictedResult : false;
                // Recycled as soon as the probe has read it, whatever the result.
                typedArray.recycle();
                if (isRestricted) {
                    activity.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.O;
                }
            }
        }
        if (ArgumentSanitizer.isTracked(activity)) {
            HostLogger.INSTANCE.recordActivityOnCreateStart();
        }
        super.callActivityOnCreate(activity, bundle);
        if (ArgumentSanitizer.isTracked(activity)) {
            HostLogger.INSTANCE.recordActivityOnCreateEnd();
        }
        // Restored after onCreate in every case. It is the saved value even when no change was
        // made.
        activity.getApplicationInfo().targetSdkVersion = originalTargetSdk;

        PhantomLifecycleManager.instance.registerActivity(activity);
        // For tracked activities, asks the host application over IpcClient for saved launch-timing
        // data for this package. The launch time is reported only if the host returns a string
        // that HostLogger accepts.
        if (ArgumentSanitizer.isTracked(activity)) {
            Application hostApp = PhantomSdk.INSTANCE.getHostRuntime().getHostApplication();
            Bundle data = ArgumentSanitizer.toBundle(
                    ArgumentSanitizer.pair("KEY_GET_FIRST_HALF_DATA_PARAM", activity.getPackageName()));
            Bundle result = IpcClient.INSTANCE.call(hostApp,
                    "GAME_LAUNCH_STATISTICS", "METHOD_GET_FIRST_HALF_DATA", data);
            String resultValue = result != null
                    ? result.getString("KEY_GET_FIRST_HALF_DATA_RESULT") : null;
            if (resultValue != null && HostLogger.INSTANCE.recoveryFirstHalfData(resultValue)) {
                HostLogger.INSTANCE.reportLaunchTime(activity.getPackageName());
            }
        }
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        // A finishing activity is not resumed. Instead, its mCalled flag is set by reflection,
        // which marks the callback as done for the framework, and the method returns early.
        if (activity.isFinishing()) {
            FieldAccessor2 calledField = EasyReflect.helper.wrapObject(activity).findField("mCalled");
            if (calledField != null) {
                calledField.set(activity, true);
            }
            return;
        }
        super.callActivityOnResume(activity);
        // Frame-rate monitoring by activity class name starts only when the
        // pt_looper_fps_activity_mem experiment returns 1. Its default is 0.
        if (AbTestConfig.INSTANCE.getABResult("pt_looper_fps_activity_mem", 0, false) == 1) {
            FpsMonitor.INSTANCE.monitor(activity.getLocalClassName());
        }
    }

    @Override
    public boolean isDone() {
        this.hostHelper.doNothing();
        return true;
    }

    @Override
    public void run() {
        // From now on, code that reads the raw instrumentation gets this object. The instance
        // captured in the constructor stays the one this object wraps.
        AutoNestedInstrumentation.Companion.setRawInstrumentation(this);
    }
}
