/*
 * Maps each of the three GoalFit score levels to a content color from AppTheme, so the indicator
 * tint follows the active theme.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.score.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import a_plugin.AppTheme

/**
 * Enum for the GoalFit score values.
 */
internal enum class GoalFitScore {
    GREAT,
    MODERATE,
    POOR;

    /**
     * Marked composable because AppTheme.colors is read from the current composition.
     */
    @Composable
    fun getColor(): Color =
        when (this) {
            GREAT -> AppTheme.colors.content.success
            MODERATE -> AppTheme.colors.content.warning
            POOR -> AppTheme.colors.content.negative
        }
}
