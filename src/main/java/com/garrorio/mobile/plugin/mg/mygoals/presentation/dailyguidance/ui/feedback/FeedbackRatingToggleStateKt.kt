@file:JvmName("FeedbackRatingToggleStateKt")

package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.feedback

import androidx.compose.runtime.Composable
import shared_plugin.MaterialThemeAccess

/**
 * Selected content uses primary.surface, the same colour as the unselected background, so icon and
 * fill swap colours on selection. Only the selected background varies by rating.
 */
@Composable
internal fun feedbackRatingToggleState(
    rating: FeedbackRatingUi,
    isSelected: Boolean,
    isEnabled: Boolean,
    onClick: () -> Unit,
) = FeedbackRatingToggleState(
    iconId = rating.iconId,
    contentDescription = rating.contentDescription,
    selectedBackgroundColor = rating.selectedBackgroundColor,
    unselectedBackgroundColor = MaterialThemeAccess.colorScheme().primary.surface,
    selectedContentColor = MaterialThemeAccess.colorScheme().primary.surface,
    unselectedContentColor = MaterialThemeAccess.colorScheme().primary.onSurface,
    selectedAndDisabledContentColor = MaterialThemeAccess.colorScheme().secondary.disabled,
    selectedAndDisabledBackgroundColor = MaterialThemeAccess.colorScheme().primary.disabledSurface,
    isSelected = isSelected,
    isEnabled = isEnabled,
    onClick = onClick,
)
