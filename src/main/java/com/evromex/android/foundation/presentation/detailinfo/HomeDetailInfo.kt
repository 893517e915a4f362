/*
 * Parcels a selected tab index, an optional nested Parcelable for that tab and a flag, writing and
 * reading them in that fixed order.
 */
package com.evromex.android.foundation.presentation.detailinfo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class HomeDetailInfo(val selectedTab: Int, val tabDetailInfo: Parcelable? = null, val forYouEnabled: Boolean = false) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(selectedTab)
        // The nested value may be null, and writeParcelable records its class name so the reader
        // can rebuild it.
        dest.writeParcelable(tabDetailInfo, flags)
        dest.writeInt(if (forYouEnabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<HomeDetailInfo> {
        override fun createFromParcel(parcel: Parcel): HomeDetailInfo {
            return HomeDetailInfo(
                parcel.readInt(),
                parcel.readParcelable<Parcelable>(HomeDetailInfo::class.java.classLoader),
                forYouEnabled = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<HomeDetailInfo?> {
            return arrayOfNulls(size)
        }
    }
}
