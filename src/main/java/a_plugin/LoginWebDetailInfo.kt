/*
 * Carries a login URL and an environment name across a Parcel, writing and reading the two strings
 * in the same order.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable

data class LoginWebDetailInfo(val loginUrl: String, val environment: String) : Parcelable {

    /** The sign-in page of ACTION_START_LOGIN_CODE_GRANT_WEB signs a user in (registration has its own action). */
    val viewState: WebSignInViewState get() = LoginWebViewState

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(loginUrl)
        dest.writeString(environment)
    }

    companion object CREATOR : Parcelable.Creator<LoginWebDetailInfo> {
        /**
         * Both reads assert non-null, so a null in either slot throws; viewState is computed each
         * time and never parcelled.
         */
        override fun createFromParcel(parcel: Parcel) = LoginWebDetailInfo(
                parcel.readString()!!,
                parcel.readString()!!
        )
        override fun newArray(size: Int): Array<LoginWebDetailInfo?> = arrayOfNulls(size)
    }
}
