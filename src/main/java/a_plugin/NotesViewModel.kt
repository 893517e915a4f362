/*
 * Parcelable holder of notes text and a loaded flag, written to and read from a parcel field by
 * field.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

data class NotesViewModel(
    val notes: String? = null,
    val isNotesLoaded: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The creator reads in this same order, string first, so the two sides must change
        // together; the flag travels as an int and any non-zero value reads back as true.
        dest.writeString(notes)
        dest.writeInt(if (isNotesLoaded) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<NotesViewModel> {
                override fun createFromParcel(source: Parcel): NotesViewModel =
                    NotesViewModel(source.readString(), source.readInt() != 0)

                override fun newArray(size: Int): Array<NotesViewModel?> = arrayOfNulls(size)
            }
    }
}
