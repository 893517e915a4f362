/*
 * Builds the toggle state for one rating. The icon, the description and the selected fill come
 * from the rating, and every other colour comes from the current AppTheme, so it must be called
 * during composition.
 */
@file:JvmName("FeedbackRatingToggleStateKt")

package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.feedback

import androidx.compose.runtime.Composable
import a_plugin.AppTheme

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
    unselectedBackgroundColor = AppTheme.colors.surface.primary,
    selectedContentColor = AppTheme.colors.surface.primary,
    unselectedContentColor = AppTheme.colors.content.onSurface,
    selectedAndDisabledContentColor = AppTheme.colors.content.tertiary,
    selectedAndDisabledBackgroundColor = AppTheme.colors.surface.muted,
    isSelected = isSelected,
    isEnabled = isEnabled,
    onClick = onClick,
)
