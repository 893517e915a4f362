/*
 * Holds a campaign's banner texts and identifiers so they can travel in an Android Parcel.
 * writeToParcel writes all eight fields as strings in declaration order, and CREATOR reads them
 * back in that same order, so the two lists must change together.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

data class Campaign(
        val utensilId: String,
        val bannerText: String,
        val campaignId: String,
        val extendedBannerTitle: String,
        val extendedBannerSubTitle: String?,
        val extendedBannerText: String,
        val extendedBannerLinkText: String,
        val testingVariant: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(utensilId)
        dest.writeString(bannerText)
        dest.writeString(campaignId)
        dest.writeString(extendedBannerTitle)
        dest.writeString(extendedBannerSubTitle)
        dest.writeString(extendedBannerText)
        dest.writeString(extendedBannerLinkText)
        dest.writeString(testingVariant)
    }

    companion object CREATOR : Parcelable.Creator<Campaign> {
        /**
         * Reads must follow the write order exactly. The five fields read with !! throw
         * NullPointerException if the parcel holds null there, while extendedBannerSubTitle and
         * testingVariant may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = Campaign(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
        )
        override fun newArray(size: Int): Array<Campaign?> = arrayOfNulls(size)
    }
}
