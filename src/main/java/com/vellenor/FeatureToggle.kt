package com.vellenor

import kotlin.random.Random

/**
 * Report switches sampled from the host's cloud settings: a setting holds the percentage (0..100)
 * of processes that report; it is drawn once per key and process.
 */
object FeatureToggle {

    @JvmField
    val instance: FeatureToggle = this

    private val decisions = HashMap<String, Boolean>()

    /**
     * The broadcast black-list manager's reports.
     */
    @JvmStatic
    fun isEnabled(): Boolean = isEnabled("pt_report_rate_config")

    @JvmStatic
    @Synchronized
    fun isEnabled(key: String): Boolean {
        return decisions.getOrPut(key) {
            val rate = SettingsCache.INSTANCE.getSetting<Any?>(key, 0)
            val percent = (rate as? Number)?.toInt() ?: (rate as? String)?.toIntOrNull() ?: 0
            Random.nextInt(100) < percent
        }
    }

    fun isComponentReportEnabled(): Boolean = isEnabled("pt_component_report_rate")
}
