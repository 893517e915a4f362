/*
 * Checks that MyGoalsRouter.resolve turns a deep-link string into a MyGoalsResolution, pairing a
 * route with the NavigationHint it opens under, or returns null for links it does not handle.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.NavigationHint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

// The plugin's deep links com.garrorio.evromex://mg/... as the routes they open.
class MyGoalsRouterTest {

    @Test
    fun aDeepLinkOpensItsRouteWithItsArguments() {
        assertEquals(
            MyGoalsResolution(MyGoalsOverviewRoute(programId = "p1", knowledgeNuggetId = "n2"), NavigationHint.FullScreen),
            MyGoalsRouter.resolve("com.garrorio.evromex://mg/knowledge-nugget/p1/n2")
        )
        // A trailing slash and a query still give programs the id "p1" alone.
        assertEquals(
            MyGoalsResolution(MyGoalsProgramsRoute(startProgramId = "p1"), NavigationHint.FullScreen),
            MyGoalsRouter.resolve("com.garrorio.evromex://mg/programs/p1/?x=1")
        )
        // The trailing fragment does not prevent resolving, and flex-candidates opens as a Sheet.
        assertEquals(
            MyGoalsResolution(MyGoalsFlexOptionsRoute(isFlexCandidatesDeepLink = true), NavigationHint.Sheet),
            MyGoalsRouter.resolve("com.garrorio.evromex://mg/flex-candidates#top")
        )
        // Approach selection reuses the overview route with its flag set, shown as a Sheet.
        assertEquals(
            MyGoalsResolution(MyGoalsOverviewRoute(showApproachSelection = true), NavigationHint.Sheet),
            MyGoalsRouter.resolve("com.garrorio.evromex://mg/approach-selection")
        )
    }

    @Test
    fun aLinkOfAnotherHostOrShapeOpensNothing() {
        assertNull(MyGoalsRouter.resolve("com.garrorio.evromex://recipes/overview"))
        // Even on the mg host, an unknown path such as module resolves to nothing.
        assertNull(MyGoalsRouter.resolve("com.garrorio.evromex://mg/module/p1"))
    }
}
