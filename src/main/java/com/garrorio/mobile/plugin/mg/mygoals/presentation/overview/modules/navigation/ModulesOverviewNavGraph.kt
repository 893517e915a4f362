package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.navigation

import a_plugin.CommonUtils
import a_plugin.NavControllerSnapshot
import a_plugin.PluginNavigator3
import a_plugin.SizeModifiers
import a_plugin.ToastMessage
import a_plugin.ToastType

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.composables.KnowledgeNuggetScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.allmodules.AllModulesScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail.ui.ModuleDetail

/**
 * Registers the composable routes of the Modules subgraph on this NavGraphBuilder:
 * module detail, knowledge nugget and all modules.
 */
internal fun NavGraphBuilder.buildModulesNavGraph(
    navController: NavControllerSnapshot,
    navigator: PluginNavigator3,
    onShowToast: (ToastMessage) -> Unit,
) {
    // ── Module detail ────────────────────────────────────────────────────
    composable<ModuleDetailRoute> { backStackEntry ->
        val args = CommonUtils.decodeRouteArgs(backStackEntry, ModuleDetailRoute::class)
        // The nugget route reuses this route's moduleId, and programId is not carried forward.
        ModuleDetail(
            modifier = SizeModifiers.fillMaxSize,
            moduleId = args.moduleId,
            programId = args.programId,
            onShowToast = onShowToast,
            onBack = {
                // Close the plugin when there is nothing left to pop.
                if (!navController.popBackStack()) navigator.finish()
            },
            onWriteKnowledgeNuggetClicked = { kn ->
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
        val args = CommonUtils.decodeRouteArgs(backStackEntry, KnowledgeNuggetRoute::class)
        // Messages from this screen are plain text and are always shown as SUCCESS toasts. Back
        // and finish both pop first and close the plugin only when this screen is the last entry.
        KnowledgeNuggetScreen(
            modifier = SizeModifiers.fillMaxSize,
            moduleId = args.moduleId,
            knowledgeNuggetId = args.nuggetId,
            onBack = {
                if (!navController.popBackStack()) {
                    navigator.finish()
                }
            },
            onFinish = {
                if (!navController.popBackStack()) {
                    navigator.finish()
                }
            },
            onShowToast = { message -> onShowToast(ToastMessage(message = message, type = ToastType.SUCCESS)) },
        )
    }

    // ── All modules ──────────────────────────────────────────────────────
    composable<AllModulesRoute> {
        // Back here ignores the popBackStack result, so it never closes the plugin even when
        // nothing is left to pop. Modules opened from this list pass only moduleId, so programId
        // takes the route's default.
        AllModulesScreen(
            onBack = {
                navController.popBackStack()
            },
            onModuleClicked = { module ->
                navController.navigate(ModuleDetailRoute(moduleId = module.id))
            },
            modifier = SizeModifiers.fillMaxSize,
        )
    }
}
