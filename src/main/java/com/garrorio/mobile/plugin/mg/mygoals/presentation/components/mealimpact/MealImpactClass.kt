/*
 * Turns an integer impact score into display data: a fixed score range, a localized label and a
 * theme color. fromImpact first classifies the score through toMealImpactCategory and then builds
 * the instance for that category, so min and max come from the category and not from the score. It
 * must run in composition because stringResource and AppTheme are read there.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.mealimpact

import a_plugin.AppTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.garrorio.mobile.plugin.template.R

/**
 * Marked immutable so Compose may treat instances as stable and skip recomposition when they are
 * equal.
 */
@Immutable
internal data class MealImpactClass(
    val min: Int,
    val max: Int,
    val text: String,
    val color: Color,
) {
    companion object {
        @Suppress("CyclomaticComplexMethod", "MagicNumber")
        @Composable
        fun fromImpact(impact: Int): MealImpactClass {
            val category: MealImpactCategory = impact.toMealImpactCategory()

            // The when covers every enum entry without an else branch, so a new category stops
            // compilation until it gets a branch here.
            return when (category) {
                // NONE spans 0 to 1 with a transparent color, so nothing visible is tinted.
                MealImpactCategory.NONE ->
                    MealImpactClass(
                        min = 0,
                        max = 1,
                        text = stringResource(R.string.tmde_mobile_mygoals_overview_section_mealimpact_status_none),
                        color = Color.Transparent,
                    )

                MealImpactCategory.POOR ->
                    MealImpactClass(
                        min = 2,
                        max = 25,
                        text = stringResource(R.string.tmde_mobile_mygoals_overview_section_mealimpact_status_poor),
                        color = AppTheme.colors.content.negative,
                    )

                MealImpactCategory.MODERATE ->
                    MealImpactClass(
                        min = 26,
                        max = 50,
                        text = stringResource(R.string.tmde_mobile_mygoals_overview_section_mealimpact_status_moderate),
                        color = AppTheme.colors.content.warning,
                    )

                // For example, a score classed as GOOD yields min 51, max 75, the good label and
                // the turquoise green color.
                MealImpactCategory.GOOD ->
                    MealImpactClass(
                        min = 51,
                        max = 75,
                        text = stringResource(R.string.tmde_mobile_mygoals_overview_section_mealimpact_status_good),
                        color = AppTheme.colors.turquoiseGreen,
                    )

                MealImpactCategory.EXCELLENT ->
                    MealImpactClass(
                        min = 76,
                        max = 100,
                        text = stringResource(R.string.tmde_mobile_mygoals_overview_section_mealimpact_status_excellent),
                        color = AppTheme.colors.content.success,
                    )
            }
        }
    }
}
