/*
 * Parcels a nullable recipe id together with a flag for deeplink origin, reading the fields back
 * in the order they were written.
 */
package com.evromex.android.foundation.presentation.detailinfo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CustomerRecipeDetailInfo(val recipeId: String?, val openedFromDeeplink: Boolean = false) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(recipeId)
        // The Boolean is stored as an Int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        dest.writeInt(if (openedFromDeeplink) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CustomerRecipeDetailInfo> {
        override fun createFromParcel(parcel: Parcel): CustomerRecipeDetailInfo {
            return CustomerRecipeDetailInfo(recipeId = parcel.readString(), openedFromDeeplink = parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CustomerRecipeDetailInfo?> {
            return arrayOfNulls(size)
        }
    }
}
