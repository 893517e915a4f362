/*
 * Carries a recipe id and an image URI string through an Android Parcel, so the write and the read
 * must use the same field order.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

data class CreatedRecipeImageInformation(
    val recipeId: String,
    val imageUriString: String,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The recipeId and then imageUriString order here must match the two readString calls in
        // createFromParcel.
        dest.writeString(recipeId)
        dest.writeString(imageUriString)
    }

    companion object CREATOR : Parcelable.Creator<CreatedRecipeImageInformation> {
        override fun createFromParcel(parcel: Parcel) =
            CreatedRecipeImageInformation(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<CreatedRecipeImageInformation>(size)
    }
}
