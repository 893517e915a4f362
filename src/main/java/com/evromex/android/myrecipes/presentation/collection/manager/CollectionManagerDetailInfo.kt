/*
 * Carries the optional recipe ids, collection id and title passed to the collection manager
 * screen. writeToParcel and createFromParcel must keep the same field order: list, then id, then
 * title.
 */
package com.evromex.android.myrecipes.presentation.collection.manager

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CollectionManagerDetailInfo(
    val recipeIds: List<String>? = null,
    val collectionId: String? = null,
    val title: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CollectionManagerDetailInfo> {
        /**
         * Reads the fields in the order writeToParcel writes them; a null list comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): CollectionManagerDetailInfo {
            return CollectionManagerDetailInfo(
                recipeIds = parcel.createStringArrayList(),
                collectionId = parcel.readString(),
                title = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CollectionManagerDetailInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(recipeIds)
        dest.writeString(collectionId)
        dest.writeString(title)
    }
}
