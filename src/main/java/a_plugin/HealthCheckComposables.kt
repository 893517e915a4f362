/*
 * Draws a health-check list in Compose. HealthCheckItemList turns each ActivityStatusCondition
 * into a HealthCheckItem row that holds a title, caller-supplied content and a HealthCheckIcon,
 * with a HealthCheckDivider between rows. Each item's isEnabled() result sets both the animated
 * vertical padding and whether the icon shows the error or the success state.
 */
package a_plugin

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R

object HealthCheckComposables {

    @Composable
    fun HealthCheckItem(
        text: String,
        modifier: Modifier,
        verticalPadding: Dp,
        rightIcon: (@Composable RowScope.() -> Unit)?,
        content: @Composable ColumnScope.() -> Unit
    ) {
        // Vertical padding from the caller is applied first, then fixed start and end spacing, so
        // the inner gaps stay constant whatever the caller passes.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = verticalPadding)
                .padding(
                    start = dimenDp(id = R.dimen.spacing_2s),
                    end = dimenDp(id = R.dimen.spacing_1s)
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all the width the icon leaves free, which keeps the
            // icon at the row's end even with long titles.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = text,
                    modifier = Modifier.testTag("healthCheckItemTitle"),
                    style = AppTheme.typography.body,
                )
                content()
            }
            // A null rightIcon leaves only the column; the lambda runs in this RowScope, so it can
            // use Row-only modifiers.
            rightIcon?.invoke(this)
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun RowScope.HealthCheckIcon(openValue: Boolean, modifier: Modifier = Modifier) {
        // openValue true picks the close icon in the error color with tag healthCheckIconError;
        // false picks the checkmark in the success color with tag healthCheckIconOk.
        val (imageResId, colorByState, testValue) = if (openValue) Triple(
            R.drawable.ic_close_circle,
            AppTheme.colors.status.error,
            "healthCheckIconError"
        ) else Triple(
            R.drawable.ic_checkmark_circle,
            AppTheme.colors.status.success,
            "healthCheckIconOk"
        )

        // The icon has no content description; testTagsAsResourceId exposes its test tag as a
        // resource id, so UI Automator tests can find it.
        Icon(
            painter = painterResource(id = imageResId),
            contentDescription = null,
            modifier = modifier
                .size(size = dimenDp(id = R.dimen.size_24x24))
                .testTag(tag = testValue)
                .semantics(mergeDescendants = false) { testTagsAsResourceId = true },
            tint = colorByState
        )
    }

    @Composable
    fun ColumnScope.HealthCheckItemList(
        items: List<ActivityStatusCondition>,
        onOpenNotificationSettingsClick: () -> Unit,
        onRetryThermomixConnectionClick: () -> Unit
    ) {
        // When an item's isEnabled() flips, its padding animates between spacing_1_5s (enabled)
        // and spacing_2_5s (not enabled) instead of jumping.
        items.forEachIndexed { index, item ->
            val itemPadding by animateDpAsState(
                targetValue = if (item.isEnabled()) {
                    dimenDp(id = R.dimen.spacing_1_5s)
                } else {
                    dimenDp(id = R.dimen.spacing_2_5s)
                }
            )
            val text = getStringRes(resId = item.getMessageResId())
            // Only the three known condition types get a row test tag; any other subtype gets a
            // plain Modifier.
            val titleModifier = when (item) {
                is ActivityStatusCondition.SubscriptionCondition -> Modifier.testTag("subscriptionItemTitle")
                is ActivityStatusCondition.NotificationsCondition -> Modifier.testTag("notificationsItemTitle")
                is ActivityStatusCondition.ThermomixConnected -> Modifier.testTag("tmConnectionItemTitle")
                else -> Modifier
            }

            // The icon uses the same isEnabled() value as the padding, so an enabled condition
            // shows the error icon.
            HealthCheckItem(
                text = text,
                modifier = Modifier.fillMaxWidth().then(titleModifier),
                verticalPadding = itemPadding,
                rightIcon = { HealthCheckIcon(openValue = item.isEnabled()) },
            ) {
                // The retry callback is passed before the notification-settings callback, the
                // reverse of this function's parameter order.
                HealthCheckItemActions(item, onRetryThermomixConnectionClick, onOpenNotificationSettingsClick)
            }
            // Dividers go only between rows: three items draw two, one item draws none.
            if (index != items.lastIndex) {
                HealthCheckDivider()
            }
        }
    }

    @Composable
    fun HealthCheckDivider(
        modifier: Modifier = Modifier
    ) {
        val colorValue = AppTheme.colors.lines.divider

        // The hairline is indented by spacing_2s, the same as the row's start padding, so it lines
        // up with the titles.
        HorizontalDivider(
            modifier = modifier.padding(start = dimenDp(id = R.dimen.spacing_2s)),
            thickness = 0.33.dp,
            color = colorValue
        )
    }

}
