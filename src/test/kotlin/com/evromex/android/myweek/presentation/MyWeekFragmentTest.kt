/*
 * Plans one recipe for today on the local server, shows MyWeekFragment in a bare Host activity and
 * checks that the recipe appears under Today. It then clicks the recipe and checks the
 * recipe-detail intent that gets started. setUp clears the stored week and points the app's
 * environment at the server before any screen opens. closeScreen tears the activity down, runs the
 * pending main-looper work, stops the server and clears the week again.
 */
package com.evromex.android.myweek.presentation

import a_plugin.DetailId
import a_plugin.EnvironmentStateStore
import android.os.Looper
import com.evromex.android.awaitText
import com.evromex.android.click
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.forgetMyWeek
import com.evromex.android.foundation.presentation.architecture.MvvmActivity
import com.evromex.android.put
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandInServer

// My week's fragment, which only the hidden HomeActivity shows, in an empty host activity (an MVVM activity, as the
// fragment's presenter runs its actions through its host's): the week's plan from the stand-in server and a recipe opened from it.
@RunWith(RobolectricTestRunner::class)
class MyWeekFragmentTest {

    class Host : MvvmActivity()

    private val server = StandInServer().start()
    /**
     * Kept in a field so closeScreen can reach the activity the test opened.
     */
    private var controller: ActivityController<Host>? = null

    @Before
    fun setUp() {
        forgetMyWeek()
        // This runs before the activity is built, so the fragment's first read goes to this
        // server.
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
    }

    @After
    fun closeScreen() {
        controller?.pause()?.stop()?.destroy()
        // Lets callbacks queued by destroy run before the server stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
        forgetMyWeek()
    }

    @Test
    fun theFragmentShowsTheWeeksPlanAndOpensARecipeInItsDetails() {
        server.put("/planning/my-day-enhanced/${LocalDate.now()}/recipes",
            """[{"recipeId":"r1","title":"Tomato soup","totalTime":"30","mealTime":"LUNCH","recipeType":"GARRORIO"}]""")
        val opened = Robolectric.buildActivity(Host::class.java).setup()
        // Stored before any assertion, so teardown closes the activity even when an assertion
        // fails.
        controller = opened
        val host = opened.get()
        // commitNow attaches the fragment synchronously, so awaitText starts with it in place.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MyWeekFragment()).commitNow()
        val shown = awaitText(host, "Tomato soup")
        // The filter keeps only the two labels, which checks that Today comes before the recipe.
        assertEquals(listOf("Today", "Tomato soup"), shown.filter { it == "Today" || it == "Tomato soup" })

        // The recipe opens in its details.
        click(host, "Tomato soup")
        // The click starts the activity later, so this waits frame by frame until it is recorded.
        idleUntil(frame) { shadowOf(host).peekNextStartedActivity() != null }
        val started = shadowOf(host).nextStartedActivity
        assertEquals("com.garrorio.evromex.ACTION_START_RECIPE_DETAIL", started.action)
        // The recipe id travels as a DetailId under the "action data" extra.
        assertEquals("r1", started.extras!!.getParcelable<DetailId>("action data")!!.id)
    }
}
