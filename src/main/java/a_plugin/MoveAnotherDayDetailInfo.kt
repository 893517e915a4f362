/*
 * Carries a time plus a recipe id, title and source between Android components as a Parcelable.
 * writeToParcel writes the four fields in a fixed order, and createFromParcel must read them back
 * in exactly that order.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

data class MoveAnotherDayDetailInfo(
  val time: Long,
  val recipeId: String,
  val recipeTitle: String?,
  val recipeSource: String?
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(
    dest: Parcel,
    flags: Int
  ) {
    dest.writeLong(time)
    dest.writeString(recipeId)
    dest.writeString(recipeTitle)
    dest.writeString(recipeSource)
  }

  companion object CREATOR : Parcelable.Creator<MoveAnotherDayDetailInfo> {

    override fun createFromParcel(source: Parcel): MoveAnotherDayDetailInfo {
      return MoveAnotherDayDetailInfo(
        time = source.readLong(),
        recipeId = source.readString()!!,
        recipeTitle = source.readString(),
        recipeSource = source.readString()
      )
    }

    override fun newArray(size: Int): Array<MoveAnotherDayDetailInfo?> = arrayOfNulls(size)
  }
}
