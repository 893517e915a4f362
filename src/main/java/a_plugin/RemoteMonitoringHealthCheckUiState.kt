/*
 * Derives the health-check rows from a set of flags. The init block builds the subscription,
 * notification and Thermomix-connection conditions once, at construction, and stores them in items
 * along with needsAttention, so copy() with new flags yields fresh rows. With all defaults the
 * rows hold NoSubscriptionWarning, NotificationPermissionMissingState and a hidden connection
 * button.
 */
package a_plugin

import com.evromex.android.foundation.domain.util.AsyncResult
import com.garrorio.uicomponents.android.fsb.compose.ButtonState
import com.garrorio.uicomponents.android.fsb.compose.EnabledButtonState
import com.garrorio.uicomponents.android.fsb.compose.HiddenButtonState
import com.garrorio.uicomponents.android.fsb.compose.LoadingButtonState

data class RemoteMonitoringHealthCheckUIState(
    val areNotificationsEnabled: Boolean = false,
    val isNotificationPermissionGranted: Boolean = false,
    val hasActiveSubscription: Boolean = false,
    val hasFullSubscription: Boolean = false,
    val isConnectionWithThermomixEstablished: Boolean = false,
    val thermomixConnectionRetryAsync: AsyncResult<Unit>? = null,
) {

    val items: List<ActivityStatusCondition>

    val needsAttention: Boolean

    init {
        // A missing active subscription takes precedence: hasActiveSubscription false gives
        // NoSubscriptionWarning even when hasFullSubscription is true.
        val subscriptionCondition: SubscriptionWarning? = if (!hasActiveSubscription) {
            NoSubscriptionWarning
        } else if (!hasFullSubscription) {
            LimitedSubscriptionWarning
        } else {
            null
        }

        val subscriptionConditionState = ActivityStatusCondition.SubscriptionCondition(
            condition = subscriptionCondition
        )

        // A missing permission is reported before disabled notifications; when both are fine the
        // condition is null.
        val notificationStatusCondition: NotificationIssueState? = if (!isNotificationPermissionGranted) {
            NotificationPermissionMissingState
        } else if (!areNotificationsEnabled) {
            NotificationsNotEnabledState.INSTANCE
        } else {
            null
        }

        val notificationStatusState = ActivityStatusCondition.NotificationsCondition(
            condition = notificationStatusCondition
        )

        // The button stays hidden while notifications can't be used, whatever the connection
        // state; only after that do the connection and a running retry choose hidden, loading or
        // enabled.
        val connectionCondition: ButtonState = if (!isNotificationPermissionGranted || !areNotificationsEnabled) {
            HiddenButtonState
        } else if (isConnectionWithThermomixEstablished) {
            // Connected to the Thermomix, no action required
            HiddenButtonState
        } else if (thermomixConnectionRetryAsync is Loading) {
            LoadingButtonState
        } else {
            // No connection to the Thermomix, action required
            EnabledButtonState
        }

        // isError is true only for an AsyncResult.Error retry result, independent of the button
        // state chosen above.
        val connectionConditionState = ActivityStatusCondition.ThermomixConnected(
            status = isConnectionWithThermomixEstablished,
            statusCondition = connectionCondition,
            isError = thermomixConnectionRetryAsync is AsyncResult.Error
        )

        // This fixed order is the row order wherever items is iterated, for example in
        // HealthCheckItemList.
        items = listOf(
            subscriptionConditionState,
            notificationStatusState,
            connectionConditionState
        )

        // needsAttention is true when any of the three conditions reports enabled.
        needsAttention = subscriptionConditionState.enabled ||
            notificationStatusState.enabled ||
            connectionConditionState.enabled
    }
}
