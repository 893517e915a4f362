package a_plugin

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/** One step of the recipe as shown: its title (the step's number) and its formatted text. */
data class RecipeStep2(
    val title: String,
    val formattedText: CharSequence,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        TextUtils.writeToParcel(formattedText, parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RecipeStep2> {
        override fun createFromParcel(parcel: Parcel) =
            RecipeStep2(parcel.readString()!!, TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<RecipeStep2?> = arrayOfNulls(size)
    }
}
