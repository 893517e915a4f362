/*
 * Parcelable pair of doubles that writes from and then to as two raw doubles.
 */
package a_plugin

import android.os.Parcel

data class QuantityRangeViewModel(
    val from: Double,
    val to: Double,
) : Duration2() {
    override fun describeContents() = 0
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) = with(dest) {
        writeDouble(from)
        writeDouble(to)
    }

    class Creator : android.os.Parcelable.Creator<QuantityRangeViewModel> {
        /**
         * The fields are read in the order writeToParcel wrote them, from and then to. Reading
         * them the other way round would swap the two values.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            QuantityRangeViewModel(
                from = readDouble(),
                to = readDouble(),
            )
        }

        override fun newArray(size: Int): Array<QuantityRangeViewModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
