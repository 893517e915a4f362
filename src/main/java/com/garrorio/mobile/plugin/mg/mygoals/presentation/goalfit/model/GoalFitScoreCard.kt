/*
 * Maps the three goal-fit levels to theme colours and localized labels. Every getter is
 * @Composable because it reads AppTheme or string resources, so it can only be called during
 * composition.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.model

import a_plugin.AppTheme
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.garrorio.mobile.plugin.template.R

internal enum class GoalFitScoreCard {
    GOOD,
    MODERATE,
    POOR;

    @Composable
    fun getBackground(): Color = when (this) {
        GOOD -> AppTheme.colors.background.success
        MODERATE -> AppTheme.colors.background.warning
        POOR -> AppTheme.colors.background.error
    }

    @Composable
    fun getColor(): Color = when (this) {
        GOOD -> AppTheme.colors.content.success
        MODERATE -> AppTheme.colors.content.warning
        // POOR uses the negative content colour, while its background uses error.
        POOR -> AppTheme.colors.content.negative
    }

    @Composable
    fun getDefaultLabel(): String = stringResource(
        when (this) {
            GOOD -> R.string.tmde_mobile_mygoals_general_goalfit_good
            MODERATE -> R.string.tmde_mobile_mygoals_general_goalfit_moderate
            POOR -> R.string.tmde_mobile_mygoals_general_goalfit_poor
        },
    )
}
