/*
 * Keeps an insertion-ordered map from package name to PackageParcel and turns its entries into
 * Android PackageInfo and ApplicationInfo objects. Callers add and remove parcels, then look them
 * up. Before conversion, a lookup passes any uninitialized parcel to the optional resolver.
 * buildPackageInfo is the core: it combines the parcel with its ApplicationInfoMessage, and flag
 * bits decide which sections are filled. The store registers itself with ServiceWatchDog when it
 * is built, and the public methods guard the map by locking the store.
 */
package com.vellenor

import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.InstrumentationInfo
import android.content.pm.PackageInfo
import android.content.pm.PermissionInfo
import android.content.pm.ProviderInfo
import android.content.pm.ServiceInfo
import android.content.pm.SigningInfo
import com.vellenor.dummy.ComponentStateManager
import com.vellenor.dummy.PackageParcel
import java.util.Arrays

/**
 * The resolver may be null. In that case uninitialized parcels are passed on unresolved rather
 * than rejected.
 */
class PackageStore(var resolver: PackageInfoResolver? = null) : MonitorTask {
    /**
     * LinkedHashMap keeps insertion order, so getPackageSettings lists packages in the order they
     * were first added. Re-adding an existing name replaces the parcel but keeps its original
     * position.
     */
    val packages: MutableMap<String, PackageParcel> = LinkedHashMap()

    init {
        // Each new instance adds itself to the watch dog's monitors, so constructing a store has
        // that side effect.
        ServiceWatchDog.addMonitor(this)
    }


    /**
     * Returns a new map built under the lock. Later adds and removes do not change it. Values are
     * each parcel's pluginInfo and may be null.
     */
    fun getPackageSettings(): Map<String, ApplicationInfoMessage?> {
        synchronized(this) {
            val packageSettings = LinkedHashMap<String, ApplicationInfoMessage?>()
            for ((key, value) in packages) {
                packageSettings[key] = value.pluginInfo
            }
            return packageSettings
        }
    }

    /**
     * Returns the removed parcel, or null when no entry has that name. A null name matches
     * nothing, because addPackage never stores null names.
     */
    fun removePackage(packageName: String?): PackageParcel? {
        synchronized(this) {
            return packages.remove(
                packageName
            )
        }
    }

    override fun sync() {
        synchronized(this) {

        }
    }

    /**
     * A null or empty package name is dropped without error. A duplicate name overwrites the
     * earlier parcel.
     */
    fun addPackage(parcel: PackageParcel) {
        synchronized(this) {
            val packageName = parcel.packageName
            if (packageName.isNullOrEmpty()) {
                return@synchronized
            }
            packages.put(packageName, parcel)
        }
    }

    fun getPackageInfo(packageName: String?, flags: Long): PackageInfo? {
        synchronized(this) {
            // An unknown or null name ends the call here with null, before any cast or conversion.
            val parcel = findPackage(packageName) ?: return null
            val setting = parcel.pluginInfo as ApplicationInfoMessage
            return buildPackageInfo(parcel, setting, flags)
        }
    }

    /**
     * Takes no lock itself, so it relies on callers such as getPackageInfo to hold the store lock
     * around the map read. Null or unknown names give null; a found parcel goes through
     * resolvePackage.
     */
    fun findPackage(packageName: String?): PackageParcel? {
        var result: PackageParcel? = null
        if (packageName != null) {
            val cached = packages.get(packageName)
            if (cached != null) {
                result = resolvePackage(cached)
            }
        }
        return result
    }

    fun getApplicationInfo(packageName: String?, flags: Long): ApplicationInfo? {
        var info: ApplicationInfo?
        synchronized(this) {
            val parcel: PackageParcel? = packages.get(packageName)
            if (parcel == null) {
                return null
            }
            // The caller's flags are widened by ComponentStateManager. The widened mask is what
            // toApplicationInfo sees.
            val mask: Long = ComponentStateManager.getInstance().withDirectBootFlags(flags)

            // Initialized parcels are converted directly. Others go through resolvePackage first,
            // which returns the same uninitialized parcel if there is no resolver or it returns
            // null.
            info = if (parcel.initialized) {
                ArgumentSanitizer.toApplicationInfo(parcel, mask)
            } else {
                ArgumentSanitizer.toApplicationInfo(
                    resolvePackage(parcel),
                    mask
                )
            }
        }
        return info
    }

