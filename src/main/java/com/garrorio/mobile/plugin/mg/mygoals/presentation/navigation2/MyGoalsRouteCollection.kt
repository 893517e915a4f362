package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import com.garrorio.mobile.plugin.mg.development.settings.MyGoalsDevSettingsRoute
import a_plugin.DestinationRegistry
import a_plugin.LocalPluginNavigator
import a_plugin.Route3
import androidx.compose.runtime.Composable
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.DailyGuidanceDemoNavHost
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.navigation.DashboardNavHost
import com.garrorio.mobile.plugin.mg.mygoals.presentation.demo.DemoNavHost
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.navigation.FlexOptionsDashboard
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.GoalFitDemoNavHost
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.navigation.FlexOptionsNavHost
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.navigation.FlexOptionsRecipeRecommendations
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.OnboardingNavHost
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.navigation.KnowledgeNuggetRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.navigation.ModuleDetailRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.navigation.ApproachSelectionRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.navigation.OverviewNavHost
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.navigation.OverviewRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.RegenerationIndexDemoScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.navigation.ProgramsOverviewNavHost
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.navigation.toProgramsOverviewLaunchSource
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.TodayDemoNavHost
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

object MyGoalsRouteCollection {
    /**
     * Payloads with extra fields still decode instead of failing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Keyed by routeKey.route. If two definitions share a route, associateBy keeps the later one
     * without any error.
     */
    private val definitionsByKey = listOf(
        MyGoalsDashboardRoute.Definition,
        MyGoalsOverviewRoute.Definition,
        MyGoalsProgramsRoute.Definition,
        MyGoalsMealAnalysisRoute.Definition,
        MyGoalsFlexOptionsRoute.Definition,
        MyGoalsOnboardingRoute.Definition,
        MyGoalsDemoRoute.Definition,
        MyGoalsGoalFitDemoRoute.Definition,
        MyGoalsDailyGuidanceDemoRoute.Definition,
        MyGoalsTodayDemoRoute.Definition,
        MyGoalsRegenerationIndexDemoRoute.Definition,
        MyGoalsDevSettingsRoute.Definition,
    ).associateBy { it.routeKey.route }

    /**
     * Returns null for an unknown key. A payload that is not valid for the serializer throws.
     */
    fun decode(key: String, payload: String): Route3? {
        val definition = definitionsByKey[key] ?: return null
        return json.decodeFromString(definition.serializer, payload)
    }

    fun encode(route: Route3): String {
        // Throws NoSuchElementException if the route's key is not in definitionsByKey.
        val definition = definitionsByKey.getValue(route.routeKey.route)
        // The definition was looked up by this route's own key, so its serializer is expected to
        // match the route's class.
        val serializer = definition.serializer as KSerializer<Route3>
        return json.encodeToString(serializer, route)
    }

    fun routeFor(key: String, context: Map<String, String>): Route3? {
        val definition = definitionsByKey[key] ?: return null
        return definition.routeFromString(context)
    }

    fun makeRegistry(): DestinationRegistry =
        DestinationRegistry().apply {
            registerPublicRoutes(this)
        }

    /**
     * Keep this list in step with definitionsByKey, so every registered route can also be encoded
     * and decoded.
     */
    fun registerPublicRoutes(registry: DestinationRegistry) {
        // Each route whose screen is in the build registers here.
        registry.register(MyGoalsProgramsRoute.Definition) { route -> programsContent(route as MyGoalsProgramsRoute) }
        registry.register(MyGoalsDashboardRoute.Definition) { route -> dashboardContent(route as MyGoalsDashboardRoute) }
        registry.register(MyGoalsFlexOptionsRoute.Definition) { route -> flexOptionsContent(route as MyGoalsFlexOptionsRoute) }
        registry.register(MyGoalsTodayDemoRoute.Definition) { _ -> todayDemoContent() }
        registry.register(MyGoalsOnboardingRoute.Definition) { route -> onboardingContent(route as MyGoalsOnboardingRoute) }
        registry.register(MyGoalsDailyGuidanceDemoRoute.Definition) { _ -> dailyGuidanceDemoContent() }
        registry.register(MyGoalsGoalFitDemoRoute.Definition) { route -> goalFitDemoContent(route as MyGoalsGoalFitDemoRoute) }
        registry.register(MyGoalsOverviewRoute.Definition) { route -> overviewContent(route as MyGoalsOverviewRoute) }
        registry.register(MyGoalsDemoRoute.Definition) { _ -> demoContent() }
        registry.register(MyGoalsRegenerationIndexDemoRoute.Definition) { _ -> regenerationIndexDemoContent() }
        registry.register(MyGoalsMealAnalysisRoute.Definition) { route -> mealAnalysisContent(route as MyGoalsMealAnalysisRoute) }
    }

}

