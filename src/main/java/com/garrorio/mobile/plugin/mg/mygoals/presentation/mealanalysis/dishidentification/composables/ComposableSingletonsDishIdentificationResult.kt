/*
 * Holds three composable lambdas as object fields so each is built once and reused. renderScaffold
 * hands renderContent to Scaffold, and renderContent draws DishIdentificationResult with a fixed
 * state and every callback empty.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.composables

import a_plugin.b49
import a_plugin.h29
import a_plugin.u02
import a_plugin.wn5
import a_plugin.yq7
import a_plugin.gue

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.models.UiMealAnalysisState

/*
 * Composable lambdas used by DishIdentificationResult, created once and shared.
 */
public object `ComposableSingletons$DishIdentificationResultKt` {

    /**
     * The string given to gue.X equals the value of
     * DishIdentificationResultTestTags.INFO_ICON_ANALYZE_MEAL_TAG, but this code does not refer to
     * that constant.
     */
    internal val renderInfoIcon: @Composable () -> Unit = {
        wn5.a(
            b49.a(R.drawable.ic_info),
            "Info",
            gue.X(yq7.c, "info_icon_analyze_meal_tag"),
        )
    }

    /**
     * Scaffold supplies paddingValues when it calls this lambda, and it is used only to build the
     * modifier.
     */
    internal val renderContent: @Composable (h29) -> Unit = { paddingValues ->
        DishIdentificationResult(
            modifier = u02.F(yq7.c, paddingValues),
            uiState = UiMealAnalysisState(
                isImageCorrected = true,
            ),
            onEditMealDetailsClick = {},
            onEditDishClick = {},
            onContinueClick = {},
            onLogMeal = { _ -> },
            onTipClick = { _, _ -> },
            onInfoClick = {},
            onMealsAnalysingSuccess = { _ -> },
            onContinueDistribution = { },
            onMealAnalysisError = { },
        )
    }

    /**
     * Passes the stored renderContent field rather than a new lambda, so each Scaffold gets the
     * same content instance.
     */
    internal val renderScaffold: @Composable () -> Unit = {
        Scaffold(
            content = renderContent,
        )
    }
}
