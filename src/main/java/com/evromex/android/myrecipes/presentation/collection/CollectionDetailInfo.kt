/*
 * Carries a collection's id and list type as a Parcelable. Both strings are written and read back
 * in the same order: id first, then listType.
 */
package com.evromex.android.myrecipes.presentation.collection

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class CollectionDetailInfo(
  val id: String,
  val listType: String
) : Parcelable {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CollectionDetailInfo> = CollectionDetailInfoCreator()
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    dest.writeString(listType)
  }

  class CollectionDetailInfoCreator : Parcelable.Creator<CollectionDetailInfo> {
    override fun createFromParcel(parcel: Parcel): CollectionDetailInfo =
      CollectionDetailInfo(parcel.readString()!!, parcel.readString()!!)

    override fun newArray(size: Int): Array<CollectionDetailInfo?> = arrayOfNulls(size)
  }
}