/**
 * The programs route hosts the programs overview and details with the host's navigator.
 */
internal val programsContent: @Composable (MyGoalsProgramsRoute) -> Unit = { route ->
    ProgramsOverviewNavHost(
        navigator = LocalPluginNavigator.current,
        isIntegrated = route.isIntegrated,
        launchSource = route.launchSource.toProgramsOverviewLaunchSource(),
        startProgramId = route.startProgramId
    )
}

/**
 * The route's openMeals flag makes the meals list the dashboard host's start screen.
 */
internal val dashboardContent: @Composable (MyGoalsDashboardRoute) -> Unit = { route ->
    DashboardNavHost(
        navigator = LocalPluginNavigator.current,
        showMealsAsStart = route.openMeals
    )
}

/**
 * The one flag picks the start screen (deep links to flex candidates open directly on the recipe
 * recommendations) and makes back from there leave the plugin.
 */
internal val flexOptionsContent: @Composable (MyGoalsFlexOptionsRoute) -> Unit = { route ->
    FlexOptionsNavHost(
        navigator = LocalPluginNavigator.current,
        startDestination = if (route.isFlexCandidatesDeepLink) FlexOptionsRecipeRecommendations else FlexOptionsDashboard,
        finishActivityOnBack = route.isFlexCandidatesDeepLink
    )
}

/**
 * The today demo route carries no data; the demo host closes with the host's navigator.
 */
internal val todayDemoContent: @Composable () -> Unit = {
    TodayDemoNavHost(
        navigator = LocalPluginNavigator.current
    )
}

/**
 * A finished onboarding opens on its success page (isProgram). Opened from another My goals screen
 * (hasParentPlugin), closing pops back to it through the navigator; opened on its own, it finishes
 * the activity.
 */
internal val onboardingContent: @Composable (MyGoalsOnboardingRoute) -> Unit = { route ->
    OnboardingNavHost(
        navigator = LocalPluginNavigator.current,
        programId = route.programId.orEmpty(),
        isProgram = route.isOnboardingFinished,
        finishActivityOnly = !route.hasParentPlugin,
    )
}

/**
 * The daily guidance demo route carries no data; the demo host closes with the host's navigator.
 */
internal val dailyGuidanceDemoContent: @Composable () -> Unit = {
    DailyGuidanceDemoNavHost(
        navigator = LocalPluginNavigator.current
    )
}

/**
 * The route's flag picks the demo's static samples instead of the live score and card.
 */
internal val goalFitDemoContent: @Composable (MyGoalsGoalFitDemoRoute) -> Unit = { route ->
    GoalFitDemoNavHost(
        navigator = LocalPluginNavigator.current,
        showDemoMock = route.isMocked
    )
}

/**
 * The overview route hosts the program overview with the host's navigator; its ids pick a deep
 * link's start screen.
 */
internal val overviewContent: @Composable (MyGoalsOverviewRoute) -> Unit = { route ->
    val navigator = LocalPluginNavigator.current
    val programId = route.programId.orEmpty()
    val moduleId = route.moduleId.orEmpty()
    val nuggetId = route.knowledgeNuggetId.orEmpty()
    val isModuleDeepLink = programId.isNotEmpty() && moduleId.isNotEmpty()
    val isNuggetDeepLink = programId.isNotEmpty() && nuggetId.isNotEmpty()
    OverviewNavHost(
        navigator = navigator,
        navigateBack = navigator::finish,
        initialDestinationDeepLink = when {
            // Order matters: when program, module and nugget ids are all set, the nugget deep link
            // wins. Null ids become empty here, so a missing id and an empty one are treated
            // alike.
            isNuggetDeepLink -> KnowledgeNuggetRoute(programId, nuggetId)
            // Takes the module id first and the program id second, the reverse of
            // KnowledgeNuggetRoute above.
            isModuleDeepLink -> ModuleDetailRoute(moduleId, programId)
            // Approach selection is shown only when neither deep link has both of its ids.
            route.showApproachSelection -> ApproachSelectionRoute
            else -> OverviewRoute
        },
        hasModuleDeepLink = moduleId.isNotEmpty() && nuggetId.isNotEmpty(),
        isIntegrated = route.isIntegrated,
        showPhaseCompletedModal = route.showPhaseCompletedModal
    )
}

/**
 * The demo route carries no arguments; the demo host lists the My goals destinations and opens
 * them with the host's navigator.
 */
internal val demoContent: @Composable () -> Unit = {
    DemoNavHost(
        navigator = LocalPluginNavigator.current
    )
}

/**
 * The regeneration index demo route carries no data; its screen closes with the host's navigator.
 */
internal val regenerationIndexDemoContent: @Composable () -> Unit = {
    val navigator = LocalPluginNavigator.current
    RegenerationIndexDemoScreen(
        onClose = navigator::finish
    )
}
