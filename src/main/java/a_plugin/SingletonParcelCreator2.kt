/*
 * Parcel creator that always yields the SingletonParcel object.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

internal class SingletonParcelCreator2 : Parcelable.Creator<SingletonParcel> {
    override fun createFromParcel(parcel: Parcel) = parcel.run {
        // The int is read only to advance the parcel; its value is ignored.
        SingletonParcel.also { readInt() }
    }

    override fun newArray(size: Int): Array<SingletonParcel?> = arrayOfNulls(size)
}
