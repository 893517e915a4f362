package a_plugin

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * What the membership screen shows: the account line, the membership rows (status, type, end
 * date), the button that starts a purchase (null hides it) and whether the restore card shows.
 */
data class ProfileMembershipViewModel(
    val name: String,
    val mail: String,
    val mailVisible: Boolean,
    val subscription: Subscription?,
    val subscriptionButton: SubscriptionButton?,
    val restoreVisible: Boolean,
) {
    data class Subscription(
        @StringRes val status: Int,
        @StringRes val type: Int,
        val expirationDate: String,
        @DrawableRes val statusIcon: Int,
        @ColorRes val statusColor: Int,
    )

    data class SubscriptionButton(val text: String)
}
