package com.vellenor.export.internal.ipt;

import com.vellenor.export.external.looper.LooperCrashCatcher;
import com.vellenor.export.external.thread.ThreadCrashCatcher;

/**
 * Crash catchers of the host, and whether a crash belongs to the SDK.
 */
public interface IPTCrashManager {

    void addLooperCatcher(LooperCrashCatcher catcher);

    void addThreadCatcher(ThreadCrashCatcher catcher);

    boolean isPTCrash(String processName, String message);

    boolean isSupportCrashMonitor(String packageName);

    void removeLooperCatcher(LooperCrashCatcher catcher);

    void removeThreadCatcher(ThreadCrashCatcher catcher);

    void setDefaultLooperCatcher(LooperCrashCatcher catcher);

    void setDefaultThreadCatcher(ThreadCrashCatcher catcher);
}
