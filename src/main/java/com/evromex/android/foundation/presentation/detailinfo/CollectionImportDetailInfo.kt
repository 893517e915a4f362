/*
 * Carries a collection title and its recipe ids through a Parcel, writing and reading the two
 * fields in the same order. Both fields are non-null, so reading a parcel that holds a null for
 * either one throws.
 */
package com.evromex.android.foundation.presentation.detailinfo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CollectionImportDetailInfo(
    val collectionTitle: String,
    val recipeIds: List<String>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(collectionTitle)
        dest.writeStringList(recipeIds)
    }

    companion object CREATOR : Parcelable.Creator<CollectionImportDetailInfo> {
        /**
         * Reads fields in write order, and each !! fails if that field is absent.
         */
        override fun createFromParcel(parcel: Parcel): CollectionImportDetailInfo {
            return CollectionImportDetailInfo(
                collectionTitle = parcel.readString()!!,
                recipeIds = parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<CollectionImportDetailInfo?> {
            return arrayOfNulls(size)
        }
    }
}
