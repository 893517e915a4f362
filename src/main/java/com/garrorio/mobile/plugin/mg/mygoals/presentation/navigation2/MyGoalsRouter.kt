/*
 * Parses a URL string with MyGoalsDeeplink.parse and turns the parsed deeplink into a resolution
 * that pairs a Route3 with a NavigationHint. If parsing fails, handles returns false and resolve
 * returns null. The two private extensions pick the route and the hint separately.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.NavigationHint
import a_plugin.Route3
import com.garrorio.mobile.plugin.mg.mygoals.common.routing.MyGoalsDeeplink

/**
 * Translates plugin deeplinks to [MyGoalsResolution].
 */
object MyGoalsRouter {
    /**
     * Parses the URL, keeps only whether parsing succeeded and discards the parsed value.
     */
    fun handles(url: String): Boolean = MyGoalsDeeplink.parse(url) != null

    fun resolve(url: String): MyGoalsResolution? {
        // A URL that does not parse yields null, not a fallback route.
        val deeplink = MyGoalsDeeplink.parse(url) ?: return null
        return MyGoalsResolution(
            route = deeplink.toRoute(),
            presentation = deeplink.toPresentationModeHint(),
        )
    }

    /**
     * Several deeplinks share one route and differ only in arguments; for example, FlexCandidates
     * is the flex options route with isFlexCandidatesDeepLink = true.
     */
    private fun MyGoalsDeeplink.toRoute(): Route3 = when (this) {
        MyGoalsDeeplink.Dashboard -> MyGoalsDashboardRoute()
        MyGoalsDeeplink.Programs -> MyGoalsProgramsRoute()
        is MyGoalsDeeplink.ProgramDetails -> MyGoalsProgramsRoute(startProgramId = programId)
        MyGoalsDeeplink.FlexOptions -> MyGoalsFlexOptionsRoute()
        MyGoalsDeeplink.FlexCandidates -> MyGoalsFlexOptionsRoute(isFlexCandidatesDeepLink = true)
        MyGoalsDeeplink.MealAnalysis -> MyGoalsMealAnalysisRoute()
        MyGoalsDeeplink.Overview -> MyGoalsOverviewRoute()
        // Shares the overview route and only sets showApproachSelection; this is one of the two
        // deeplinks shown as a sheet.
        MyGoalsDeeplink.ApproachSelection -> MyGoalsOverviewRoute(showApproachSelection = true)
        is MyGoalsDeeplink.ModuleDetails -> MyGoalsOverviewRoute(programId = programId, moduleId = id)
        is MyGoalsDeeplink.KnowledgeNugget -> MyGoalsOverviewRoute(programId = programId, knowledgeNuggetId = id)
    }

    /**
     * FlexCandidates and ApproachSelection map to Sheet and every other deeplink maps to
     * FullScreen. FlexOptions therefore opens full screen, although it resolves to the same route
     * as FlexCandidates.
     */
    private fun MyGoalsDeeplink.toPresentationModeHint(): NavigationHint = when (this) {
        MyGoalsDeeplink.FlexCandidates,
        MyGoalsDeeplink.ApproachSelection,
        -> NavigationHint.Sheet
        else -> NavigationHint.FullScreen
    }
}
