/*
 * Runs the meal-analysis flow as a Compose navigation graph whose start screen is picked by a
 * flag: either the analysis screen or dish identification for a given meal analysis id. Moves
 * between screens go through the local navController, while leaving the flow or opening a recipe
 * goes through the PluginNavigator. One nullable toast state lives in this composable: screen
 * callbacks set it, it is drawn over the graph at the bottom, and dismissing it sets it back to
 * null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.navigation

import a_plugin.PluginNavigator
import a_plugin.ToastData
import a_plugin.ToastType

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute

import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.AdditionalPhotoInformationScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.models.UiIdentify

import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.MealAnalysisScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.DishIdentification
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.tips.MealAnalysisTipsScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation.MyGoalsNavHost
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.PluginManagedBackBridge
import com.garrorio.uicomponents.android.fsb.compose.toast.FSBToastComponents

/**
 * isDishIdentificationStart does two jobs: it picks the start destination and is passed on as
 * isViewMode. mealAnalysisId is read only when the flow starts at dish identification; other
 * routes carry their own id.
 */
@Composable
fun MealAnalysisNavHost(
    navigator: PluginNavigator,
    isDishIdentificationStart: Boolean,
    mealAnalysisId: String,
) {
    // The same remembered controller is handed to the back bridge and to the nav host, so both act
    // on one back stack across recompositions.
    val navController = rememberNavController()
    PluginManagedBackBridge(navController)
    // Null means no toast is shown. Only one toast exists at a time, so a new one replaces
    // whatever is showing.
    var toastState by remember { mutableStateOf<ToastData?>(null) }
    // Wraps the message as an ERROR toast. The success path below sets the state itself with
    // SUCCESS.
    fun showError(message: String) {
        toastState = ToastData(message, ToastType.ERROR)
    }
    fun clearToast() {
        toastState = null
    }
    // The Box lets the toast overlay be aligned on top of the nav host content instead of being
    // laid out after it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Start directly at dish identification when requested
        val startRoute: Any = if (isDishIdentificationStart) DishIdentificationRoute(mealAnalysisId) else MealAnalysisStartRoute
        MyGoalsNavHost(navController = navController, startDestination = startRoute) {
            composable<MealAnalysisStartRoute> {
                MealAnalysisScreen(
                    onClose = navigator::finish,
                    navigateDishIdentification = { id ->
                        navController.navigate(DishIdentificationRoute(id)) {
                            // If a dish identification entry is already on top of the stack, it is
                            // reused instead of a duplicate being pushed. The call from the photo
                            // information screen does not set this flag.
                            launchSingleTop = true
                        }
                    },
                    navigateToPhotoInformation = { arg ->
                        navController.navigate(arg)
                    },
                    onShowToast = { toast -> toastState = toast },
                    navigateToTips = {
                        navController.navigate(MealAnalysisTipsRoute)
                    },
                )
            }

            // toRoute rebuilds the typed route from the back stack entry, so mealAnalysisId comes
            // from whichever navigate call pushed this entry.
            composable<DishIdentificationRoute> { backstackEntry ->
                val routeArgs: DishIdentificationRoute = backstackEntry.toRoute()
                // Back, close and continue all finish the whole plugin rather than popping to an
                // earlier screen. Recipe clicks leave the flow through the navigator with a route
                // string and a recipeId argument map.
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
                        toastState = ToastData(message, ToastType.SUCCESS)
                    },
                )
            }

            // This entry is pushed with the route object built by the analysis screen, which
            // carries the dishes, the image and the meal analysis id.
            composable<AdditionalPhotoInformationRoute> { backStackEntry ->
                val routeArgs = backStackEntry.toRoute<AdditionalPhotoInformationRoute>()
                AdditionalPhotoInformationScreen(
                    UiIdentify(routeArgs.dishes, routeArgs.image),
                    closeNavigate = {
                        navigator.finish()
                    },
                    mealAnalysisId = routeArgs.mealAnalysisId,
                    navigateDishIdentification = { id ->
                        navController.navigate(DishIdentificationRoute(id))
                    },
                    closeNavigateOnDismiss = {
                        navigator.finish()
                    },
                )
            }

            // Both the analysis and dish identification screens can open tips. Popping returns to
            // whichever of them pushed it.
            composable<MealAnalysisTipsRoute> {
                MealAnalysisTipsScreen(
                    onBack = { navController.popBackStack() },
                )
            }
        }

        // Toast overlay shown on top of the navigation host
        toastState?.let { toast ->
            FSBToastComponents.FSBToast(
                toastData = toast,
                onDismiss = { clearToast() },
                modifier = Modifier.testTag("toast_tag").align(Alignment.BottomCenter)
            )
        }
    }
}
