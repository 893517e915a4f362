/*
 * A Parcelable carrying a created recipe's id and whether to show an image confirmation.
 * writeToParcel and Creator must keep the same field order: string first, then int.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

data class CreatedRecipeAdditionalInformation(
    val recipeId: String,
    val showImageConfirmation: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(recipeId)
        // Parcel has no boolean write here, so the flag goes out as 1 or 0; any non-zero value
        // reads back as true.
        dest.writeInt(if (showImageConfirmation) 1 else 0)
    }

    class Creator : Parcelable.Creator<CreatedRecipeAdditionalInformation> {
        /**
         * The !! throws if the parcel holds a null string at this position.
         */
        override fun createFromParcel(source: Parcel) = CreatedRecipeAdditionalInformation(
            recipeId = source.readString()!!,
            showImageConfirmation = source.readInt() != 0,
        )

        override fun newArray(size: Int) = arrayOfNulls<CreatedRecipeAdditionalInformation?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreatedRecipeAdditionalInformation> = Creator()
    }
}
