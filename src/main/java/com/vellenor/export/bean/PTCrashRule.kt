/*
 * Describes one crash-matching rule and serializes it to a Parcel. PTCrashConfig writes these
 * records back to back inside its own Parcel, so each read must consume exactly what writeToParcel
 * wrote or the following rule is misread.
 */
package com.vellenor.export.bean

import android.os.Parcel
import android.os.Parcelable

data class PTCrashRule @JvmOverloads constructor(
    val matchType: Int = PTCrashConfig.MATCH_TYPE_LABEL_IN_SINGLE_LINE,
    val matchLabel: String? = null,
    val mismatchLabel: String? = null,
    var mergedMismatchLabels: ArrayList<String>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PTCrashRule> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): PTCrashRule {
                // Reads the int and the strings in the same order writeToParcel wrote them.
                // matchLabel and mismatchLabel may be null, because writeString and readString
                // carry null values through.
                return PTCrashRule(
                    matchType = parcel.readInt(),
                    matchLabel = parcel.readString(),
                    mismatchLabel = parcel.readString(),
                    mergedMismatchLabels = if (parcel.readInt() != 0) { val size = parcel.readInt(); ArrayList<String?>(size).apply { repeat(size) { add(parcel.readString()) } } as ArrayList<String> } else null
                )
            }

            override fun newArray(size: Int): Array<PTCrashRule?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(matchType)
        parcel.writeString(matchLabel)
        parcel.writeString(mismatchLabel)
        // The flag int separates null from an empty list: null writes only 0, while an empty list
        // writes 1 then a size of 0.
        mergedMismatchLabels.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { label ->
                    parcel.writeString(label)
                }
            } else {
                parcel.writeInt(0)
            }
        }
    }
}
