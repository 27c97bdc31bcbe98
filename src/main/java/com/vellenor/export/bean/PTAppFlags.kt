/*
 * Defines separate single-bit Long masks, so several flags can be combined with or and tested with
 * and.
 */
package com.vellenor.export.bean

class PTAppFlags {
    companion object {
        const val FAKE_UNITY_DLADDR_SYS_PATH: Long = 1

        const val FAKE_SOURCE_DIR_DATA_APP_PREFIX: Long = 1 shl 1

        const val ENABLE_SHRINK_REGION_SPACE: Long = 1 shl 2

        const val ENABLE_SHARE: Long = 1 shl 3
    }
}
