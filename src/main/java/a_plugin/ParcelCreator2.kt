/*
 * Parcelable creator for a singleton: reads and discards one int, then returns the shared
 * ParcelableSingleton object.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

class ParcelCreator2 : Parcelable.Creator<ParcelableSingleton> {
    override fun createFromParcel(parcel: Parcel): ParcelableSingleton {
        parcel.readInt()
        return ParcelableSingleton
    }

    override fun newArray(size: Int): Array<ParcelableSingleton?> {
        return arrayOfNulls(size)
    }
}
