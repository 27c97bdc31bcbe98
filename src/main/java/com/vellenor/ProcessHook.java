/*
 * Singleton host-app hook that logs the process name before the application is created, then
 * starts the native crash and JNI exception monitors.
 */
package com.vellenor;

import com.vellenor.clib.utils.NativeUtils;

import kotlin.text.StringsKt;

public final class ProcessHook extends HostAppBase {

  public static final ProcessHook INSTANCE = new ProcessHook();

  /**
   * 启动 native 崩溃监控与 JNI 异常监控，进程名为空或含 ":" 时跳过。
   */
  @Override
  public void beforeNewApplication(String packageName, String rawName) {
    super.beforeNewApplication(packageName, rawName);

    Logger.log("PTMonitorLifecycle", "beforeNewApplication:" + rawName, null, 4);

    // 启动native奔溃监控
    if (rawName.length() == 0 || StringsKt.contains(rawName, ":", false)) {
        return;
    }

    if (ListFilter.isAllowed(packageName)) {
        // Crash monitoring also needs ListFilter to allow the package; an A/B result of 0 selects
        // the older monitor, any other value the newer one. The JNI exception monitor below starts
        // whether or not the package is allowed.
        if (AbTestConfig.instance.getABResult("pt_fix_native_crash_dispatch_twice", 0, false) == 0)
            NativeUtils.instance.startNativeCrashMonitorOld();
        else
            NativeUtils.instance.startNativeCrashMonitor();
    }
    NativeUtils.instance.startJniExceptionMonitor();
  }
}
