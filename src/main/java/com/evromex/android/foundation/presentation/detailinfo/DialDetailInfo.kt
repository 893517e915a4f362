/*
 * Wraps a single dial URL string so it can travel through a Parcel, written as one string and read
 * back as one.
 */
package com.evromex.android.foundation.presentation.detailinfo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DialDetailInfo(
    val dialUrl: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dialUrl)
    }

    companion object CREATOR : Parcelable.Creator<DialDetailInfo> {
        override fun createFromParcel(parcel: Parcel): DialDetailInfo {
            // A null string in the parcel makes the !! throw.
            return DialDetailInfo(dialUrl = parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DialDetailInfo?> {
            return arrayOfNulls(size)
        }
    }
}
