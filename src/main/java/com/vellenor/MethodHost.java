/*
 * Registers package manager call handlers on a DynamicProxyStub and provides the helpers those
 * handlers use to build substitute answers. The constructor wires each method name either through
 * an ArgumentSanitizer launch helper or through ProxyUtils.register with a handler object, most of
 * which receive this host. It then captures the host package name and two lazily built values, the
 * host's PackageInfo and ApplicationInfo. The result helpers answer with the game's own entry,
 * plus the host's in the slice form, wrapped in a ParceledListSlice when the invoked method
 * returns that type. The home helpers resolve the launcher package and fall back to the host
 * package.
 */
package com.vellenor;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Parcelable;

import com.vellenor.dummy.IntentUtils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

public final class MethodHost {
    /**
     * Captured once from the host runtime after all handlers are registered; isAllowedPackage
     * compares package names against it.
     */
    public final String hostPackageName;

    /**
     * Built from a ResultInvoker over this host; getPackageInfoResult appends its value after the
     * game's entry whenever that value is non-null.
     */
    public final ValueProvider packageInfoLazy;

    /**
     * Built from a SupplierAdapter over this host and read only through getHostApplicationInfo.
     */
    public final ValueProvider applicationInfoLazy;

    public MethodHost(DynamicProxyStub hookBuilder) {
        // Each H3 registration carries a fixed value for its name: true for the two addPermission
        // names, false for isInstantApp, and UnitValue.INSTANCE for setApplicationEnabledSetting
        // and checkPackageStartable.
        ArgumentSanitizer.launchWithH3(hookBuilder, "addPermission", true, null, null, null, 28);
        ArgumentSanitizer.launchWithH3(hookBuilder, "addPermissionAsync", true, null, null, null, 28);
        ArgumentSanitizer.launchWithH3(hookBuilder, "isInstantApp", false, null, null, null, 28);
        ArgumentSanitizer.launchWithH3(hookBuilder, "setApplicationEnabledSetting", UnitValue.INSTANCE, null, null, null, 28);
        ArgumentSanitizer.launchWithH3(hookBuilder, "checkPackageStartable", UnitValue.INSTANCE, null, null, null, 28);
        // Names that take no preset value go through launchWithE3, except getPreferredActivities,
        // which uses launchWithG3.
        ArgumentSanitizer.launchWithE3(hookBuilder, "canRequestPackageInstalls", null, null, null, 14);
        ArgumentSanitizer.launchWithE3(hookBuilder, "clearPackagePreferredActivities", null, null, null, 14);
        ArgumentSanitizer.launchWithE3(hookBuilder, "getPackageGids", null, null, null, 14);
        ArgumentSanitizer.launchWithE3(hookBuilder, "getPackageUid", null, null, null, 14);
        ArgumentSanitizer.launchWithE3(hookBuilder, "clearPackagePersistentPreferredActivities", null, null, null, 14);
        ArgumentSanitizer.launchWithE3(hookBuilder, "setPackageStoppedState", null, null, null, 14);
        ArgumentSanitizer.launchWithE3(hookBuilder, "reconcileSecondaryDexFiles", null, null, null, 14);
        ArgumentSanitizer.launchWithE3(hookBuilder, "getAllIntentFilters", null, null, null, 14);
        ArgumentSanitizer.launchWithG3(hookBuilder, "getPreferredActivities", null, null, null, 14);
        ArgumentSanitizer.launchWithE3(hookBuilder, "getInstallSourceInfo", null, null, null, 14);
        // The handler goes in the fourth argument. Stateless handlers are shared singletons, while
        // handlers built with this host can call the result and filter helpers below. Only
        // getApplicationInfo also passes a fifth-slot handler, VirtualMachineMarkHook, and a
        // different trailing number.
        ProxyUtils.register(hookBuilder, "isPackageAvailable", null, new PackageWhitelistHook(this), null, 10);
        ProxyUtils.register(hookBuilder, "checkPermission", null, ResolveNameHandler.INSTANCE, null, 10);
        ProxyUtils.register(hookBuilder, "checkSignatures", null, SettingsInvoker.INSTANCE, null, 10);
        ProxyUtils.register(hookBuilder, "getApplicationInfo", null, new PackageInfoHook(this), VirtualMachineMarkHook.INSTANCE, 2);
        ProxyUtils.register(hookBuilder, "resolveIntent", null, ResolveIntentProxy.instance, null, 10);
        ProxyUtils.register(hookBuilder, "resolveContentProvider", null, new ProviderInfoProxy(this), null, 10);
        ProxyUtils.register(hookBuilder, "resolveService", null, ResolveServiceProxy.INSTANCE, null, 10);
        ProxyUtils.register(hookBuilder, "queryIntentActivities", null, new ResolveInfoFilter(this), null, 10);
        ProxyUtils.register(hookBuilder, "getActivityInfo", null, new ActivityInfoProxy(this), null, 10);
        ProxyUtils.register(hookBuilder, "getServiceInfo", null, new GetServiceInfoProxy(this), null, 10);
        ProxyUtils.register(hookBuilder, "getProviderInfo", null, new ProviderInfoFilter(this), null, 10);
        ProxyUtils.register(hookBuilder, "getPackageInfo", null, new GetPackageInfoHook(this), null, 10);
        ProxyUtils.register(hookBuilder, "getPackageInfoVersioned", null, new PackageInfoGameHook(this), null, 10);
        ProxyUtils.register(hookBuilder, "getReceiverInfo", null, new ReceiverInfoMethodProxy(this), null, 10);
        ProxyUtils.register(hookBuilder, "queryIntentServices", null, new QueryServicesHook(this), null, 10);
        ProxyUtils.register(hookBuilder, "queryIntentReceivers", null, new ResolveInfoFilterHook(this), null, 10);
        ProxyUtils.register(hookBuilder, "queryIntentContentProviders", null, new QueryProvidersHook(this), null, 10);
        ProxyUtils.register(hookBuilder, "queryContentProviders", null, new ProviderQueryHandler(this), null, 10);
        ProxyUtils.register(hookBuilder, "getInstalledApplications", null, new MethodDelegateHook(this), null, 10);
        // Both installed-applications variants use the same handler class, each as its own
        // instance.
        ProxyUtils.register(hookBuilder, "getInstalledApplicationsAsUser", null, new MethodDelegateHook(this), null, 10);
        ProxyUtils.register(hookBuilder, "getInstalledPackages", null, new DelayHandler(this), null, 10);
        ProxyUtils.register(hookBuilder, "getInstalledPackagesAsUser", null, new DurationHandler(this), null, 10);
        ProxyUtils.register(hookBuilder, "getPermissionInfo", null, CachedResultHook.INSTANCE, null, 10);
        ProxyUtils.register(hookBuilder, "getPermissionGroupInfo", null, PermissionGroupInfoHook.INSTANCE, null, 10);
        // These two handlers also receive the proxy builder itself as well as this host.
        ProxyUtils.register(hookBuilder, "getApplicationEnabledSetting", null, new GameInstalledCheckHandler(this, hookBuilder), null, 10);
        ProxyUtils.register(hookBuilder, "setComponentEnabledSetting", null, new ComponentStartInterceptor(this, hookBuilder), null, 10);
        ProxyUtils.register(hookBuilder, "getComponentEnabledSetting", null, new ComponentNameHook(this), null, 10);
        ProxyUtils.register(hookBuilder, "getInstallerPackageName", null, new ConstantInvoker(this), null, 10);
        // Assigned only after every registration, so these final fields are still null while the
        // calls above run.
        this.hostPackageName = PhantomSdk.INSTANCE.getHostRuntime().getHostPackageName();
        this.packageInfoLazy = ArgumentSanitizer.synchronizedLazy(new ResultInvoker(this));
        this.applicationInfoLazy = ArgumentSanitizer.synchronizedLazy(new SupplierAdapter(this));
    }

