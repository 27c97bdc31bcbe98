/*
 * Lets the host answer A/B experiment lookups: the caller passes one of the string keys below to
 * getABResult and gets an int back. Each key is declared twice, once as an implicit static
 * interface field and once in the nested Companion class. Both copies must hold identical strings,
 * since nothing in the code links them. The Companion instance field makes the keys reachable
 * through Companion as well as directly on the interface.
 */
package com.vellenor.export.external.ipt;

public interface IPTABResultCallback {

    String PT_AB_NAME = "test_ab";
    String PT_REPORT_DANGEROUS_API = "pt_report_dangerous_api";
    String PT_FIX_ORIENTATION = "pt_fix_orientation";
    String PT_KEEP_GAME_ALIVE = "pt_keep_game_alive";
    String PT_GLOBAL_REF = "pt_global_ref";
    String PT_IPC_OPTIMIZE = "pt_ipc_optimize";
    String PT_FIX_NATIVE_CRASH_DISPATCH_TWICE = "pt_fix_native_crash_dispatch_twice";
    String PT_LOOPER_FPS_ACTIVITY_MEM = "pt_looper_fps_activity_mem";
    String PT_NEW_TASK3 = "phantom_new_task3";
    String PT_UNLINK_PHANTOM = "pt_unlink_phantom";
    String PT_EVENT_SERVICE = "pt_event_service";
    String PT_EVENT_BROADCAST = "pt_event_broadcast";
    String PT_REGION_SPACE_OPTIMIZE = "pt_region_space_optimize";
    String PT_BROADCAST_THREAD_POOL = "pt_broadcast_thread_pool";
    String PT_SUSPEND_GC_THREAD = "pt_suspend_gc_thread";
    /**
     * The string sent for this key is "pt_log_update_ab", not a literal form of the constant name,
     * so compare against the constant.
     */
    String PT_LOG_UPLOAD_AB = "pt_log_update_ab";
    String PT_REDUCE_STUB = "pt_reduce_stub_2";
    String PT_LOG_EVENT_NEW_CHANNEL = "pt_log_event_new_channel";

    /**
     * A field named Companion hides the nested Companion type when code writes
     * IPTABResultCallback.Companion, so that expression resolves to this instance, and its static
     * constants are read through it.
     */
    Companion Companion = new Companion();

    /**
     * Receives an experiment key such as PT_AB_NAME ("test_ab") and returns an int result; the
     * shown code does not define which values are valid.
     */
    int getABResult(String abKey);

    @SuppressWarnings("SpellCheckingInspection")
    final class Companion {

        public static final String PT_AB_NAME = "test_ab";
        public static final String PT_REPORT_DANGEROUS_API = "pt_report_dangerous_api";
        public static final String PT_FIX_ORIENTATION = "pt_fix_orientation";
        public static final String PT_KEEP_GAME_ALIVE = "pt_keep_game_alive";
        public static final String PT_GLOBAL_REF = "pt_global_ref";
        public static final String PT_IPC_OPTIMIZE = "pt_ipc_optimize";
        public static final String PT_FIX_NATIVE_CRASH_DISPATCH_TWICE = "pt_fix_native_crash_dispatch_twice";
        public static final String PT_LOOPER_FPS_ACTIVITY_MEM = "pt_looper_fps_activity_mem";
        public static final String PT_NEW_TASK3 = "phantom_new_task3";
        public static final String PT_UNLINK_PHANTOM = "pt_unlink_phantom";
        public static final String PT_EVENT_SERVICE = "pt_event_service";
        public static final String PT_EVENT_BROADCAST = "pt_event_broadcast";
        public static final String PT_REGION_SPACE_OPTIMIZE = "pt_region_space_optimize";
        public static final String PT_BROADCAST_THREAD_POOL = "pt_broadcast_thread_pool";
        public static final String PT_SUSPEND_GC_THREAD = "pt_suspend_gc_thread";
        public static final String PT_LOG_UPLOAD_AB = "pt_log_update_ab";
        public static final String PT_REDUCE_STUB = "pt_reduce_stub_2";
        public static final String PT_LOG_EVENT_NEW_CHANNEL = "pt_log_event_new_channel";
    }
}
