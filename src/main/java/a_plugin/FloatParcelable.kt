/*
 * A Parcelable float holder: writeToParcel stores only floatValue(), and CREATOR, a ParcelCreator3
 * built with 27, is exposed for reading it back.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

class FloatParcelable(f: Float) : FloatAnimatable(f), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        parcel: Parcel,
        i: Int
    ) {
        parcel.writeFloat(floatValue())
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator3(27)
    }
}
