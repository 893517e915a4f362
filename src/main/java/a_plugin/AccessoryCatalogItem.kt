/*
 * Carries one accessory catalog entry between Android components as a Parcelable: writeToParcel
 * flattens the fields in a fixed order, and CREATOR rebuilds the item by reading them back in that
 * same order.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

/** One accessory of the user's accessory catalog, with the utensil ids it stands for and whether the user owns it. */
data class AccessoryCatalogItem(
    val accessoryId: String,
    val utensilCatalogUids: List<String>,
    val compatibleDevices: List<String>,
    val hasSerialNumber: Boolean,
    val icon: String?,
    val isOwned: Boolean,
    val name: String?,
) : Parcelable {
    /**
     * A Parcel holds no field names, so this order must match createFromParcel exactly; one swap
     * misreads every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessoryId)
        parcel.writeStringList(utensilCatalogUids)
        parcel.writeStringList(compatibleDevices)
        // Booleans are written as ints, 1 for true and 0 for false, and read back as != 0.
        parcel.writeInt(if (hasSerialNumber) 1 else 0)
        parcel.writeString(icon)
        parcel.writeInt(if (isOwned) 1 else 0)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AccessoryCatalogItem> {
        /**
         * The !! calls throw if accessoryId or either list reads back null.
         */
        override fun createFromParcel(parcel: Parcel) = AccessoryCatalogItem(
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            parcel.createStringArrayList()!!,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<AccessoryCatalogItem?> = arrayOfNulls(size)
    }
}
