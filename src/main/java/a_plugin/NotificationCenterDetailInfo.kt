/*
 * Parcelable record whose parceling code is generated by @Parcelize; only id and eventName lack
 * defaults.
 */
package a_plugin

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationCenterDetailInfo(
    val id: String,
    val title: String? = null,
    val message: String? = null,
    val link: String? = null,
    val eventName: String,
    val wasInvoked: Boolean = false,
) : Parcelable
