/*
 * Parcelable key wrapping an index; only the index is written to the parcel.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

data class DefaultLazyKey(val index: Int) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultLazyKey> = ParcelableCreators(9)
    }
}
