/*
 * Holds the display data for one accessory and carries it between Android components with
 * hand-written Parcelable code. writeToParcel writes the fields in a fixed order, and
 * DevicesAccessoriesCreator reads them back in exactly that order, so the two must change
 * together. Nullable drawable ids are sent as a presence flag followed by the value.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class DevicesAccessoriesViewModel(
    val id: String,
    val name: String = "",
    val iconUrl: String = "",
    @DrawableRes val iconRes: Int? = null,
    @DrawableRes val imageRes: Int? = null,
    val notation: String = "",
    val isOptional: Boolean,
    val type: AccessoryType,
    val isOwned: Boolean,
    val compatibleDevices: List<String> = listOf(),
    val catalogName: String? = null,
    val catalogId: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(iconUrl)
        // A flag of 0 stands for null. Otherwise flag 1 is followed by the id: an iconRes of 42
        // writes 1 and then 42. The reader checks the flag before it reads a second Int.
        if (iconRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(iconRes)
        }
        if (imageRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imageRes)
        }
        parcel.writeString(notation)
        parcel.writeInt(if (isOptional) 1 else 0)
        // The enum is sent by its constant name. On read, valueOf throws IllegalArgumentException
        // if the name matches no AccessoryType constant.
        parcel.writeString(type.name)
        parcel.writeInt(if (isOwned) 1 else 0)
        parcel.writeStringList(compatibleDevices)
        parcel.writeString(catalogName)
        parcel.writeString(catalogId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DevicesAccessoriesViewModel> = DevicesAccessoriesCreator()
    }

    class DevicesAccessoriesCreator : Parcelable.Creator<DevicesAccessoriesViewModel> {
        override fun createFromParcel(parcel: Parcel): DevicesAccessoriesViewModel {
            // Arguments are positional and must follow the write order. requireNotNull throws if a
            // non-null field reads back null. catalogName and catalogId are the only strings read
            // without that check.
            return DevicesAccessoriesViewModel(
                requireNotNull(parcel.readString()),
                requireNotNull(parcel.readString()),
                requireNotNull(parcel.readString()),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                requireNotNull(parcel.readString()),
                parcel.readInt() != 0,
                AccessoryType.valueOf(requireNotNull(parcel.readString())),
                parcel.readInt() != 0,
                requireNotNull(parcel.createStringArrayList()),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<DevicesAccessoriesViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
