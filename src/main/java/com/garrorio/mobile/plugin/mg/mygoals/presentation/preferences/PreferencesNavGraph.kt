/*
 * Registers two Compose navigation destinations for the preferences flow: a preferences screen for
 * a program id, and a program detail screen reached from it. Choosing a program stores it in the
 * shared selectedProgram state and then pushes the detail route, which reads that state back. Both
 * destinations watch ProgramChangedStore and leave the feature when a change reports a program as
 * stopped. Moves inside this graph go through navController, and moves out of it go through the
 * plugin navigator.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences

import a_plugin.ToastData
import a_plugin.PluginNavigator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsOnboardingRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsProgramsRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.navigation.PreferencesRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ProgramChangedStore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui.ProgramDetailsScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.Program
import kotlinx.coroutines.flow.collectLatest
import org.koin.compose.koinInject

/**
 * Gets ProgramChangedStore, collects programChanged; when a change reports the program as stopped,
 * calls onLeaveMyGoals and reset().
 */
@Composable
private fun LeaveMyGoalsWhenActiveProgramRemoved(
    onLeaveMyGoals: () -> Unit,
) {
    val programChangedStore: ProgramChangedStore = koinInject()
    // Keyed on the store, so collection restarts only if a different store is injected, and it is
    // cancelled when the destination leaves composition.
    LaunchedEffect(programChangedStore) {
        programChangedStore.programChanged.collectLatest { changed ->
            if (changed.isStopped) {
                onLeaveMyGoals()
                programChangedStore.reset()
            }
        }
    }
}

/**
 * MyGoals internal navigation for preferences (overview → detail).
 */
internal fun NavGraphBuilder.buildPreferencesNavGraph(
    navController: NavHostController,
    navigator: PluginNavigator,
    isIntegrated: Boolean,
    selectedProgram: MutableState<Program?>,
    onShowToast: (ToastData) -> Unit,
    onLeaveMyGoals: () -> Unit,
) {
    composable<PreferencesRoute> { backStackEntry ->
        val route = backStackEntry.toRoute<PreferencesRoute>()
        // Each destination composes its own watcher, so a stop is caught on whichever screen is
        // showing.
        LeaveMyGoalsWhenActiveProgramRemoved(onLeaveMyGoals)
        PreferencesScreen(
            route.programId,
            { activeProgram ->
                selectedProgram.value = activeProgram
                // The state is written before navigating, so the detail destination finds it on
                // its first composition.
                navController.navigate(PreferencesProgramDetailRoute(activeProgram.id))
            },
            onLeaveMyGoals,
            { navController.popBackStack() },
        )
    }
    composable<PreferencesProgramDetailRoute> { backStackEntry ->
        val route = backStackEntry.toRoute<PreferencesProgramDetailRoute>()
        LeaveMyGoalsWhenActiveProgramRemoved(onLeaveMyGoals)
        val activeProgramId = route.programId
        // Only pass the selected program on if it belongs to this route
        val programForId = selectedProgram.value?.takeIf { it.id == route.programId }
        // If no program is selected, or the selected one is "p1" while the route holds "p2",
        // programForId is null and the screen gets only the id.
        ProgramDetailsScreen(
            activeProgramId,
            false,
            onShowToast,
            programForId,
            {
                // If nothing is left to pop, for example when the detail is the only entry, the
                // whole plugin navigator is finished instead.
                if (!navController.popBackStack()) navigator.finish()
            },
            {
                navController.popBackStack()
                // The detail entry is popped first, and then the programs route opens in the outer
                // navigator with "Overview" as its source.
                navigator.navigate(MyGoalsProgramsRoute(isIntegrated, "Overview"))
            },
            { id, isOpenQuestionnaire ->
                navigator.navigate(MyGoalsOnboardingRoute(id, isOpenQuestionnaire, false, isIntegrated))
            },
        )
    }
}
