/*
 * Builds the dashboard's nested navigation graph with a Dashboard and a Meals destination, either
 * of which can be the start. Meal taps go through the host navigator, either to the meal analysis
 * route or to a recipe detail deeplink. Both screens receive the same Koin scope from a ViewModel,
 * so anything that scope provides is shared between them. Navigation failures and errors the
 * screens report all set a single errorMessage state, which shows one generic error toast over the
 * graph until it is dismissed.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.navigation

import a_plugin.PluginNavigator
import a_plugin.ToastData
import a_plugin.ToastType
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.DashboardScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.UiMeal
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals.MealSource
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals.MealsScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation.MyGoalsNavHost
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsMealAnalysisRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.PluginManagedBackBridge
import com.garrorio.mobile.plugin.template.R
import com.garrorio.uicomponents.android.fsb.compose.toast.FSBToastComponents

/**
 * A meal whose source equals this value exactly is routed to meal analysis by
 * shouldOpenMealAnalysis.
 */
private const val MEAL_SOURCE_MEAL_ANALYSIS = "meal_analysis"

@Composable
fun DashboardNavHost(
    modifier: Modifier = Modifier,
    navigator: PluginNavigator,
    showMealsAsStart: Boolean = false,
) {
    val backStack = rememberNavController()
    PluginManagedBackBridge(backStack)

    // rememberSaveable keeps the first value through recomposition and state restoration, so a
    // later change to showMealsAsStart alters neither the start destination nor the back behavior
    // on Meals.
    val showMeals = rememberSaveable { showMealsAsStart }
    // Typed as Any because the two route objects share no common type other than Any.
    val startDestination: Any = if (showMeals) Meals else Dashboard

    // viewModel() ties this ViewModel to the nearest ViewModelStoreOwner, so the Koin scope
    // outlives recompositions and is closed only when that owner clears the ViewModel.
    val scopeViewModel: DashboardScopeViewModel = viewModel()
    val koinScope = scopeViewModel.koinScope
    Box {
        // Holds at most one pending toast, and a new error overwrites the current one; because it
        // uses remember and not rememberSaveable, it is not restored after recreation.
        var errorMessage by remember {
            mutableStateOf<ToastData?>(null)
        }

        // Built during composition because stringResource must be called from a composable; the
        // callbacks below capture this instance.
        val genericError = ToastData(
            stringResource(R.string.tmde_mobile_mygoals_general_error_generic),
            ToastType.ERROR,
        )

        // The caller's modifier is applied to this inner Box, which is also the box the toast
        // aligns to at the bottom center.
        Box(modifier = modifier) {
            MyGoalsNavHost(
                backStack,
                startDestination,
                Modifier.fillMaxSize(),
            ) {
                composable<Dashboard> {
                    DashboardScreen(
                        koinScope,
                        onCloseDashboard = { navigator.finish() },
                        onMealClick = { meal ->
                            val handled = handleNavigateDeeplinkOrMealAnalysis(
                                meal,
                                navigator,
                            )
                            if (!handled) {
                                // Reached when the meal has neither a meal analysis route nor a
                                // recipe id, or when the analysis navigation threw.
                                errorMessage = genericError
                            }
                        },
                        onNavigateToMeals = { backStack.navigate(Meals) },
                        onUnexpectedError = {
                            errorMessage = genericError
                        }
                    )
                }

                composable<Meals> {
                    // Starting directly on Meals yields the Today source; arriving from the
                    // dashboard yields the Dashboard source.
                    val source = if (showMeals) MealSource.Today else MealSource.Dashboard

                    MealsScreen(
                        koinScope,
                        source,
                        onBackClicked = {
                            if (showMeals) {
                                // When Meals is the start destination there is no Dashboard entry
                                // below it, so back closes the plugin through the host navigator.
                                navigator.finish()
                            } else {
                                // Returns to the Dashboard entry that navigated here.
                                backStack.navigateUp()
                            }
                        },
                        onMealClicked = { meal ->
                            val handled = handleNavigateDeeplinkOrMealAnalysis(
                                meal,
                                navigator,
                            )
                            if (!handled) {
                                errorMessage = genericError
                            }
                        },
                        onAddMealClick = {
                            try {
                                // Uses the route's default arguments; any exception the navigator
                                // throws becomes the generic toast instead of propagating.
                                navigator.navigate(MyGoalsMealAnalysisRoute())
                            } catch(ex: Exception) {
                                errorMessage = genericError
                            }
                        },
                        onShowError = {
                            errorMessage = genericError
                        }
                    )
                }
            }

            // Shown only while errorMessage is non-null; the dismiss callback clears the state, so
            // the toast disappears on the next recomposition.
            errorMessage?.let {
                FSBToastComponents.FSBToast(
                    it,
                    { errorMessage = null },
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = dimensionResource(com.garrorio.evromex.R.dimen.spacing_3s))
                )
            }
        }
    }
}

/**
 * Meals coming from meal analysis (or logged meals without a source) open the meal analysis route.
 *
 * Otherwise we navigate to the recipe detail (if a recipeId exists).
 *
 * Returns whether the navigation was handled.
 */
private fun handleNavigateDeeplinkOrMealAnalysis(
    meal: UiMeal,
    navigator: PluginNavigator,
): Boolean {
    // Example: a meal with source "meal_analysis" opens the analysis route with its id, while an
    // unlogged meal with source "" and recipeId "r1" opens recipe detail with recipeId r1.
    return if (meal.shouldOpenMealAnalysis()) {
        try {
            // Exceptions are caught only on this branch and are reported to the caller as not
            // handled.
            navigator.navigate(MyGoalsMealAnalysisRoute(meal.id, true))
            true // handled
        } catch(ex: Exception) {
            false // not handled
        }
    } else {
        // A null recipeId leaves the meal with no destination, so the caller shows the generic
        // error.
        val recipeId = meal.recipeDetailsId()
        if (recipeId != null) {
            navigator.navigate(
                "evromex:recipe-detail",
                mapOf("recipeId" to recipeId)
            )
            true // handled
        } else {
            false // not handled
        }
    }
}

private fun UiMeal.recipeDetailsId(): String? {
    return this.recipeId
}

private fun UiMeal.shouldOpenMealAnalysis(): Boolean {
    // isBlank also matches whitespace-only sources; a blank source counts as meal analysis only
    // for logged meals, and any other meal falls back to the recipe path.
    return this.source == MEAL_SOURCE_MEAL_ANALYSIS ||
            (this.source.isBlank() && this.isLogged)
}
