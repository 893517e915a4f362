package com.evromex.android.foryou.presentation.view.composable

import a_plugin.AppTheme
import a_plugin.CookingActivity
import a_plugin.CookingActivityOrigin
import a_plugin.CookingActivityState
import a_plugin.CookingCenterCommandDetailInfo
import a_plugin.MessageTint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * The header's centre: the cooking pill while a cooking activity is stored ([showPill]); a tap opens the cooking
 * center through [onOpenCookingCenter].
 */
@Composable
fun HeaderCenterButton(showPill: Boolean, onOpenCookingCenter: (CookingCenterCommandDetailInfo) -> Unit) {
    AnimatedVisibility(showPill) {
        CookingPill(onOpenCookingCenter, Modifier.testTag("cookingPill"))
    }
}

/** The pill's card on the surface, its content in the message's colour. */
@Composable
fun pillColors(messageColor: Color): CardColors =
    CardDefaults.cardColors(containerColor = AppTheme.colors.surface.primary, contentColor = messageColor)

/** The message's colour: by its criticality (an INFO one by its tint), else accent once done. */
@Composable
fun CookingActivity.getMessageColor(): Color = when (messageCriticality) {
    CookingActivityOrigin.INFO -> if (messageTint == MessageTint.PROMINENT) AppTheme.colors.text.accent else AppTheme.colors.text.primary
    CookingActivityOrigin.WARNING -> AppTheme.colors.text.warning
    CookingActivityOrigin.ERROR -> AppTheme.colors.text.error
    null -> if (state == CookingActivityState.DONE) AppTheme.colors.text.accent else AppTheme.colors.text.primary
}

/** The activity's state as one emoji. */
fun CookingActivity.getEmoji(): String = when (state) {
    CookingActivityState.RUNNING -> "\uD83C\uDF72"
    CookingActivityState.PAUSED -> "\u23F8\uFE0F"
    CookingActivityState.DONE, CookingActivityState.ACKNOWLEDGED -> "\u2705"
    CookingActivityState.STALE -> "\u231B"
}

/** The activity's message: its title over its body, each shown when set. */
@Composable
fun CookingPillCommunicationInfo(messageTitle: String?, messageBody: String?) {
    Column(Modifier.padding(end = 16.dp)) {
        messageTitle?.let { Text(it) }
        messageBody?.let { Text(it) }
    }
}
