/*
 * Runs the overview feature on its own nested nav controller. Screens inside the feature are
 * pushed on that controller, while the dashboard, program selection and meal analysis leave
 * through the plugin navigator. Three pieces of state live in the host and are shared by the
 * destinations. The toast slot is set by every screen's error callback and by both sub-graphs.
 * selectedProgram is handed to the preferences graph, and the phase-completed flag is cleared by
 * the overview. Back handling first pops the nested stack and calls navigateBack only when nothing
 * is left to pop.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.navigation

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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachdetail.ApproachDetailScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachselection.ApproachSelectionScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation.MyGoalsNavHost
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsDashboardRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsMealAnalysisRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsProgramsRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.PluginManagedBackBridge
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingdays.FastingDaysScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingtime.FastingTimeScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.navigation.AllModulesRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.navigation.KnowledgeNuggetRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.navigation.ModuleDetailRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.navigation.buildModulesNavGraph
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.OverviewScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.InsetType
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight.AdjustWeightScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight.AdjustWeightType
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.ui.RegenerationIndexInfoScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.buildPreferencesNavGraph
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.Program
import com.garrorio.uicomponents.android.fsb.compose.toast.FSBToastComponents

/**
 * The overview's navigation host: the program overview (phases, modules, approach, weight and
 * regeneration sections), the approach selection and an approach's details, the weight entry
 * (current or target), the fasting days and window, the regeneration index legend and the program
 * preferences (with their active program's details), and the modules (a module's details, its
 * knowledge nuggets, all modules). The route's deep links name the start screen.
 */
