package com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.model

import a_plugin.PluginHelpers
import a_plugin.themeTokens
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.garrorio.mobile.plugin.template.R

/**
 * Three-level rating used for both the overall score and each fast fact. Each level maps to the
 * success, warning or error tokens for background, content colour and label alike.
 */
internal enum class GoalFitScoreCard {
    GOOD,
    MODERATE,
    POOR;

    @Composable
    fun getBackground(): Color = when (this) {
        GOOD -> themeTokens().backgroundColors.success
        MODERATE -> themeTokens().backgroundColors.warning
        POOR -> themeTokens().backgroundColors.error
    }

    @Composable
    fun getColor(): Color = when (this) {
        GOOD -> themeTokens().contentColors.success
        MODERATE -> themeTokens().contentColors.warning
        POOR -> themeTokens().contentColors.error
    }

    @Composable
    fun getDefaultLabel(): String = PluginHelpers.getStringRes(
        when (this) {
            GOOD -> R.string.tmde_mobile_mygoals_general_goalfit_good
            MODERATE -> R.string.tmde_mobile_mygoals_general_goalfit_moderate
            POOR -> R.string.tmde_mobile_mygoals_general_goalfit_poor
        },
    )
}
