package com.vellenor.clib.business

import android.content.Context
import android.os.Build
import com.vellenor.Logger

/**
 * Java side of the region-space shrink for 32-bit games; the work is native.
 */
object RegionSpaceInitializer {

    @JvmStatic
    var initSuccess = false

    fun isHonorDevice(): Boolean {
        return "HONOR".equals(Build.MANUFACTURER, ignoreCase = true) || "HONOR".equals(Build.BRAND, ignoreCase = true)
    }

    fun initRegionSpace(context: Context, optEnable: Boolean) {
        initSuccess = `RegionSpaceInitializer$NativeBridge`.INSTANCE.initRegionSpace(Build.VERSION.SDK_INT, optEnable)
        Logger.log("RegionSpaceOpt", "${context.packageName} init region space, success = $initSuccess")
    }
}
