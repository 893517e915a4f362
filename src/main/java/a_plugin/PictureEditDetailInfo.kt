/*
 * Parcelable value holder for a picture URI, a round-mask flag and optional extra Parcelable data.
 * It has field-wise equality and a CREATOR that rebuilds it from a Parcel in the order
 * writeToParcel wrote it.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

class PictureEditDetailInfo(
    val pictureUri: String,
    val useRoundEditMask: Boolean,
    val additionalInformation: Parcelable?
) : Parcelable {
    /**
     * Reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PictureEditDetailInfo) return false

        if (pictureUri != other.pictureUri) return false
        if (useRoundEditMask != other.useRoundEditMask) return false
        if (additionalInformation != other.additionalInformation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pictureUri.hashCode()
        result = 31 * result + useRoundEditMask.hashCode()
        result = 31 * result + (additionalInformation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PictureEditDetailInfo(" +
            "pictureUri=$pictureUri, " +
            "useRoundEditMask=$useRoundEditMask, " +
            "additionalInformation=$additionalInformation)"
    }

    /**
     * Write order must match createFromParcel exactly: the string, then the int flag, then the
     * parcelable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pictureUri)
        // The boolean travels as an int: 1 for true, 0 for false.
        dest.writeInt(if (useRoundEditMask) 1 else 0)
        dest.writeParcelable(additionalInformation, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PictureEditDetailInfo> = object : Parcelable.Creator<PictureEditDetailInfo> {
            override fun createFromParcel(source: Parcel): PictureEditDetailInfo {
                return PictureEditDetailInfo(
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readParcelable(PictureEditDetailInfo::class.java.classLoader)
                )
            }

            // Gives an array of nulls of the requested size for Parcel's array reads.
            override fun newArray(size: Int): Array<PictureEditDetailInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
