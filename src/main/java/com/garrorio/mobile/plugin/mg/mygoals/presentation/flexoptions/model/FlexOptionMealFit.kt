/*
 * Rates how well a meal fits the goals and maps each rating to a theme color, a localized label
 * and the domain RecipeGoalScore. The color and label need composition, while the score mapping
 * works anywhere.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model

import a_plugin.AppTheme
import androidx.compose.ui.res.stringResource

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.RecipeGoalScore
import com.garrorio.mobile.plugin.template.R

enum class FlexOptionMealFit {
    GREAT,
    MODERATE,
    POOR;

    /**
     * Marked Composable because it reads AppTheme.colors from the composition, so call it only
     * from composable code.
     */
    @Composable
    fun getColor(): Color =
        when (this) {
            GREAT -> AppTheme.colors.content.success
            MODERATE -> AppTheme.colors.content.warning
            POOR -> AppTheme.colors.content.negative
        }

    /**
     * stringResource needs a composition, so the label can be resolved only inside composable
     * code.
     */
    @Composable
    fun getDefaultLabel(): String =
        when (this) {
            GREAT -> stringResource(R.string.tmde_mobile_mygoals_general_goalfit_good)
            MODERATE -> stringResource(R.string.tmde_mobile_mygoals_general_goalfit_moderate)
            POOR -> stringResource(R.string.tmde_mobile_mygoals_general_goalfit_poor)
        }

    /**
     * This is a plain function usable outside the UI; the mapping is one-to-one, so GREAT becomes
     * GREEN, MODERATE becomes YELLOW and POOR becomes RED.
     */
    fun toRecipeGoalScore(): RecipeGoalScore =
        when (this) {
            GREAT -> RecipeGoalScore.GREEN
            MODERATE -> RecipeGoalScore.YELLOW
            POOR -> RecipeGoalScore.RED
        }
}
