/*
 * Defines a one-route plugin for testing the plugin host. NotesPlugin reads two intent extras,
 * turns them into a NoteRoute through its registry and hands the host a full-screen target. Tests
 * put NotesPlugin in the global PluginHostRegistry under "notes" and remove it afterwards. Each
 * time a note composes, it stores the current navigator in NotesPlugin.navigator. Navigation calls
 * made through that field therefore act on whichever note composed last, and shown must idle the
 * looper between steps.
 */
package com.evromex.android.foundation.presentation.plugin

import a_plugin.DestinationRegistry
import a_plugin.LocalPluginNavigator
import a_plugin.NavigationHint
import a_plugin.PluginDefinition
import a_plugin.PluginHostRegistry
import a_plugin.PluginHostTarget
import a_plugin.PluginNavigator
import a_plugin.PluginRouteKey
import a_plugin.Route3
import a_plugin.RouteDefinition
import android.content.Intent
import androidx.activity.ComponentActivity
import android.os.Looper
import androidx.compose.material3.Text
import com.evromex.android.texts
import org.robolectric.RuntimeEnvironment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.reflect.KClass

@Serializable
data class NoteRoute(val text: String) : Route3 {
    /**
     * The instance delegates to its Definition, so a route and its registration always share one
     * key.
     */
    override val routeKey: PluginRouteKey get() = Definition.routeKey

    object Definition : RouteDefinition<NoteRoute> {
        /**
         * The tests' intents name this key as the string "test:note".
         */
        override val routeKey = PluginRouteKey("test", "note")
        override val routeType: KClass<NoteRoute> get() = NoteRoute::class
        override val serializer: KSerializer<NoteRoute> get() = serializer()
        /**
         * Gives null when the context has no "text" entry, so no route is built.
         */
        override fun routeFromString(context: Map<String, String>): NoteRoute? = context["text"]?.let(::NoteRoute)
    }
}

/** A plugin that opens the note named by the intent's route extras, the way the app's plugins do. */
object NotesPlugin : PluginDefinition {
    /**
     * Lives on an object, so it keeps its value across tests. Each composed note overwrites it:
     * for example, after "second" is pushed and shown, it is the navigator of "second".
     */
    var navigator: PluginNavigator? = null

    /**
     * Answers null when either extra is missing or the key matches no registration. The host then
     * finishes, as anIntentNamingNoRouteFinishes checks.
     */
    override fun resolveTarget(intent: Intent): PluginHostTarget? {
        val key = intent.getStringExtra("route_key") ?: return null
        val text = intent.getStringExtra("route_text") ?: return null
        // The text extra becomes the "text" entry that routeFromString reads.
        val route = createRegistry().routeFromKey(key, mapOf("text" to text)) ?: return null
        return PluginHostTarget(route, NavigationHint.FullScreen)
    }

    /**
     * The activity is not used: every call returns a new registry with the same single route.
     */
    override fun createRegistry(activity: ComponentActivity): DestinationRegistry = createRegistry()

