/*
 * Sets up a Compose navigation host for the two flex-options destinations, with a shared toast
 * overlay on top. FlexOptionsNavHost creates one navigation controller and hands it to both
 * PluginManagedBackBridge and the private content function. The content function holds the toast
 * state and builds the graph through MyGoalsNavHost. Each screen's callbacks do one of three
 * things: navigate inside this graph, hand off to PluginNavigator for outside routes or finishing,
 * or set the toast state, which the overlay shows until it is dismissed. finishActivityOnBack
 * decides whether leaving the recommendations screen pops back or finishes.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.navigation

import a_plugin.PluginNavigator
import a_plugin.ToastData
import a_plugin.ToastType
import androidx.compose.ui.platform.testTag

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.flexoptions.screen.FlexOptionsScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.screen.FlexSuggestionsScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation.MyGoalsNavHost
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.PluginManagedBackBridge
import com.garrorio.uicomponents.android.fsb.compose.toast.FSBToastComponents

@Composable
fun FlexOptionsNavHost(
    modifier: Modifier = Modifier,
    navigator: PluginNavigator,
    startDestination: Any,
    finishActivityOnBack: Boolean = false,
) {
    // The controller is remembered across recompositions, and the same instance goes to the bridge
    // and to the graph, so both act on one back stack.
    val backStack: NavHostController = rememberNavController()

    PluginManagedBackBridge(backStack)

    flexOptionsNavHostContent(
        modifier = modifier,
        backStack = backStack,
        startDestination = startDestination,
        navigator = navigator,
        finishActivityOnBack = finishActivityOnBack,
    )
}

/**
 * Renders the flex options navigation content with its toast overlay.
 */
@Composable
private fun flexOptionsNavHostContent(
    modifier: Modifier,
    backStack: NavHostController,
    startDestination: Any,
    navigator: PluginNavigator,
    finishActivityOnBack: Boolean,
) {
    // A single nullable slot: null means no toast, and each new message replaces the current one,
    // so only the latest is shown; it is cleared whenever this composable leaves composition.
    val toastState = remember { mutableStateOf<ToastData?>(null) }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The host is emitted before the toast in the same Box, so the toast is drawn above the
        // screens.
        MyGoalsNavHost(
            navController = backStack,
            startDestination = startDestination,
            modifier = Modifier.fillMaxSize(),
            builder = {
                buildFlexOptionsGraph(
                    modifier = modifier,
                    navigator = navigator,
                    backStack = backStack,
                    toastState = toastState,
                    finishActivityOnBack = finishActivityOnBack,
                )
            },
        )

        // The toast is drawn only while the state is non-null; dismissing it sets the state back
        // to null, which removes it.
        toastState.value?.let { toast ->
            FSBToastComponents.FSBToast(
                toastData = toast,
                onDismiss = { toastState.value = null },
                modifier =
                    Modifier
                        .testTag("toast_tag")
                        .align(Alignment.BottomCenter),
            )
        }
    }
}

/**
 * Adds screen destinations for the flex options graph.
 */
private fun NavGraphBuilder.buildFlexOptionsGraph(
    modifier: Modifier,
    navigator: PluginNavigator,
    backStack: NavHostController,
    toastState: MutableState<ToastData?>,
    finishActivityOnBack: Boolean,
) {
    // Back from the dashboard always finishes through the navigator, whatever finishActivityOnBack
    // says.
    composable<FlexOptionsDashboard> {
        FlexOptionsScreen(
            modifier = modifier,
            onBackNavigationClick = {
                navigator.finish()
            },
            onItemClick = { recipeId ->
                navigator.navigate("evromex:recipe-detail", mapOf("recipeId" to recipeId))
            },
            onError = { message ->
                toastState.value =
                    ToastData(
                        message = message,
                        type = ToastType.ERROR,
                    )
            },
            onSuccess = { message ->
                toastState.value =
                    ToastData(
                        message = message,
                        type = ToastType.SUCCESS,
                    )
            },
            onRecommendationsClick = {
                backStack.navigate(FlexOptionsRecipeRecommendations)
            },
        )
    }

    composable<FlexOptionsRecipeRecommendations> {
        FlexSuggestionsScreen(
            modifier = modifier,
            onBackNavigationClick = {
                if (finishActivityOnBack) navigator.finish() else backStack.popBackStack()
            },
            onPostSuccess = {
                if (finishActivityOnBack) navigator.finish() else backStack.popBackStack()
            },
            onError = { message ->
                toastState.value =
                    ToastData(
                        message = message,
                        type = ToastType.ERROR,
                    )
            },
            onRecipeClick = { recipeId ->
                navigator.navigate("evromex:recipe-detail", mapOf("recipeId" to recipeId))
            },
        )
    }
}
