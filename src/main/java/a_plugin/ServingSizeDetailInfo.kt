/*
 * Carries a recipe's serving-size details through an Android Parcel. writeToParcel and the creator
 * must handle the five fields in the same order and with the same types, because Parcel data is
 * read back positionally.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

data class ServingSizeDetailInfo(
        val originalRecipeId: String,
        val originalServingSize: Int,
        val variantId: String?,
        val isScalable: Boolean,
        val recipeLimitReached: Boolean = false)
    : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            dest.writeString(originalRecipeId)
            dest.writeInt(originalServingSize)
            dest.writeString(variantId)
            // Booleans are written as 1 or 0; the reader treats any nonzero int as true.
            dest.writeInt(if (isScalable) 1 else 0)
            dest.writeInt(if (recipeLimitReached) 1 else 0)
        }
    }

    class ServingSizeDetailInfoCreator : Parcelable.Creator<ServingSizeDetailInfo> {
        override fun createFromParcel(parcel: Parcel): ServingSizeDetailInfo {
            return ServingSizeDetailInfo(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ServingSizeDetailInfo?> {
            return Array(size) { null }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServingSizeDetailInfo> = ServingSizeDetailInfoCreator()
    }
}
