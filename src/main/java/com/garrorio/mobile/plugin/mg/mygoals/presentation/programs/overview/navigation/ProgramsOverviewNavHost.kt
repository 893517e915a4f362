/*
 * Hosts the plugin's programs flow on its own nav controller, with an overview screen and a
 * program details screen, and starts on the details when a program id is given. Two effects watch
 * shared stores and bring the overview back to the top when a return to root is requested or a
 * program is stopped. Closing the overview either finishes the activity or finishes the plugin
 * navigator. Which one is chosen depends on the launch inputs and the store's current changed
 * state, and the store is reset first when that result asks for it. Toasts raised by either screen
 * go into one shared state and are drawn at the bottom, over the nav host.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.navigation

import a_plugin.PluginNavigator
import a_plugin.ToastData

import android.app.Activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute

import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation.MyGoalsNavHost
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation.ReturnToRootNavigationStore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsOnboardingRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.PluginManagedBackBridge
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ProgramChangedStore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui.ProgramDetailsScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.Program
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.ProgramsOverviewState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.ProgramsOverviewViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.ui.ProgramsOverviewScreen
import com.garrorio.uicomponents.android.fsb.compose.toast.FSBToastComponents

import kotlinx.coroutines.flow.collectLatest

import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
internal fun ProgramsOverviewNavHost(
    navigator: PluginNavigator,
    modifier: Modifier = Modifier,
    isIntegrated: Boolean = false,
    launchSource: ProgramsOverviewLaunchSource = ProgramsOverviewLaunchSource.Direct,
    startProgramId: String? = null
) {
    val navController = rememberNavController()
    PluginManagedBackBridge(navController)

    val context = LocalContext.current
    val store = koinInject<ProgramChangedStore>()
    val returnToRootStore = koinInject<ReturnToRootNavigationStore>()
    // Both destinations write here; null means no toast, and a value stays shown until the toast's
    // dismiss callback clears it.
    val toastState = remember { mutableStateOf<ToastData?>(null) }

    // When a return to root is requested, bring the overview back to the top
    LaunchedEffect(navController) {
        // The back stack check skips requests that arrive before the graph has an entry, and such
        // a request is left unconsumed; collectLatest drops a pass still running when a newer
        // value comes.
        returnToRootStore.shouldReturnToRoot.collectLatest { shouldReturn ->
            if (shouldReturn && navController.currentBackStackEntry != null) {
                // With inclusive false, the existing overview entry stays and everything above it
                // is popped, while launchSingleTop stops a second overview copy. When the flow was
                // started from a program link, no overview entry is on the stack, so the overview
                // is pushed on top.
                navController.navigate(ProgramsOverviewRoute) {
                    popUpTo(ProgramsOverviewRoute) { inclusive = false }
                    launchSingleTop = true
                }
                // The request is consumed only after navigating, so the next true value is treated
                // as a new request.
                returnToRootStore.consumeReturnToRoot()
            }
        }
    }

    LaunchedEffect(navController, store) {
        // Only stopped changes move back to the overview; the store is not reset here, so the
        // close handler can still read isStopped later.
        store.programChanged.collectLatest { programChanged ->
            if (!programChanged.isStopped) return@collectLatest
            if (navController.currentBackStackEntry == null) return@collectLatest

            navController.navigate(ProgramsOverviewRoute) {
                popUpTo(ProgramsOverviewRoute) { inclusive = false }
                launchSingleTop = true
            }
        }
    }

    val buildNavGraph: NavGraphBuilder.() -> Unit = {
        composable<ProgramsOverviewRoute> {
            // Blocks a second close tap from running finish twice while the first close is still
            // in progress.
            val isClosing = remember { mutableStateOf(false) }
            ProgramsOverviewScreen(
                { toastState.value = it },
                Modifier.fillMaxSize(),
                { program: Program, isAnotherProgramActive: Boolean ->
                    navController.navigate(
                        ProgramDetailRoute(
                            programId = program.id,
                            isAnotherProgramActive = isAnotherProgramActive
                        )
                    )
                },
                {
                    if (isClosing.value) return@ProgramsOverviewScreen

                    isClosing.value = true

                    val closeBehavior = resolveProgramsOverviewCloseBehavior(
                        isIntegrated = isIntegrated,
                        launchSource = launchSource,
                        isStopped = store.programChanged.value.isStopped,
                        isChanged = store.programChanged.value.isChanged
                    )

                    if (closeBehavior.shouldResetProgramChangedState) {
                        store.reset()
                    }

                    when (closeBehavior.action) {
                        ProgramsOverviewCloseAction.FinishActivity -> {
                            (context as? Activity)?.finish()
                                ?: run { isClosing.value = false }
                        }

                        ProgramsOverviewCloseAction.PopNavigator -> navigator.finish()
                    }
                }
            )
        }

        composable<ProgramDetailRoute> { backStackEntry ->
            val route = backStackEntry.toRoute<ProgramDetailRoute>()
            val programId = route.programId
            // A program link starts here with no overview behind it: its own load of the programs
            // tells whether another one is active, as the overview's click does.
            val linkPrograms = if (programId == startProgramId) koinViewModel<ProgramsOverviewViewModel>() else null
            // This reads as route flag || (loaded && check). For a link start the route flag is
            // false, so the result stays false until the load succeeds, and then
            // hasAnotherActiveProgram decides.
            val anotherProgramActive = route.isAnotherProgramActive ||
                linkPrograms?.viewState?.collectAsStateWithLifecycle()?.value is ProgramsOverviewState.Success &&
                linkPrograms.hasAnotherActiveProgram(programId)

            ProgramDetailsScreen(
                programId,
                anotherProgramActive,
                { toastState.value = it },
                // Leaves the plugin when the details screen cannot be popped
                onBack = {
                    val destination = navController.currentBackStackEntry?.destination
                    if (destination?.hasRoute<ProgramDetailRoute>() == true && !navController.popBackStack()) {
                        val changedState = store.programChanged.value
                        // For example, a program stopped here leaves isStopped true, which is
                        // cleared before leaving so the next launch starts clean.
                        if (changedState.isStopped || changedState.isChanged) {
                            store.reset()
                        }
                        navigator.finish()
                    }
                },
                // Opens the overview when the details screen cannot be popped
                onChangeProgram = {
                    val destination = navController.currentBackStackEntry?.destination
                    if (destination?.hasRoute<ProgramDetailRoute>() == true && !navController.popBackStack()) {
                        // Reached when details is the only entry, so the overview becomes the
                        // second entry instead of replacing the details screen.
                        navController.navigate(ProgramsOverviewRoute) {
                            launchSingleTop = true
                        }
                    }
                },
                navigateToOnboarding = { id: String, anotherProgramActive: Boolean ->
                    navigator.navigate(
                        MyGoalsOnboardingRoute(
                            id,
                            anotherProgramActive,
                            true,
                            isIntegrated
                        )
                    )
                },
            )
        }
    }

    Box(modifier = modifier) {
        MyGoalsNavHost(
            navController,
            // A program link starts on that program's details; back from there leaves the plugin.
            startProgramId?.let { ProgramDetailRoute(programId = it, isAnotherProgramActive = false) } ?: ProgramsOverviewRoute,
            Modifier.fillMaxSize(),
            builder = buildNavGraph
        )

        // The toast is composed only while a value is set, and its dismiss resets the shared state
        // to null.
        with(toastState.value) {
            this?.let {
                FSBToastComponents.FSBToast(
                    it,
                    { toastState.value = null },
                    Modifier.testTag(
                        "toast_tag"
                    ).align(Alignment.BottomCenter)
                )
            }
        }
    }
}
