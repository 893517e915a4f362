/*
 * Carries a collection that holds the recipe across a Parcel: writeToParcel puts the five fields
 * in constructor order and CREATOR reads them back in that same order.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

/** A collection that holds the recipe, as the recipe details show it. */
data class InCollectionsViewModel(
    val collectionId: String,
    val title: String,
    val recipeCount: Int,
    val market: String,
    val collectionImage: String?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(collectionId)
        parcel.writeString(title)
        parcel.writeInt(recipeCount)
        parcel.writeString(market)
        parcel.writeString(collectionImage)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InCollectionsViewModel> {
        /**
         * Reads in the write order. The three texts other than collectionImage are asserted with
         * !!, so a null there throws; collectionImage may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = InCollectionsViewModel(
            parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readString(),
        )

        override fun newArray(size: Int): Array<InCollectionsViewModel?> = arrayOfNulls(size)
    }
}
