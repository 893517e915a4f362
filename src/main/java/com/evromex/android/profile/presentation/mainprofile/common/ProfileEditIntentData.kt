/*
 * Carries a profile's name, image URL or path, and image-upload flag between screens as a
 * Parcelable, with fields written and read one by one in a fixed order.
 */
package com.evromex.android.profile.presentation.mainprofile.common

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ProfileEditIntentData(
    val profileName: String,
    val profileImage: String,
    val imageUploadEnabled: Boolean,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ProfileEditIntentData> {
        /**
         * Reads the fields in the same order that writeToParcel writes them. A null string fails
         * the !! check, and any nonzero int reads back as true.
         */
        override fun createFromParcel(parcel: Parcel): ProfileEditIntentData = ProfileEditIntentData(
            profileName = parcel.readString()!!,
            profileImage = parcel.readString()!!,
            imageUploadEnabled = parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<ProfileEditIntentData?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(profileName)
        dest.writeString(profileImage)
        dest.writeInt(if (imageUploadEnabled) 1 else 0)
    }

    override fun describeContents(): Int = 0
}
