/*
 * Rebuilds SingletonResult from a parcel, so every read yields that single object.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

class SingletonParcelCreator : Parcelable.Creator<SingletonResult> {
    override fun createFromParcel(source: Parcel): SingletonResult {
        // Consumes one int so the parcel's read position moves past this entry.
        source.readInt()
        return SingletonResult
    }

    override fun newArray(size: Int): Array<SingletonResult?> {
        return arrayOfNulls(size)
    }
}
