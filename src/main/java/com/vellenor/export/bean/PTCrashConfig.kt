/*
 * Holds crash-handling settings and moves them across a Parcel, writing and reading the fields in
 * one fixed order. writeToParcel emits each nullable list as a presence int, then a size and its
 * items, and createFromParcel reads back that same sequence. Rules are written through
 * PTCrashRule's own writeToParcel and read back with its CREATOR, so the two classes' layouts must
 * stay in step.
 */
package com.vellenor.export.bean

import android.os.Parcel
import android.os.Parcelable

data class PTCrashConfig @JvmOverloads constructor(
    val openNativeCrash: Boolean = true,
    val maxMatchLines: Int = DEFAULT_MAX_MATCH_LINE,
    val blackGameList: ArrayList<String>? = null,
    var javaRules: ArrayList<PTCrashRule>? = null,
    var nativeRules: ArrayList<PTCrashRule>? = null,
    val supportHookExit: Boolean = false
) : Parcelable {
    companion object {
        const val MATCH_TYPE_LABEL_IN_SINGLE_LINE = 0
        const val MATCH_TYPE_LABEL_IN_MULTI_LINE = 1
        const val DEFAULT_MAX_MATCH_LINE = 10

        @JvmField
        val CREATOR = object : Parcelable.Creator<PTCrashConfig> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): PTCrashConfig {
                // The named arguments are evaluated in the order written, which matches
                // writeToParcel; reordering either side shifts every later read. A list written as
                // 1, 2, "a", "b" comes back as a two-item list, while a lone 0 gives null.
                return PTCrashConfig(
                    openNativeCrash = parcel.readInt() != 0,
                    maxMatchLines = parcel.readInt(),
                    blackGameList = if (parcel.readInt() != 0) { val size = parcel.readInt(); ArrayList<String?>(size).apply { repeat(size) { add(parcel.readString()) } } as ArrayList<String> } else null,
                    javaRules = if (parcel.readInt() != 0) { val size = parcel.readInt(); ArrayList<PTCrashRule>(size).apply { repeat(size) { add(PTCrashRule.CREATOR.createFromParcel(parcel)) } } } else null,
                    nativeRules = if (parcel.readInt() != 0) { val size = parcel.readInt(); ArrayList<PTCrashRule>(size).apply { repeat(size) { add(PTCrashRule.CREATOR.createFromParcel(parcel)) } } } else null,
                    supportHookExit = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PTCrashConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (openNativeCrash) 1 else 0)
        parcel.writeInt(maxMatchLines)
        // The presence int keeps an empty list, written as 1 then 0, distinct from null, written
        // as a single 0.
        blackGameList.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { packageName ->
                    parcel.writeString(packageName)
                }
            } else {
                parcel.writeInt(0)
            }
        }
        javaRules.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { rule ->
                    rule.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }
        }
        nativeRules.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { rule ->
                    rule.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }
        }
        // This field is written last and read last, so any new field must be placed at the same
        // position on both sides.
        parcel.writeInt(if (supportHookExit) 1 else 0)
    }
}
