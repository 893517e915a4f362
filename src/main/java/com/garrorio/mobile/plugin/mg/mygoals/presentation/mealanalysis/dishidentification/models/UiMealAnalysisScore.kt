/*
 * Maps a score string to one of three levels. Inside composition, it gets each level's label from
 * string resources and its background and content colours from the app theme.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.models

import a_plugin.AppTheme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.garrorio.mobile.plugin.template.R

enum class UiMealAnalysisScore {
    GREAT, MODERATE, POOR;

    companion object {
        fun of(score: String) : UiMealAnalysisScore {
            // Only the exact lowercase "red" maps to POOR and "green" to GREAT; anything else,
            // such as "Red" or "amber", becomes MODERATE.
            return if (score == "red") { POOR } else if (score == "green") { GREAT } else { MODERATE }
        }
    }

    @Composable
    fun getLabel(): String {
        return when (this) {
            GREAT -> stringResource(R.string.tmde_mobile_mygoals_general_goalfit_good)
            MODERATE -> stringResource(R.string.tmde_mobile_mygoals_general_goalfit_moderate)
            POOR -> stringResource(R.string.tmde_mobile_mygoals_general_goalfit_poor)
        }
    }

    @Composable
    fun getBackgroundColor(): Color {
        return when (this) {
            GREAT -> AppTheme.colors.background.success
            MODERATE -> AppTheme.colors.background.warning
            POOR -> AppTheme.colors.background.error
        }
    }

    @Composable
    fun getColor(): Color {
        return when (this) {
            GREAT -> AppTheme.colors.content.success
            MODERATE -> AppTheme.colors.content.warning
            // POOR takes the negative content colour, while its background uses the error colour.
            POOR -> AppTheme.colors.content.negative
        }
    }

}
