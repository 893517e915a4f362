/*
 * Recreates the single shared instance from a parcel and allocates arrays of nulls.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

class ParcelableSingletonCreator : Parcelable.Creator<ParcelableSingleton> {
    override fun newArray(size: Int): Array<ParcelableSingleton?> {
        return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): ParcelableSingleton {
        // The int is read and discarded only to move the parcel's read position past it.
        parcel.readInt()
        return ParcelableSingleton
    }
}
