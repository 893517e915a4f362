/*
 * Checks how the "mygoals" config in the plugin host registry turns a host intent into a
 * navigation target. The route's key and its encoded JSON travel as extras, and an optional hint
 * extra picks how the route is shown.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

import a_plugin.NavigationHint
import a_plugin.PluginHostRegistry
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The plugin the app's start registers under "mygoals" opens the route its host intent names. */
@RunWith(RobolectricTestRunner::class)
class MyGoalsPluginTest {

    /**
     * Every case builds its intent here, so only the extras differ between cases.
     */
    private fun intent(key: String, json: String) =
        PluginHostActivity.createIntent(RuntimeEnvironment.getApplication(), "mygoals", true)
            .putExtra("mg_route_key", key)
            .putExtra("mg_route_json", json)

    @Test
    fun theRouteComesFromTheIntentsExtras() {
        val route = MyGoalsProgramsRoute(launchSource = "overview", startProgramId = "p1")
        val target = PluginHostRegistry.configs.getValue("mygoals")
            .resolveTarget(intent(route.routeKey.route, MyGoalsRouteCollection.encode(route)).putExtra("mg_hint", "Sheet"))!!
        // Equality shows the encode and decode round trip keeps both launchSource and
        // startProgramId.
        assertEquals(route, target.route)
        assertEquals(NavigationHint.Sheet, target.presentation)
        // Without a hint, the route is shown full screen.
        val plain = PluginHostRegistry.configs.getValue("mygoals").resolveTarget(intent(route.routeKey.route, MyGoalsRouteCollection.encode(route)))!!
        assertEquals(NavigationHint.FullScreen, plain.presentation)
    }

    @Test
    fun aKeyNamingNoRouteGivesNoTarget() {
        // The JSON is well formed, so a null target comes from the unknown key alone.
        assertNull(PluginHostRegistry.configs.getValue("mygoals").resolveTarget(intent("nothing", "{}")))
    }
}
