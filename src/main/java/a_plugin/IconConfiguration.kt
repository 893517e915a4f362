/*
 * Makes a single icon resource id parcelable by hand: writeToParcel writes one int and CREATOR
 * reads it back.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

data class IconConfiguration(
    val iconRes: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.iconRes)
    }

    companion object CREATOR : Parcelable.Creator<IconConfiguration?> {
        override fun createFromParcel(parcel: Parcel) =
            IconConfiguration(iconRes = parcel.readInt())

        /**
         * The array starts with every slot null, which matches the nullable Creator type.
         */
        override fun newArray(size: Int) = arrayOfNulls<IconConfiguration>(size)
    }
}
