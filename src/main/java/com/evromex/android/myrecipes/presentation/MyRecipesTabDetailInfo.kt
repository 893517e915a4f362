/*
 * Parcelable argument that carries an optional collection selection into the tab, with
 * hand-written parceling. An int flag, 1 or 0, marks whether a nested CollectionDetailInfo
 * follows, and the creator reads that flag before reading the nested value.
 */
package com.evromex.android.myrecipes.presentation

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.evromex.android.myrecipes.presentation.collection.CollectionDetailInfo

@Keep
internal data class MyRecipesTabDetailInfo(val collectionInfo: CollectionDetailInfo? = null) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * The flag must be written before the nested value, because createFromParcel reads in that
   * order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    if (collectionInfo != null) {
      dest.writeInt(1)
      collectionInfo.writeToParcel(dest, flags)
    } else {
      dest.writeInt(0)
    }
  }

  class ParcelCreator : Parcelable.Creator<MyRecipesTabDetailInfo> {
    /**
     * Any nonzero flag counts as present, and 0 yields null.
     */
    override fun createFromParcel(parcel: Parcel): MyRecipesTabDetailInfo =
        MyRecipesTabDetailInfo(if (parcel.readInt() == 0) null else
            CollectionDetailInfo.CREATOR.createFromParcel(parcel))

    override fun newArray(size: Int): Array<MyRecipesTabDetailInfo?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MyRecipesTabDetailInfo> = ParcelCreator()
  }
}
