/*
 * Parcels an import error code with an optional recipe limit, writing the code first and then the
 * limit behind a presence marker.
 */
package com.evromex.android.foundation.presentation.detailinfo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RecipeImportErrorDetailInfo(
    val recipeImportErrorCode: String,
    val recipeLimit: Int? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(recipeImportErrorCode)
        // A null limit is written as a lone 0, and a value as 1 followed by it, so a limit of 5
        // gives 1 then 5.
        if (recipeLimit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(recipeLimit)
        }
    }

    companion object CREATOR : Parcelable.Creator<RecipeImportErrorDetailInfo> {
        override fun createFromParcel(parcel: Parcel): RecipeImportErrorDetailInfo {
            return RecipeImportErrorDetailInfo(
                recipeImportErrorCode = parcel.readString()!!,
                recipeLimit = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RecipeImportErrorDetailInfo?> {
            return arrayOfNulls(size)
        }
    }
}
