/*
 * Parcelable holder for an origin-country integer and a visibility flag, both written to the
 * parcel as ints.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

data class OriginCountryViewModel(
    val originCountry: Int,
    val visible: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(originCountry)
        parcel.writeInt(if (visible) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OriginCountryViewModel> {
        override fun createFromParcel(parcel: Parcel): OriginCountryViewModel {
            // Reads the fields in the same order writeToParcel writes them. Any nonzero int
            // restores visible as true.
            return OriginCountryViewModel(parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<OriginCountryViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
