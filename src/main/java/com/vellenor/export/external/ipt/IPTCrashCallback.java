/*
 * Defines the crash callback and the Bundle keys and values for its report. onCrash gets a
 * PTCrashType and a Bundle of extras whose entries use the key constants declared here. Every
 * constant exists twice, once on the interface and once in the nested Companion class, so the two
 * lists must be kept equal by hand. The Companion instance field makes the keys reachable through
 * either path.
 */
package com.vellenor.export.external.ipt;

import android.os.Bundle;

import com.vellenor.export.bean.PTCrashType;

public interface IPTCrashCallback {

    /**
     * Crash report and package name keys use the dotted "extra.crashreport.arg." form, while the
     * others use pt_ or plain names, so readers must use the exact constant and not rebuild the
     * string.
     */
    String PT_CRASH_INFO = "extra.crashreport.arg.report";
    String PT_CRASH_TIME = "pt_crash_time";
    String PT_PACKAGE_NAME = "extra.crashreport.arg.pkgname";
    String PT_PROCESS_NAME = "processName";
    String PT_THREAD_NAME = "thread_name";

    /**
     * Unlike the snake_case keys around them, these are camelCase labels that name stages such as
     * making or binding the application, launching an activity, JNI handling and copying native
     * libraries.
     */
    String PT_FILTER_MAKE_APP_ERROR = "makeApplicationError";
    String PT_FILTER_BIND_APP_ERROR = "handleBindApplicationError";
    String PT_FILTER_LAUNCH_ACT_ERROR = "handleLaunchActivityError";
    String PT_FILTER_HANDLE_JNI_EXCEPTION = "handleJniException";
    String PT_FILTER_COPY_SO_EXCEPTION = "copySoException";
    String PT_FILTER_SERVICE_EXCEPTION = "serviceException";

    String PT_FILTER_PTAMS_START_ACT_ERROR = "PTAMSStartActivityError";
    String PT_FILTER_HANDLE_MESSAGE_EXCEPTION = "handleMessageException";

    String PT_CUSTOM_FILTER = "custom_filter";
    String PT_CUSTOM_LOG_DATA = "pt_custom_log_data";

    /**
     * The key string has a double underscore, "status__main_process", and a lookup must match it
     * exactly.
     */
    String PT_IS_MAIN_PROCESS = "status__main_process";
    String PT_GAME_RUN_ARCH = "pt_game_run_arch";
    String PT_GAME_APP_FLAG = "pt_game_app_flag";
    String PT_GAME_HOOK_TYPE = "pt_game_hook_type";

    String PT_HOST_PACKAGE_NAME = "pt_host_package_name";
    String PT_GAME_VERSION_CODE = "pt_game_version_code";
    String PT_GAME_VERSION_NAME = "pt_game_version_name";
    String PT_PLUGIN_VERSION_CODE = "pt_plugin_version_code";
    String PT_EXPORT_VERSION_CODE = "pt_export_version_code";
    String PT_GAME_STARTUP_TIME = "pt_game_startup_time";
    String PT_GAME_STARTUP_ELAPSED_TIME_MILLIS = "pt_game_startup_elapsed_time_millis";

    /**
     * The field shares its name with the nested type, so IPTCrashCallback.Companion names this
     * instance and its static constants are read through it.
     */
    Companion Companion = new Companion();

    /**
     * Receives the crash kind and a Bundle of details keyed by the constants above; which keys are
     * present can vary per call.
     */
    void onCrash(PTCrashType type, Bundle extras);

    @SuppressWarnings("SpellCheckingInspection")
    final class Companion {

        public static final String PT_CRASH_INFO = "extra.crashreport.arg.report";
        public static final String PT_CRASH_TIME = "pt_crash_time";
        public static final String PT_PACKAGE_NAME = "extra.crashreport.arg.pkgname";
        public static final String PT_PROCESS_NAME = "processName";
        public static final String PT_THREAD_NAME = "thread_name";

        public static final String PT_FILTER_MAKE_APP_ERROR = "makeApplicationError";
        public static final String PT_FILTER_BIND_APP_ERROR = "handleBindApplicationError";
        public static final String PT_FILTER_LAUNCH_ACT_ERROR = "handleLaunchActivityError";
        public static final String PT_FILTER_HANDLE_JNI_EXCEPTION = "handleJniException";
        public static final String PT_FILTER_COPY_SO_EXCEPTION = "copySoException";
        public static final String PT_FILTER_SERVICE_EXCEPTION = "serviceException";

        public static final String PT_FILTER_PTAMS_START_ACT_ERROR = "PTAMSStartActivityError";
        public static final String PT_FILTER_HANDLE_MESSAGE_EXCEPTION = "handleMessageException";

        public static final String PT_CUSTOM_FILTER = "custom_filter";
        public static final String PT_CUSTOM_LOG_DATA = "pt_custom_log_data";

        public static final String PT_IS_MAIN_PROCESS = "status__main_process";
        public static final String PT_GAME_RUN_ARCH = "pt_game_run_arch";
        public static final String PT_GAME_APP_FLAG = "pt_game_app_flag";
        public static final String PT_GAME_HOOK_TYPE = "pt_game_hook_type";

        public static final String PT_HOST_PACKAGE_NAME = "pt_host_package_name";
        public static final String PT_GAME_VERSION_CODE = "pt_game_version_code";
        public static final String PT_GAME_VERSION_NAME = "pt_game_version_name";
        public static final String PT_PLUGIN_VERSION_CODE = "pt_plugin_version_code";
        public static final String PT_EXPORT_VERSION_CODE = "pt_export_version_code";
        public static final String PT_GAME_STARTUP_TIME = "pt_game_startup_time";
        public static final String PT_GAME_STARTUP_ELAPSED_TIME_MILLIS = "pt_game_startup_elapsed_time_millis";

    }

}
