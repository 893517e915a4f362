/*
 * Wires the Modules screens into the navigation graph, reading each screen's arguments from its
 * typed route object and turning screen callbacks into navigation on the shared NavController.
 * Back-style callbacks pop the back stack. On the detail and nugget screens, when popBackStack
 * reports nothing was popped, the plugin is closed through PluginNavigator. Routes chain from the
 * module list to a module's detail to one of its nuggets.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.navigation

import androidx.navigation.NavController
import a_plugin.PluginNavigator
import a_plugin.ToastData
import a_plugin.ToastType

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.composables.KnowledgeNuggetScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.allmodules.AllModulesScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail.ui.ModuleDetail

/**
 * Registers the composable routes of the Modules subgraph on this NavGraphBuilder:
 * module detail, knowledge nugget and all modules.
 */
internal fun NavGraphBuilder.buildModulesNavGraph(
    navController: NavController,
    navigator: PluginNavigator,
    onShowToast: (ToastData) -> Unit,
) {
    // ── Module detail ────────────────────────────────────────────────────
    composable<ModuleDetailRoute> { backStackEntry ->
        val args = backStackEntry.toRoute<ModuleDetailRoute>()
        // The nugget route carries this screen's moduleId alongside the tapped nugget's id, so the
        // nugget screen keeps its module context without any shared state.
        ModuleDetail(
            modifier = Modifier.fillMaxSize(),
            moduleId = args.moduleId,
            programId = args.programId,
            onShowToast = onShowToast,
            onBack = {
                // Close the plugin when there is nothing left to pop.
                if (!navController.popBackStack()) navigator.finish()
            },
            onNuggetTap = { kn ->
                navController.navigate(
                    KnowledgeNuggetRoute(
                        moduleId = args.moduleId,
                        nuggetId = kn.id,
                    ),
                )
            },
        )
    }

    // ── Knowledge nugget ─────────────────────────────────────────────────
    composable<KnowledgeNuggetRoute> { backStackEntry ->
        val args = backStackEntry.toRoute<KnowledgeNuggetRoute>()
        // The screen reports a plain message, which is wrapped here as a SUCCESS toast before
        // reaching the shared onShowToast.
        KnowledgeNuggetScreen(
            modifier = Modifier.fillMaxSize(),
            moduleId = args.moduleId,
            knowledgeNuggetId = args.nuggetId,
            onClose = {
                if (!navController.popBackStack()) {
                    // popBackStack returns false when this screen is the only entry, for example
                    // when the plugin was opened directly on a nugget, so finishing is the only
                    // way out.
                    navigator.finish()
                }
            },
            onCompleted = {
                if (!navController.popBackStack()) {
                    // Completing a nugget leaves the screen exactly as closing does.
                    navigator.finish()
                }
            },
            onShowToast = { message -> onShowToast(ToastData(message = message, type = ToastType.SUCCESS)) },
        )
    }

    // ── All modules ──────────────────────────────────────────────────────
    composable<AllModulesRoute> {
        // A tapped module opens its detail with only the module id, so programId takes the route's
        // default value.
        AllModulesScreen(
            onBackClicked = {
                navController.popBackStack()
            },
            onModuleClicked = { module ->
                navController.navigate(ModuleDetailRoute(moduleId = module.id))
            },
            modifier = Modifier.fillMaxSize(),
        )
    }
}
