/*
 * A Parcelable serving size written by hand. writeToParcel and createFromParcel must keep the same
 * field order: value, unit notation, cluster id, cluster title, scaling flag.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

/** The recipe's serving size as shown: its amount and unit, its variant cluster and whether it can be scaled. */
data class ServingSize(
    val value: Duration2?,
    val unitNotation: String,
    val variantClusterId: String?,
    val variantClusterTitle: String?,
    val isScalingEnabled: Boolean,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(value, flags)
        parcel.writeString(unitNotation)
        parcel.writeString(variantClusterId)
        parcel.writeString(variantClusterTitle)
        // The Boolean is written as an Int, 1 or 0; reading treats any non-zero value as true.
        parcel.writeInt(if (isScalingEnabled) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ServingSize> {
        /**
         * unitNotation is read with !!, so a null string in the parcel throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = ServingSize(
            parcel.readParcelable(ServingSize::class.java.classLoader),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<ServingSize?> = arrayOfNulls(size)
    }
}
