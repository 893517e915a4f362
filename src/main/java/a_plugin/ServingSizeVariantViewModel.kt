/*
 * A Parcelable choice of one serving size for a recipe. It carries the size, the unit notation,
 * the selection state and an express bowl flag. It is written field by field and rebuilt through
 * CREATOR.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

data class ServingSizeVariantViewModel(
    @JvmField val recipeId: String,
    @JvmField val servingSize: String,
    @JvmField val isSelected: Boolean,
    @JvmField val unitNotation: String,
    @JvmField val isXPressBowl: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Booleans are written as 1 or 0. The write order must match the read order in
     * createFromParcel field for field, or values land in the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(recipeId)
        dest.writeString(servingSize)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeString(unitNotation)
        dest.writeInt(if (isXPressBowl) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServingSizeVariantViewModel> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ServingSizeVariantViewModel> {
        /**
         * Reads the fields in the order writeToParcel wrote them. Any nonzero int reads as true,
         * and a null string throws at the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel): ServingSizeVariantViewModel {
            return ServingSizeVariantViewModel(
                recipeId = parcel.readString()!!,
                servingSize = parcel.readString()!!,
                isSelected = parcel.readInt() != 0,
                unitNotation = parcel.readString()!!,
                isXPressBowl = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ServingSizeVariantViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
