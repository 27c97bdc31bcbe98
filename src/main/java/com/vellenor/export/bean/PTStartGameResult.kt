/*
 * Wraps one nullable error string that defaults to "success" and sends it through a Parcel. build
 * does no checking and only forwards its argument to the constructor.
 */
package com.vellenor.export.bean

import android.os.Parcel
import android.os.Parcelable

class PTStartGameResult(var error: String? = "success") : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PTStartGameResult> {
            override fun createFromParcel(parcel: Parcel): PTStartGameResult {
                return PTStartGameResult(parcel.readString())
            }

            override fun newArray(size: Int): Array<PTStartGameResult?> {
                return arrayOfNulls(size)
            }
        }

        fun build(error: String?): PTStartGameResult {
            return PTStartGameResult(error)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The layout is just this string, which matches the lone readString in createFromParcel, and a
     * null value survives the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(error)
    }
}