    private fun createRegistry() = DestinationRegistry().apply {
        register(NoteRoute.Definition) { route ->
            navigator = LocalPluginNavigator.current
            // The assertions compare against this "note: " prefix plus the route's text.
            Text("note: " + (route as NoteRoute).text)
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class PluginHostActivityTest {

    @After
    fun tearDown() {
        // PluginHostRegistry.configs is shared by all tests, so the entry is removed to keep
        // "notes" registered only where a test puts it.
        PluginHostRegistry.configs.remove("notes")
    }

    /**
     * Registers the plugin, then sets up a host for "notes" whose extras name the note "first",
     * and returns its controller.
     */
    private fun start() = run {
        PluginHostRegistry.configs["notes"] = NotesPlugin
        val intent = PluginHostActivity.createIntent(RuntimeEnvironment.getApplication(), "notes", false)
            .putExtra("route_key", "test:note")
            .putExtra("route_text", "first")
        Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup()
    }

    /**
     * Idling the main looper lets pending navigation and recomposition land before the texts are
     * read.
     */
    private fun shown(controller: org.robolectric.android.controller.ActivityController<PluginHostActivity>): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return texts(controller.get())
    }

    @Test
    fun showsTheRouteTheIntentNames() {
        val controller = start()
        assertEquals(listOf("note: first"), shown(controller))
    }

    @Test
    fun unknownHostIdFinishes() {
        val intent = PluginHostActivity.createIntent(RuntimeEnvironment.getApplication(), "nobody", false)
        val controller = Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup()
        // Nothing is registered under "nobody", so the host finishes during setup.
        assertTrue(controller.get().isFinishing)
    }

    // A registered host whose intent names no route of its plugin shows nothing and finishes.
    @Test
    fun anIntentNamingNoRouteFinishes() {
        PluginHostRegistry.configs["notes"] = NotesPlugin
        val intent = PluginHostActivity.createIntent(RuntimeEnvironment.getApplication(), "notes", false)
        // Unlike start, no route extras are added, so resolveTarget answers null.
        val controller = Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup()
        assertTrue(controller.get().isFinishing)
    }

    // A route key that no registry holds leaves the shown route as it is.
    @Test
    fun aRouteKeyNoRegistryHoldsKeepsTheShownRoute() {
        val controller = start()
        // Pending work is drained first, so the later comparison sees only the effect of navigate.
        shown(controller)
        // "test:unknown" matches no registration, so this navigate finds no route.
        NotesPlugin.navigator!!.navigate("test:unknown", emptyMap())
        assertEquals(listOf("note: first"), shown(controller))
        assertFalse(controller.get().isFinishing)
    }

    // A pushed route's own finish goes back to the route below; the root's closes the host.
    @Test
    fun finishOnAPushedRouteShowsTheRouteBelow() {
        val controller = start()
        NotesPlugin.navigator!!.navigate(NoteRoute("second"))
        shown(controller)

        // The navigator here is the one from "second". Its finish pops back to "first", and
        // showing "first" hands its navigator to the next call.
        NotesPlugin.navigator!!.finish()
        assertEquals(listOf("note: first"), shown(controller))
        assertFalse(controller.get().isFinishing)
        // The navigator now comes from "first", the root, so this finish closes the host.
        NotesPlugin.navigator!!.finish()
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun pushedRouteIsShownKeptOnRecreateAndPoppedByBack() {
        val controller = start()
        NotesPlugin.navigator!!.navigate(NoteRoute("second"))
        assertEquals(listOf("note: second"), shown(controller))

        // recreate destroys the activity and builds it again. The pushed "second" outlasts the
        // rebuild.
        controller.recreate()
        assertEquals(listOf("note: second"), shown(controller))

        // A flow presented over it is kept on recreate too, and closed by its content (composed last: the navigator kept is the flow's).
        NotesPlugin.navigator!!.navigate(NoteRoute("third"), NavigationHint.FullScreen)
        // The FullScreen hint presents "third" over "second", so both texts show, the lower one
        // first.
        assertEquals(listOf("note: second", "note: third"), shown(controller))
        controller.recreate()
        assertEquals(listOf("note: second", "note: third"), shown(controller))
        // A route pushed inside the flow is closed first, back to the flow's root.
        NotesPlugin.navigator!!.navigate(NoteRoute("fourth"))
        // A plain push inside the flow replaces "third" on screen with "fourth", while "second"
        // stays beneath.
        assertEquals(listOf("note: second", "note: fourth"), shown(controller))
        NotesPlugin.navigator!!.finish()
        assertEquals(listOf("note: second", "note: third"), shown(controller))
        // This navigator belongs to "third", the flow's root, so its finish closes the whole flow.
        NotesPlugin.navigator!!.finish()
        assertEquals(listOf("note: second"), shown(controller))

        controller.get().onBackPressedDispatcher.onBackPressed()
        assertEquals(listOf("note: first"), shown(controller))

        // At the root, back closes the host.
        controller.get().onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().isFinishing)
    }
}
