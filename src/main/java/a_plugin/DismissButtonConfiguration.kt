/*
 * Holds a dismiss button's string resource and its dismiss action, and makes them Parcelable. The
 * write and read methods must keep the same field order: first the Int resource id, then the
 * action as a Serializable.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import java.io.Serializable

data class DismissButtonConfiguration @JvmOverloads constructor(
    @StringRes
    val dismissButtonTextRes: Int,
    val onDismiss: () -> Unit = @JvmSerializableLambda {},
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dismissButtonTextRes)
        // A non-serializable onDismiss is written as null and read back as a dismiss that does nothing.
        parcel.writeSerializable(onDismiss as? Serializable)
    }

    // Returning 0 declares that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DismissButtonConfiguration> =
            object : Parcelable.Creator<DismissButtonConfiguration> {
                override fun createFromParcel(parcel: Parcel): DismissButtonConfiguration {
                    @Suppress("UNCHECKED_CAST")
                    return DismissButtonConfiguration(parcel.readInt(), (parcel.readSerializable() as? () -> Unit) ?: {})
                }

                override fun newArray(size: Int): Array<DismissButtonConfiguration?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
