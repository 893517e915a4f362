/*
 * Carries an action id and an optional Parcelable payload across Android Parcel boundaries, with
 * value equality over both fields. writeToParcel writes the id and then the payload. ParcelCreator
 * reads them back in that same order and loads the payload with this class's class loader.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

class FollowUpActionDetailInfo(
    val actionId: String,
    val actionData: Parcelable? = null
) : Parcelable {

    override fun hashCode(): Int {
        var result = actionId.hashCode()
        // Uses the common 31-multiplier combine. A null payload contributes 0, so objects that are
        // equal by equals produce equal hashes.
        result = 31 * result + (actionData?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "FollowUpActionDetailInfo(actionId=$actionId, actionData=$actionData)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FollowUpActionDetailInfo) return false
        val that = other
        if (this.actionId != that.actionId) return false
        if (this.actionData != that.actionData) return false
        return true
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowUpActionDetailInfo> = ParcelCreator()
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // This order must match createFromParcel, string first and then parcelable. Changing
        // either side alone misreads the stream.
        dest.writeString(actionId)
        dest.writeParcelable(actionData, flags)
    }

    class ParcelCreator : Parcelable.Creator<FollowUpActionDetailInfo> {
        override fun createFromParcel(source: Parcel): FollowUpActionDetailInfo {
            val loader: ClassLoader? = FollowUpActionDetailInfo::class.java.classLoader
            // The !! throws if the parcel holds a null string at this position. writeToParcel
            // always writes the non-null actionId there.
            return FollowUpActionDetailInfo(
                source.readString()!!, source.readParcelable(loader)
            )
        }

        /**
         * Slots start as null and are filled when the framework unparcels an array of these
         * objects.
         */
        override fun newArray(size: Int): Array<FollowUpActionDetailInfo?> {
            return arrayOfNulls(size)
        }
    }
}
