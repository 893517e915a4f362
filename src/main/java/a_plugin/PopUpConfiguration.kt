/*
 * Makes the popup configuration Parcelable by hand. writeToParcel writes the fields in declaration
 * order, and createFromParcel reads them back in that same order. Each nullable object or Int is
 * preceded by an int flag, 0 for null and 1 for present. Strings carry no flag because writeString
 * and readString handle null themselves.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import java.io.Serializable

data class PopUpConfiguration(
    val isContentCentered: Boolean = false,
    val isShown: Boolean = false,
    val iconConfiguration: IconConfiguration? = null,
    val confirmButtonConfiguration: PopUpButton? = null,
    val dismissButtonConfiguration: DismissButtonConfiguration? = null,
    val title: String? = null,
    val titleRes: Int? = null,
    @StringRes val textRes: Int? = null,
    val text: String? = null,
    val onDismiss: (() -> Unit)? = null,
) : Parcelable {

    /**
     * The write order here must match the read order in createFromParcel field for field, or every
     * later read shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isContentCentered) 1 else 0)
        dest.writeInt(if (isShown) 1 else 0)

        // The 0 or 1 flag lets the reader know whether a nested object follows.
        if (iconConfiguration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            iconConfiguration.writeToParcel(dest, flags)
        }

        if (confirmButtonConfiguration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            confirmButtonConfiguration.writeToParcel(dest, flags)
        }

        if (dismissButtonConfiguration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dismissButtonConfiguration.writeToParcel(dest, flags)
        }

        dest.writeString(title)

        // An Int? needs a flag because writeInt cannot write null; titleRes 7 is written as 1 and
        // then 7, and null as a lone 0.
        if (titleRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(titleRes)
        }

        if (textRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(textRes)
        }

        dest.writeString(text)
        // A lambda that isn't Serializable is written as null, as no dismiss.
        dest.writeSerializable(onDismiss as? Serializable)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PopUpConfiguration> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PopUpConfiguration {
            // Positional arguments follow the constructor order, which is the order the fields
            // were written.
            return PopUpConfiguration(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else IconConfiguration.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PopUpButton.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DismissButtonConfiguration.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                with(parcel) { if (readInt() == 0) null else readInt() },
                with(parcel) { if (readInt() == 0) null else readInt() },
                parcel.readString(),
                parcel.readSerializable() as (() -> Unit)?,
            )
        }

        override fun newArray(size: Int): Array<PopUpConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
