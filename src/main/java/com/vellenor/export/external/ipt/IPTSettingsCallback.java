/*
 * Serves cloud-controlled configuration as a Bundle for each string key, with keys for crash,
 * game-exit, reporting-rate and region-space settings. The keys are declared on the interface and
 * again in Companion with identical values, and both copies must change together.
 */
package com.vellenor.export.external.ipt;

import android.os.Bundle;

/**
 * 云控配置回调接口
 */
public interface IPTSettingsCallback {

    String PT_CRASH_CONFIG = "pt_crash_config";
    String PT_GAME_EXIT_CONFIG = "pt_game_exit_config";

    String PT_REPORT_RATE_CONFIG = "pt_report_rate_config";
    String PT_REPORT_RATE_CONFIG_UV = "pt_report_rate_config_uv";

    String PT_REGION_SPACE_GAME_LIST = "pt_region_space_game_list";

    String PT_COMPONENT_REPORT_RATE = "pt_component_report_rate";

    String PT_EXCEPTION_REPORT_RATE = "pt_exception_report_rate";
    String PT_GAME_EXIT_ACTIVITY_LIST = "pt_game_exit_activity_list";
    String PT_GAME_EXIT_STACK_LIST = "pt_game_exit_stack_list";

    /**
     * This field shares its name with the nested type, so IPTSettingsCallback.Companion names this
     * instance, and the static keys are read through it.
     */
    Companion Companion = new Companion();

    /**
     * Receives one of the keys above and returns that configuration as a Bundle; the shown code
     * does not say what comes back for an unknown key.
     */
    Bundle get(String key);

    final class Companion {

        public static final String PT_CRASH_CONFIG = "pt_crash_config";
        public static final String PT_GAME_EXIT_CONFIG = "pt_game_exit_config";

        public static final String PT_REPORT_RATE_CONFIG = "pt_report_rate_config";
        public static final String PT_REPORT_RATE_CONFIG_UV = "pt_report_rate_config_uv";

        public static final String PT_REGION_SPACE_GAME_LIST = "pt_region_space_game_list";

        public static final String PT_COMPONENT_REPORT_RATE = "pt_component_report_rate";

        public static final String PT_EXCEPTION_REPORT_RATE = "pt_exception_report_rate";
        public static final String PT_GAME_EXIT_ACTIVITY_LIST = "pt_game_exit_activity_list";
        public static final String PT_GAME_EXIT_STACK_LIST = "pt_game_exit_stack_list";
    }
}
