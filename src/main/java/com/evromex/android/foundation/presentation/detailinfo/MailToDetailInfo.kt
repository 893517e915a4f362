/*
 * Parcels an email address with an optional subject and body as three strings in a fixed order.
 */
package com.evromex.android.foundation.presentation.detailinfo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MailToDetailInfo(
    val email: String,
    val subject: String? = null,
    val body: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        // Subject and body may be null, and writeString records a null that readString returns, so
        // the defaults survive the round trip.
        dest.writeString(subject)
        dest.writeString(body)
    }

    companion object CREATOR : Parcelable.Creator<MailToDetailInfo> {
        override fun createFromParcel(parcel: Parcel): MailToDetailInfo {
            return MailToDetailInfo(
                email = parcel.readString()!!,
                subject = parcel.readString(),
                body = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MailToDetailInfo?> {
            return arrayOfNulls(size)
        }
    }
}
