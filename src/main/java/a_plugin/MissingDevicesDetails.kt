/*
 * Parcelable pair of required accessories and an action. writeToParcel writes the accessory count,
 * each accessory, then the action, and CREATOR reads them back in that exact order, so the two
 * must change together.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

class MissingDevicesDetails(
    val requiredAccessories: List<DevicesAccessoriesViewModel>,
    val action: MissingDevicesAction
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MissingDevicesDetails) return false

        if (requiredAccessories != other.requiredAccessories) return false
        // The action is compared by reference, not with equals.
        if (action !== other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = requiredAccessories.hashCode()
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String {
        return "MissingDevicesDetails(requiredAccessories=$requiredAccessories, action=$action)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // The count goes before the items so the reader knows how many to rebuild.
            requiredAccessories
                .also { writeInt(it.size) }
                .forEach { it.writeToParcel(dest, flags) }

            action.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MissingDevicesDetails> {
        override fun createFromParcel(parcel: Parcel) =
            MissingDevicesDetails(
                requiredAccessories = parcel
                    .readInt()
                    .let { size ->
                        MutableList(size) {
                            // Called size times, each reading the next accessory from the shared
                            // parcel position.
                            DevicesAccessoriesViewModel.CREATOR.createFromParcel(parcel)
                        }
                    },
                action = MissingDevicesAction.CREATOR.createFromParcel(parcel)
            )

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<MissingDevicesDetails?> = arrayOfNulls(size)
    }


}
