/*
 * Carries a recipe's average rating and its number of ratings across Android parcels, writing the
 * float and then the int, with hand-written equality and hashing over both fields.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

data class AggregatedRecipeRating(
    val rating: Float,
    val numberOfRatings: Int,
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AggregatedRecipeRating) return false

        // compareTo follows Float.compare, so two NaN ratings count as equal and 0.0 differs from
        // -0.0, which keeps equals consistent with hashCode.
        if (rating.compareTo(other.rating) != 0) return false
        if (numberOfRatings != other.numberOfRatings) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int = rating.hashCode()
        result = 31 * result + numberOfRatings
        return result
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeFloat(rating)
        dest.writeInt(numberOfRatings)
    }

    override fun toString(): String = "AggregatedRecipeRatingViewModel(aggregatedRating=$rating, numberOfRatings=$numberOfRatings)"

    companion object CREATOR : Parcelable.Creator<AggregatedRecipeRating> {
        /**
         * The reads must follow writeToParcel's order: the float first, then the int.
         */
        override fun createFromParcel(parcel: Parcel): AggregatedRecipeRating = AggregatedRecipeRating(parcel.readFloat(), parcel.readInt())

        override fun newArray(size: Int): Array<AggregatedRecipeRating?> = arrayOfNulls(size)
    }
}
