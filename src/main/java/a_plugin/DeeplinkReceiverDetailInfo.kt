/*
 * Parcelable holder for a deep link, its token validity, an optional follow-up action and fallback
 * link, and whether it was invoked.
 */
package a_plugin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeeplinkReceiverDetailInfo(
    val deepLink: String,
    val followUpAction: FollowUpActionDetailInfo? = null,
    val validToken: Boolean,
    val fallBackDeepLink: String? = null,
    val wasInvoked: Boolean = false
) : Parcelable