    /**
     * In debug builds it logs a "use_illgal_api" event with the game package and method name and
     * shows the toast. It then fetches the game's ApplicationInfo with flags 0. A
     * ParceledListSlice return type gets the game entry plus the host's, when present; any other
     * return type gets a one-element list of the game entry only. Example: a method returning List
     * yields [gameInfo]. A null result is returned when ParceledListSliceRef has no constructor.
     */
    public final Object getApplicationInfoResult(Method method) {
        try {
            Parcelable parcelable;
            if (PhantomSdk.INSTANCE.getHostRuntime().getSdkGlobalConfig().isDebug()) {
                Pair[] pairArr = {ArgumentSanitizer.toPair("packageName", PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName()), ArgumentSanitizer.toPair("methodName", method.getName())};
                EventTracker.logEventViaService$default(EventTracker.instance, "use_illgal_api", ArgumentSanitizer.bundleOf(pairArr), false, 4);
                Runnable runnable = IllegalApiToast.INSTANCE;
                if (runnable != null) {
                    // Toast needs a Looper thread, so the runnable runs directly only on the main
                    // thread and is otherwise posted to the main handler.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        runnable.run();
                    } else {
                        ArgumentSanitizer.getMainHandler().post(runnable);
                    }
                }
            }
            ApplicationInfo applicationInfo2 = PackageManagerHolder.packageManager.getApplicationInfo(PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName(), 0L);
            Object result = null;
            if (applicationInfo2 == null) {
                // This branch runs when the game's ApplicationInfo is null. It substitutes a blank
                // ApplicationInfo and, unlike the branch below, wraps the list in a
                // ParceledListSlice without checking the method's return type.
                List list = getHostApplicationInfo() == null ? Collections.singletonList(new ApplicationInfo()) : ListUtils.toList(new ApplicationInfo[]{new ApplicationInfo(), getHostApplicationInfo()});
                ConstructorHandle constructor = ParceledListSliceRef.INSTANCE.getConstructorRef();
                if (constructor != null) {
                    // Arrays.copyOf with length 1 yields a one-element argument array, so the
                    // whole list is passed as the constructor's single argument.
                    parcelable = (Parcelable) constructor.constructor.newInstance(Arrays.copyOf(new Object[]{list}, 1));
                } else {
                    parcelable = null;
                }
                return parcelable;
            }
            // Compares the slice class with the invoked method's declared return type to pick
            // between the slice form and a plain singleton list.
            if (StringUtils.equalsSafe(ParceledListSliceRef.INSTANCE.targetClass, method.getReturnType())) {
                List list2 = getHostApplicationInfo() == null ? Collections.singletonList(applicationInfo2) : ListUtils.toList(new ApplicationInfo[]{applicationInfo2, getHostApplicationInfo()});
                ConstructorHandle constructor2 = ParceledListSliceRef.INSTANCE.getConstructorRef();
                if (constructor2 != null) {
                    result = (Parcelable) constructor2.constructor.newInstance(Arrays.copyOf(new Object[]{list2}, 1));
                }
            } else {
                result = Collections.singletonList(applicationInfo2);
            }
            return result;
        } catch (Throwable thrown) {
            // The helper throws the original throwable, checked exceptions included, unwrapped;
            // the throw keyword here only satisfies the compiler because the call never returns
            // normally.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Resolves the MAIN/HOME activity through the game application's PackageManager and returns
     * the PackageInfo of the package that owns it. If no home activity resolves, or its package
     * lookup fails, it returns the host package's PackageInfo instead. It returns null when the
     * game application or its PackageManager is null.
     */
    public final PackageInfo getHomePackageInfo() {
        try {
            Application gameApplication = PhantomSdk.INSTANCE.getPhantomRuntime().getGameApplication();
            Intent addCategory = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME");
            PackageInfo hostPackageInfo = null;
            PackageManager packageManager;
            ResolveInfo resolveActivity = (gameApplication == null || (packageManager = gameApplication.getPackageManager()) == null) ? null : packageManager.resolveActivity(addCategory, 0);
            PackageInfo packageInfo = null;
            if (resolveActivity != null) {
                try {
                    PackageManager packageManager1 = gameApplication.getPackageManager();
                    if (packageManager1 != null) {
                        packageInfo = packageManager1.getPackageInfo(resolveActivity.activityInfo.packageName, 0);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    StringBuilder message = StringBuilderFactory.create("can not getApplicationInfo with pkg:");
                    message.append(resolveActivity.activityInfo.packageName);
                    message.append(", some exceptions may exists.");
                    Logger.logError("PMNMethodProxies", message.toString(), null, 4);
                }
            }
            if (packageInfo != null) {
                return packageInfo;
            }
            if (gameApplication != null) {
                PackageManager packageManager2 = gameApplication.getPackageManager();
                if (packageManager2 != null) {
                    hostPackageInfo = packageManager2.getPackageInfo(PhantomSdk.INSTANCE.getHostRuntime().getHostPackageName(), 0);
                }
            }
            return hostPackageInfo;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Follows the same debug logging and toast as getApplicationInfoResult, then fetches the
     * game's PackageInfo with the caller's flags j. Unlike the ApplicationInfo path, a null game
     * entry returns null with no blank substitute. Example: with a ParceledListSlice return type
     * and a non-null lazy host value, the slice holds [gamePackageInfo, hostPackageInfo].
     */
    public final Object getPackageInfoResult(Method method, long j) {
        try {
            Object result;
            if (PhantomSdk.INSTANCE.getHostRuntime().getSdkGlobalConfig().isDebug()) {
                Pair[] pairArr = {ArgumentSanitizer.toPair("packageName", PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName()), ArgumentSanitizer.toPair("methodName", method.getName())};
                EventTracker.logEventViaService$default(EventTracker.instance, "use_illgal_api", ArgumentSanitizer.bundleOf(pairArr), false, 4);
                Runnable runnable = IllegalApiToast.INSTANCE;
                if (runnable != null) {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        runnable.run();
                    } else {
                        ArgumentSanitizer.getMainHandler().post(runnable);
                    }
                }
            }
            PackageInfo packageInfo = PackageManagerHolder.packageManager.getPackageInfo(PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName(), j);
            if (packageInfo != null) {
                if (StringUtils.equalsSafe(ParceledListSliceRef.INSTANCE.targetClass, method.getReturnType())) {
                    // Reads the lazy value twice, once for the null test and once to add it to the
                    // two-element list.
                    List list = (PackageInfo) this.packageInfoLazy.getValue() == null ? Collections.singletonList(packageInfo) : ListUtils.toList(new PackageInfo[]{packageInfo, (PackageInfo) this.packageInfoLazy.getValue()});
                    ConstructorHandle constructor = ParceledListSliceRef.INSTANCE.getConstructorRef();
                    if (constructor != null) {
                        result = (Parcelable) constructor.constructor.newInstance(Arrays.copyOf(new Object[]{list}, 1));
                    } else {
                        result = null;
                    }
                } else {
                    result = Collections.singletonList(packageInfo);
                }
                return result;
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Mirrors getHomePackageInfo but returns ApplicationInfo: first the home activity's package,
     * then the host package, and null when the game application or its PackageManager is missing.
     */
    public final ApplicationInfo getHomeApplicationInfo() {
        try {
            Application gameApplication = PhantomSdk.INSTANCE.getPhantomRuntime().getGameApplication();
            Intent addCategory = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME");
            ApplicationInfo hostApplicationInfo = null;
            PackageManager packageManager;
            ResolveInfo resolveActivity = (gameApplication == null || (packageManager = gameApplication.getPackageManager()) == null) ? null : packageManager.resolveActivity(addCategory, 0);
            ApplicationInfo applicationInfo = null;
            if (resolveActivity != null) {
                try {
                    PackageManager packageManager1 = gameApplication.getPackageManager();
                    if (packageManager1 != null) {
                        applicationInfo = packageManager1.getApplicationInfo(resolveActivity.activityInfo.packageName, 0);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    StringBuilder message = StringBuilderFactory.create("can not getApplicationInfo with pkg:");
                    message.append(resolveActivity.activityInfo.packageName);
                    message.append(", some exceptions may exists.");
                    Logger.logError("PMNMethodProxies", message.toString(), null, 4);
                }
            }
            if (applicationInfo != null) {
                return applicationInfo;
            }
            if (gameApplication != null) {
                PackageManager packageManager2 = gameApplication.getPackageManager();
                if (packageManager2 != null) {
                    hostApplicationInfo = packageManager2.getApplicationInfo(PhantomSdk.INSTANCE.getHostRuntime().getHostPackageName(), 0);
                }
            }
            return hostApplicationInfo;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public final ApplicationInfo getHostApplicationInfo() {
        return (ApplicationInfo) this.applicationInfoLazy.getValue();
    }

    /**
     * Static forwarders that take the host explicitly and call the instance helpers unchanged.
     */
    public static final Object accessApplicationInfoResult(MethodHost methodHost, Method method) {
        return methodHost.getApplicationInfoResult(method);
    }

    public static final Object accessPackageInfoResult(MethodHost methodHost, Method method, long flags) {
        return methodHost.getPackageInfoResult(method, flags);
    }

    // Host package, allowlisted or system non-user packages, and whitelisted packages stay visible
    public static final boolean isAllowedPackage(MethodHost methodHost, ApplicationInfo applicationInfo) {
        // Evaluated left to right with short-circuit. A non-user package passes if it is
        // allowlisted or has the FLAG_SYSTEM bit (value 1) set. Example: a non-user package with
        // flags 0x1 passes even when it is not allowlisted, while a user package passes only if it
        // is the host package or appears in IntentUtils.packageWhitelist.
        return StringUtils.equalsSafe(methodHost.hostPackageName, applicationInfo != null ? applicationInfo.packageName : null) || (applicationInfo != null && !ArgumentSanitizer.isUserPackage(applicationInfo.packageName) && (PackageAllowlist.Companion.getInstance().isAllowed(applicationInfo.packageName) || (applicationInfo.flags & 1) != 0)) || ListUtils.contains(IntentUtils.packageWhitelist, applicationInfo != null ? applicationInfo.packageName : null);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
