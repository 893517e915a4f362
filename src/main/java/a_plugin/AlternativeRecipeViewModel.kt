/*
 * Holds one alternative recipe's id, title, image link, time and rating figures and flattens them
 * into an Android Parcel and back. Each nullable number is written as a flag, 1 or 0, followed by
 * the value only when the flag is 1, and the creator reads every field back in the same order.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

/**
 * Model representing an alternative recipe.
 */
data class AlternativeRecipeViewModel(
	val id: String,
	val title: String,
	val imageUrl: String?,
	val totalTime: Int?,
	val rating: Float?,
	val numberOfRatings: Int?,
) : Parcelable {
	
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(id)
		dest.writeString(title)
		dest.writeString(imageUrl)
		// A null totalTime writes only the 0 flag, so the reader must skip the value read for it.
		totalTime?.also {
			dest.writeInt(1)
			dest.writeInt(it)
		} ?: dest.writeInt(0)
		
		rating?.also {
			dest.writeInt(1)
			dest.writeFloat(it)
		} ?: dest.writeInt(0)
		
		numberOfRatings?.also {
			dest.writeInt(1)
			dest.writeInt(it)
		} ?: dest.writeInt(0)
	}
	
	override fun describeContents() = 0
	
	companion object {
		
		@JvmField
		val CREATOR: Parcelable.Creator<AlternativeRecipeViewModel> = object : Parcelable.Creator<AlternativeRecipeViewModel> {
			// Reads run in write order, and a nonzero flag triggers the value read. Both leading
			// strings must be non-null or the !! throws.
			override fun createFromParcel(parcel: Parcel) = AlternativeRecipeViewModel(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString(),
				parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
				parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() },
				parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
			)
			
			override fun newArray(size: Int) = arrayOfNulls<AlternativeRecipeViewModel>(size)
		}
	}
}