    // Returns the fully parsed package, asking the resolver once when the entry is not yet initialized.
    fun resolvePackage(parcel: PackageParcel): PackageParcel {
        var result = parcel
        // Double-checked: the outer test skips locking for initialized parcels, and the inner test
        // repeats it under the lock. That lock is the map object, not the store, so it does not
        // exclude holders of the store lock.
        if (!parcel.initialized) {
            synchronized(packages) {
                if (!parcel.initialized) {
                    val resolved = resolver?.resolvePackageInfo(parcel.pluginInfo)
                    if (resolved != null) {
                        result = resolved
                    }
                }
            }
        }
        return result
    }

    /**
     * Only the install and update times come from setting. Every other field comes from parcel or
     * the host runtime.
     */
    fun buildPackageInfo(parcel: PackageParcel, setting: ApplicationInfoMessage, flags: Long): PackageInfo {
        val mask = ComponentStateManager.getInstance().withDirectBootFlags(flags)
        val firstInstallTime: Long = setting.getFirstInstallTime()
        val lastUpdateTime: Long = setting.getLastUpdateTime()
        val packageInfo = PackageInfo()
        packageInfo.packageName = parcel.packageName
        packageInfo.splitNames = parcel.splitNames
        packageInfo.versionCode = parcel.versionCode
        packageInfo.versionName = parcel.versionName
        packageInfo.sharedUserId = parcel.sharedUserId
        packageInfo.sharedUserLabel = parcel.sharedUserLabel
        // This ApplicationInfo is built once and passed as the parent to every resolved component
        // below.
        packageInfo.applicationInfo = ArgumentSanitizer.toApplicationInfo(parcel, mask)


        packageInfo.installLocation = parcel.installLocation
        packageInfo.firstInstallTime = firstInstallTime
        packageInfo.lastUpdateTime = lastUpdateTime

        if ((256L and mask) != 0L) {
            // Group ids are taken from the host package's PackageInfo, not from the parcel.
            packageInfo.gids = PhantomSdk.getHostRuntime().getHostPackageInfo().gids
        }
        if ((16384L and mask) != 0L) {
            packageInfo.configPreferences =
                parcel.configurations?.toTypedArray()
            packageInfo.reqFeatures =
                parcel.featureInfos?.toTypedArray()
            packageInfo.featureGroups =
                parcel.featureGroups?.toTypedArray()
        }
        val applicationInfo = packageInfo.applicationInfo
        // Components whose raw info is null or not enabled for the mask are skipped, and kept ones
        // fill the array from index 0. With 5 activities and 2 skipped, i ends at 3 and copyOf
        // trims to 3. If none are skipped, the array is used without copying.
        if ((1L and mask) != 0L) {
            val size = parcel.activities.size
            if (size > 0) {
                val activityInfoArr = arrayOfNulls<ActivityInfo>(size)
                var i = 0
                for (activityData in parcel.activities) {
                    val activityInfo = activityData.activityInfo
                    if (activityInfo != null && ArgumentSanitizer.isComponentEnabled(
                            activityInfo,
                            mask
                        )
                    ) {
                        activityInfoArr[i] = activityData.resolveActivity(mask, applicationInfo)
                        i++
                    }
                }
                packageInfo.activities =
                    if (activityInfoArr.size != i) Arrays.copyOf(activityInfoArr, i) else activityInfoArr
            }
        }
        if ((2L and mask) != 0L) {
            val size2 = parcel.receivers.size
            if (size2 > 0) {
                val activityInfoArr2 = arrayOfNulls<ActivityInfo>(size2)
                var i2 = 0
                for (activityData2 in parcel.receivers) {
                    val activityInfo2 = activityData2.activityInfo
                    if (activityInfo2 != null && ArgumentSanitizer.isComponentEnabled(
                            activityInfo2,
                            mask
                        )
                    ) {
                        activityInfoArr2[i2] = activityData2.resolveActivity(mask, applicationInfo)
                        i2++
                    }
                }
                // Receivers are compacted by filtering out nulls rather than by copyOf. Because
                // the filled slots are contiguous, the result matches the other component blocks.
                val arrayList = ArrayList<ActivityInfo>()
                for (activityInfo3 in activityInfoArr2) {
                    if (activityInfo3 != null) {
                        arrayList.add(activityInfo3)
                    }
                }
                packageInfo.receivers = arrayList.toTypedArray()
            }
        }
        if ((4L and mask) != 0L) {
            val size3 = parcel.services.size
            if (size3 > 0) {
                val serviceInfoArr = arrayOfNulls<ServiceInfo>(size3)
                var i3 = 0
                for (serviceData in parcel.services) {
                    val serviceInfo = serviceData.serviceInfo
                    if (serviceInfo != null && ArgumentSanitizer.isComponentEnabled(
                            serviceInfo,
                            mask
                        )
                    ) {
                        serviceInfoArr[i3] = serviceData.resolveService(mask, applicationInfo)
                        i3++
                    }
                }
                packageInfo.services =
                    if (serviceInfoArr.size != i3) Arrays.copyOf(serviceInfoArr, i3) else serviceInfoArr
            }
        }
        if ((8L and mask) != 0L) {
            val size4 = parcel.providers.size
            if (size4 > 0) {
                val providerInfoArr = arrayOfNulls<ProviderInfo>(size4)
                var i4 = 0
                for (providerRecord in parcel.providers) {
                    val providerInfo = providerRecord.providerInfo
                    if (providerInfo != null && ArgumentSanitizer.isComponentEnabled(
                            providerInfo,
                            mask
                        )
                    ) {
                        providerInfoArr[i4] = providerRecord.getProviderInfo(mask, applicationInfo)
                        i4++
                    }
                }
                packageInfo.providers =
                    if (providerInfoArr.size != i4) Arrays.copyOf(providerInfoArr, i4) else providerInfoArr
            }
        }
        if ((16L and mask) != 0L) {
            val size5 = parcel.instrumentation.size
            if (size5 > 0) {
                packageInfo.instrumentation =
                    arrayOfNulls<InstrumentationInfo>(size5)
                // Unlike activities, services and providers, instrumentation entries are not
                // filtered; every entry is converted.
                for (i5 in 0 until size5) {
                    packageInfo.instrumentation!![i5] = parcel.instrumentation.get(i5)
                        .toInstrumentationInfo(mask)
                }
            }
        }
        if ((4096L and mask) != 0L) {
            val size6 = parcel.permissionEntries.size
            if (size6 > 0) {
                packageInfo.permissions =
                    arrayOfNulls<PermissionInfo>(size6)
                for (i6 in 0 until size6) {
                    packageInfo.permissions!![i6] = parcel.permissionEntries[i6]
                        .toPermissionInfo(mask)
                }
            }
            val g = parcel.requestedPermissions
            val size7 = if (g != null) g.size else 0
            if (size7 > 0) {
                packageInfo.requestedPermissions = arrayOfNulls<String>(size7)
                // The flags array is left at zero for every requested permission.
                packageInfo.requestedPermissionsFlags = IntArray(size7)
                for (i7 in 0 until size7) {
                    val s = parcel.requestedPermissions?.get(i7)
                    packageInfo.requestedPermissions!![i7] = s
                }
            }
        }
        // If both signature bits are set, only this branch runs, so signingInfo is not filled in
        // that case.
        if ((64L and mask) != 0L) {
            ArgumentSanitizer.copySignatures(
                packageInfo,
                parcel
            )
        } else if ((mask and 134217728L) != 0L) {
            ArgumentSanitizer.copySignatures(
                packageInfo,
                parcel
            )
            // signingInfo is set only on P and later, and only when the second signature bit alone
            // is present. A null parcel value stays null through the nullable cast.
            if (AndroidVersionChecker.INSTANCE.isAtLeastP()) {
                packageInfo.signingInfo =
                    parcel.signingInfo as SigningInfo?
            }
        }
        // Requested permissions are always filled from the stored list, whatever the flags.
        val g2 = parcel.requestedPermissions
        if (g2 != null && g2.isNotEmpty()) {
            // This replaces any array set in the permission block with a fresh copy of the same
            // list. A null or empty list leaves whatever that block produced.
            packageInfo.requestedPermissions = g2.toTypedArray()
        }
        return packageInfo
    }

    /**
     * Fixed name under which this store is reported to the monitor.
     */
    override fun getStoreName(): String {
        return "PTPackageStore"
    }
}