@Composable
fun OverviewNavHost(
    navigator: PluginNavigator,
    navigateBack: () -> Unit,
    initialDestinationDeepLink: Any,
    hasModuleDeepLink: Boolean,
    isIntegrated: Boolean,
    showPhaseCompletedModal: Boolean,
    modifier: Modifier = Modifier,
) {
    // This controller is owned by this host alone. The sub-graph builders get the same instance,
    // so their screens share one stack with the screens below.
    val backStack = rememberNavController()
    // The bridge is handed the controller before the graph is built.
    PluginManagedBackBridge(backStack)

    // Remembered without keys, so only the first start counts; the nav controller keeps the stack
    // across recreation.
    val startDestination: Any = remember { hostedOrOverview(initialDestinationDeepLink) }

    // The phase-completed sheet is offered once, when the route asks for it.
    var showPhaseCompleted by rememberSaveable { mutableStateOf(showPhaseCompletedModal) }

    // A single slot holds the toast for the whole host, so a new toast replaces the one shown.
    // Plain remember means a pending toast is dropped on recreation.
    var toast by remember { mutableStateOf<ToastData?>(null) }

    // The program the preferences' active program card opened, for its details screen.
    val selectedProgram = remember { mutableStateOf<Program?>(null) }

    // The Box exists so the toast can be aligned on top of the full-size nav host.
    Box(modifier = modifier) {
        // The start destination must be registered in this builder or in the two sub-graphs.
        // hostedOrOverview limits it to routes that are.
        MyGoalsNavHost(
            backStack,
            startDestination,
            Modifier.fillMaxSize(),
        ) {
            // The overview is normally the root, so its back pop fails and navigateBack leaves the
            // host.
            composable<OverviewRoute> {
                // Callbacks that push routes (module, nugget, all modules, preferences, approach,
                // weight, fasting, legend) stay inside this host. The dashboard, program selection
                // and meal analysis go through navigator. Program selection passes isIntegrated
                // and the literal "Overview" through unchanged.
                OverviewScreen(
                    modifier = Modifier.fillMaxSize(),
                    hasSettled = showPhaseCompleted,
                    onPhaseCompletedDone = { showPhaseCompleted = false },
                    onBackClicked = {
                        if (!backStack.popBackStack()) navigateBack()
                    },
                    onModuleClicked = { module -> backStack.navigate(ModuleDetailRoute(module.id)) },
                    onLearnMoreClicked = { moduleId, nuggetId -> backStack.navigate(KnowledgeNuggetRoute(moduleId, nuggetId)) },
                    onShowAllClicked = { backStack.navigate(AllModulesRoute) },
                    onShowToast = { toast = it },
                    onProgramSelected = { programId -> backStack.navigate(PreferencesRoute(programId)) },
                    onOpenDashboard = { navigator.navigate(MyGoalsDashboardRoute()) },
                    onProgramSelectionClicked = {
                        navigator.navigate(MyGoalsProgramsRoute(isIntegrated, "Overview"))
                    },
                    onChangeApproachClicked = { backStack.navigate(ApproachSelectionRoute) },
                    onAdjustTargetWeightClicked = { backStack.navigate(AdjustWeightRoute(AdjustWeightType.TARGET)) },
                    onMealAnalysisClick = { navigator.navigate(MyGoalsMealAnalysisRoute()) },
                    onTacticEdit = { approachId, inset ->
                        // The fasting days and the fasting window have their editors; other insets stay
                        // as shown.
                        when (inset.type) {
                            // The inset's id travels as the route's tacticId, which
                            // FastingDaysScreen later reads back from the route.
                            InsetType.WEEKDAY_SELECTION -> backStack.navigate(EditFastingDaysRoute(approachId, inset.id))
                            // Same shape as the fasting days route, sending the fasting window
                            // inset to its own editor.
                            InsetType.TIME_WINDOW -> backStack.navigate(EditFastingTimeRoute(approachId, inset.id))
                            else -> Unit
                        }
                    },
                    onAddWeightClick = { backStack.navigate(AdjustWeightRoute(AdjustWeightType.CURRENT)) },
                    onRegenerationClick = { backStack.navigate(RegenerationIndexInfoRoute) },
                )
            }

            // The selection can be the start destination, or it can be pushed from the overview's
            // change-approach action.
            composable<ApproachSelectionRoute> {
                // A chosen approach returns to the overview, which the route may not have opened
                // on (the approach selection link starts here).
                val backToOverview = {
                    if (!backStack.popBackStack()) {
                        // This branch runs only when the selection is the root. It pushes the
                        // overview and removes the selection (inclusive), so back from the
                        // overview no longer returns to it and instead leaves the host.
                        backStack.navigate(OverviewRoute) { popUpTo(ApproachSelectionRoute) { inclusive = true } }
                    }
                }
                // Back behaves as on the overview: pop when possible, otherwise leave the host.
                ApproachSelectionScreen(
                    onBackClicked = {
                        if (!backStack.popBackStack()) navigateBack()
                    },
                    onApproachSelected = backToOverview,
                    onPhaseCompletionApproachSelected = backToOverview,
                    onLearnMoreClicked = { approachId -> backStack.navigate(ApproachDetailRoute(approachId)) },
                    onError = { message -> toast = ToastData(message, ToastType.ERROR) },
                )
            }

            // weightType comes from the route, either CURRENT (add weight) or TARGET (adjust
            // target). Closing and a successful save both just pop. A save error keeps the screen
            // open and shows the toast.
            composable<AdjustWeightRoute> { entry ->
                AdjustWeightScreen(
                    onClose = { backStack.popBackStack() },
                    onSaveSuccess = { backStack.popBackStack() },
                    onSaveError = { message -> toast = ToastData(message, ToastType.ERROR) },
                    weightType = entry.toRoute<AdjustWeightRoute>().weightType,
                )
            }

            // Route arguments are decoded from the back stack entry on each composition of this
            // destination.
            composable<EditFastingDaysRoute> { entry ->
                val route = entry.toRoute<EditFastingDaysRoute>()
                // The context is captured during composition because onError delivers a string
                // resource id and resolves it later, inside a callback.
                val context = LocalContext.current
                // Back and a successful save both pop to the screen that opened the editor,
                // normally the overview.
                FastingDaysScreen(
                    approachId = route.approachId,
                    tacticId = route.tacticId,
                    onBackClicked = { backStack.popBackStack() },
                    onError = { messageRes -> toast = ToastData(context.getString(messageRes), ToastType.ERROR) },
                    onSaved = { backStack.popBackStack() },
                )
            }

            // Mirrors the fasting days destination, with the same arguments and callbacks.
            composable<EditFastingTimeRoute> { entry ->
                val route = entry.toRoute<EditFastingTimeRoute>()
                // This context is captured for the same reason, resolving the error resource id
                // later inside onError.
                val context = LocalContext.current
                // Only the screen differs from the fasting days editor; saved and back both pop.
                FastingTimeScreen(
                    approachId = route.approachId,
                    tacticId = route.tacticId,
                    onBackClicked = { backStack.popBackStack() },
                    onError = { messageRes -> toast = ToastData(context.getString(messageRes), ToastType.ERROR) },
                    onSaved = { backStack.popBackStack() },
                )
            }

            // The legend has no arguments and no outcome to report.
            composable<RegenerationIndexInfoRoute> {
                // Its only action is popping back to the caller.
                RegenerationIndexInfoScreen(onBackClicked = { backStack.popBackStack() })
            }

            // This screen is reached from the approach selection's learn-more action, so the pop
            // returns there.
            composable<ApproachDetailRoute> { entry ->
                ApproachDetailScreen(
                    approachId = entry.toRoute<ApproachDetailRoute>().approachId,
                    onBackClicked = { backStack.popBackStack() },
                )
            }

            // The program preferences (the settings button) and their active program's details.
            buildPreferencesNavGraph(backStack, navigator, isIntegrated, selectedProgram, { toast = it }, navigateBack)

            // A module's details, its knowledge nuggets and all modules.
            buildModulesNavGraph(backStack, navigator) { toast = it }
        }

        // Drawn over the nav host; dismissing lets the next toast show.
        toast?.let {
            // The toast is composed only while the slot is non-null. Its dismiss callback clears
            // the slot, and it is anchored bottom-centre with spacing_3s padding.
            FSBToastComponents.FSBToast(
                it,
                { toast = null },
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = dimensionResource(com.garrorio.evromex.R.dimen.spacing_3s))
                    .testTag(OverviewNavHostTestTags.TOAST_TAG)
            )
        }
    }
}

/** The routes this host holds a screen for; any other start opens the overview. */
private fun hostedOrOverview(route: Any): Any = when (route) {
    // The two object routes are matched by equality, and the module routes by type, so their
    // arguments pass through unchanged. For example, ModuleDetailRoute with any id starts on that
    // module, while AllModulesRoute or any unlisted route starts on OverviewRoute.
    OverviewRoute, ApproachSelectionRoute, is ModuleDetailRoute, is KnowledgeNuggetRoute -> route
    else -> OverviewRoute
}
