/*
 * Parcelable value holder for a serving size with its unit, two variant ids and a scalable flag,
 * plus hand-written equality, hashing and string form over all five fields. writeToParcel and
 * createFromParcel must keep the same field order, or reading will mismatch the values.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

class ServingSizeViewModel(
    val servingSize: Duration2?,
    val unit: String,
    val variantId: String?,
    val baseVariantId: String?,
    val isScalable: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(servingSize, flags)
        dest.writeString(unit)
        dest.writeString(variantId)
        dest.writeString(baseVariantId)
        // The flag travels as an int; reading treats any nonzero value as true.
        dest.writeInt(if (isScalable) 1 else 0)
    }

    override fun describeContents(): Int {
        // 0 declares no special contents such as file descriptors.
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServingSizeViewModel) return false

        if (servingSize != other.servingSize) return false
        if (unit != other.unit) return false
        if (variantId != other.variantId) return false
        if (baseVariantId != other.baseVariantId) return false
        if (isScalable != other.isScalable) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields contribute 0, and the 31 multiplier makes the hash depend on field order,
        // covering the same fields that equals compares.
        var result = servingSize?.hashCode() ?: 0
        result = 31 * result + unit.hashCode()
        result = 31 * result + (variantId?.hashCode() ?: 0)
        result = 31 * result + (baseVariantId?.hashCode() ?: 0)
        result = 31 * result + isScalable.hashCode()
        return result
    }

    override fun toString(): String {
        return "ServingSizeViewModel(" +
            "servingSize=$servingSize, " +
            "unit=$unit, " +
            "variantId=$variantId, " +
            "baseVariantId=$baseVariantId, " +
            "isScalable=$isScalable" +
            ")"
    }

    /**
     * Named CREATOR so Android finds the static CREATOR field it uses to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ServingSizeViewModel> {
        override fun createFromParcel(parcel: Parcel): ServingSizeViewModel {
            // unit is read with !!, so a null string at that position throws.
            return ServingSizeViewModel(
                parcel.readParcelable(ServingSizeViewModel::class.java.classLoader),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ServingSizeViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
