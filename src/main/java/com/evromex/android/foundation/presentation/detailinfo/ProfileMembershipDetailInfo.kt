/*
 * Parcels one flag telling whether the in-app purchase flow should start, stored as a single Int.
 */
package com.evromex.android.foundation.presentation.detailinfo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ProfileMembershipDetailInfo(
    val shouldStartInAppPurchaseFlow: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // True becomes 1 and false 0; on reading any nonzero Int gives true, so the default false
        // round-trips as 0.
        dest.writeInt(if (shouldStartInAppPurchaseFlow) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ProfileMembershipDetailInfo> {
        override fun createFromParcel(parcel: Parcel): ProfileMembershipDetailInfo {
            return ProfileMembershipDetailInfo(shouldStartInAppPurchaseFlow = parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ProfileMembershipDetailInfo?> {
            return arrayOfNulls(size)
        }
    }
}
