/*
 * Parcelable pair of publish flags. Each flag is written as an int, 1 for true and 0 for false,
 * and read back in the same order, where any nonzero value means true.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

data class CreatedRecipeSharingDetailInfo(
    val readyToPublish: Boolean = false,
    val published: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(if (readyToPublish) 1 else 0)
        writeInt(if (published) 1 else 0)
    }

    class Creator : Parcelable.Creator<CreatedRecipeSharingDetailInfo> {
        override fun createFromParcel(source: Parcel): CreatedRecipeSharingDetailInfo =
            with(source) {
                // The arguments are evaluated in order, so readyToPublish reads the first int and
                // published reads the second, matching writeToParcel.
                CreatedRecipeSharingDetailInfo(
                    readyToPublish = readInt() != 0,
                    published = readInt() != 0
                )
            }

        override fun newArray(size: Int): Array<CreatedRecipeSharingDetailInfo?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
