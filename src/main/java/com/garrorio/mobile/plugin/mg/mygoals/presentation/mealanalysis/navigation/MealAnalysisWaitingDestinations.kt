package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.navigation

import a_plugin.PluginNavigator
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.DishIdentification
import a_plugin.ToastData
import a_plugin.ToastType

/**
 * MealAnalysisNavHost's dish identification destination (a meal analysis shown and logged).
 */
internal fun NavGraphBuilder.dishIdentificationDestination(
    navigator: PluginNavigator,
    navController: NavController,
    isDishIdentificationStart: Boolean,
    showError: (String) -> Unit,
    showToast: (ToastData) -> Unit,
) {
    // mealAnalysisId comes from the route, which can differ from the host parameter when
    // reached by navigation, while isDishIdentificationStart always reflects how the host
    // was opened.
    composable<DishIdentificationRoute> { backstackEntry ->
        val routeArgs: DishIdentificationRoute = backstackEntry.toRoute()
        // Back, close and take-photo all finish the whole plugin flow instead of popping
        // this screen.
        DishIdentification(
            mealAnalysisId = routeArgs.mealAnalysisId,
            isViewMode = isDishIdentificationStart,
            onBack = {
                navigator.finish()
            },
            onClose = {
                navigator.finish()
            },
            onOpenTips = {
                navController.navigate(MealAnalysisTipsRoute)
            },
            onContinue = {
                navigator.finish()
            },
            onRecipeClick = { recipeId ->
                navigator.navigate("evromex:recipe-detail", mapOf("recipeId" to recipeId))
            },
            onError = { message -> showError(message) },
            onSuccess = { message ->
                showToast(ToastData(message, ToastType.SUCCESS))
            },
        )
    }
}
