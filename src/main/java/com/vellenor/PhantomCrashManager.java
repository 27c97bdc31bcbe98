package com.vellenor;

import com.vellenor.export.bean.PTCrashType;
import com.vellenor.export.external.looper.LooperCrashCatcher;
import com.vellenor.export.external.thread.ThreadCrashCatcher;
import com.vellenor.export.internal.ipt.IPTCrashManager;

/**
 * Routes crash catcher registration to the main-looper and thread hooks, and decides whether a
 * crash belongs to this runtime.
 */
public final class PhantomCrashManager implements IPTCrashManager {

    /**
     * Single shared instance; the class holds no state of its own.
     */
    public static final PhantomCrashManager INSTANCE = new PhantomCrashManager();

    @Override
    public void addLooperCatcher(LooperCrashCatcher catcher) {
        MainLooperHook.INSTANCE.addCrashCatcher(catcher);
    }

    @Override
    public void addThreadCatcher(ThreadCrashCatcher catcher) {
        ThreadCrashHook.INSTANCE.addCrashCatcher(catcher);
    }

    /**
     * Returns true for every crash in the server process; elsewhere a checker chosen by crash type
     * decides.
     */
    @Override
    public boolean isPTCrash(String crashType, String message) {
        if (PhantomSdk.isServerProcess()) {
            return true;
        }

        // The first argument is compared against crash type names, so it must not be null.
        // Matching ignores case: "java", "Java" and "JAVA" all pick the Java checker.
        String typeName = crashType.toUpperCase();
        CrashChecker checker;

        // JAVA and LAUNCH share the Java checker, NATIVE gets its own, and any other value falls
        // back to the default checker.
        if (!StringUtils.equalsSafe(typeName, PTCrashType.JAVA.name()) && !StringUtils.equalsSafe(typeName, PTCrashType.LAUNCH.name())) {
            if (StringUtils.equalsSafe(typeName, PTCrashType.NATIVE.name())) {
                checker = new NativeCrashChecker();
            } else {
                checker = new DefaultCrashChecker();
            }
        } else {
            checker = new JavaCrashChecker();
        }

        return checker.matches(message);
    }

    @Override
    public boolean isSupportCrashMonitor(String packageName) {
        return ListFilter.isAllowed(packageName);
    }

    @Override
    public void removeLooperCatcher(LooperCrashCatcher catcher) {
        MainLooperHook.INSTANCE.removeCrashCatcher(catcher);
    }

    @Override
    public void removeThreadCatcher(ThreadCrashCatcher catcher) {
        ThreadCrashHook.INSTANCE.removeCrashCatcher(catcher);
    }

    /**
     * Sets the default looper catcher, which is separate from the catchers added or removed with
     * addLooperCatcher.
     */
    @Override
    public void setDefaultLooperCatcher(LooperCrashCatcher catcher) {
        MainLooperHook.INSTANCE.setCrashCatcher(catcher);
    }

    @Override
    public void setDefaultThreadCatcher(ThreadCrashCatcher catcher) {
        ThreadCrashHook.INSTANCE.setCrashCatcher(catcher);
    }
}
