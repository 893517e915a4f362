/*
 * Carries a pop-up confirm button through a Parcel: the label resource id is written first, then
 * the click action as a Serializable, and the creator reads them back in that same order.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import java.io.Serializable

/** The pop-up's confirm button: its label and what a click runs before the pop-up closes. */
data class PopUpButton @JvmOverloads constructor(
    @StringRes
    val text: Int,
    val onClick: () -> Unit = @JvmSerializableLambda {},
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(text)
        // An action that is not Serializable is written as null, so the recreated button gets a
        // click action that does nothing.
        parcel.writeSerializable(onClick as? Serializable)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopUpButton> = object : Parcelable.Creator<PopUpButton> {
            // The cast is unchecked because of erasure, so only the function arity is checked.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): PopUpButton =
                PopUpButton(parcel.readInt(), (parcel.readSerializable() as? () -> Unit) ?: {})

            override fun newArray(size: Int): Array<PopUpButton?> = arrayOfNulls(size)
        }
    }
}
