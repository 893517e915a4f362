/*
 * Makes a snapshot-backed long state parcelable. writeToParcel stores only the long read from the
 * currently readable state record, and CREATOR is the creator Android looks up by that static
 * name.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

class ParcelableLongId(l: Long) : LongStateImpl(l), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong((SnapshotAccess.readable(firstStateRecord, this) as LongStateImpl.LongStateRecord).longValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableLongId> = ParcelCreator3(29)
    }
}
