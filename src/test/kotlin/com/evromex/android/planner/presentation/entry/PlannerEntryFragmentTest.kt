/*
 * Checks that PlannerEntryFragment, added by hand to a bare MvvmActivity, shows the recipe the
 * StandInServer plans for today and holds a PlannerCalendarFragment as its only child. The test
 * sets the server's config in the app's EnvironmentStateStore before the activity starts. It waits
 * for the recipe's text before it looks at the child fragments. tearDown then closes the activity,
 * stops the server and clears My week.
 */
package com.evromex.android.planner.presentation.entry

import a_plugin.EnvironmentStateStore
import android.os.Looper
import com.evromex.android.awaitText
import com.evromex.android.forgetMyWeek
import com.evromex.android.foundation.presentation.architecture.MvvmActivity
import com.evromex.android.planner.presentation.calendar.PlannerCalendarFragment
import com.evromex.android.put
import com.evromex.android.startWorkManager
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandInServer

// The planner's entry, in an empty host activity (nothing in the tree opens it; the hidden HomeActivity would host
// it): it opens on the planner's calendar, with the server's planned day.
@RunWith(RobolectricTestRunner::class)
class PlannerEntryFragmentTest {

    /**
     * An empty subclass, so the fragment gets the MvvmActivity base it needs without any screen
     * content of its own.
     */
    class Host : MvvmActivity()

    private val server = StandInServer().start()
    private var controller: ActivityController<Host>? = null

    @After
    fun tearDown() {
        // controller stays null if the test failed before building the activity, and the safe
        // calls then skip the lifecycle.
        controller?.pause()?.stop()?.destroy()
        // Runs the main-looper tasks posted while the activity was destroyed, advancing the clock
        // one second, before the server stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
        forgetMyWeek()
    }

    @Test
    fun theEntryOpensOnTheCalendarWithTheServersPlan() {
        forgetMyWeek()
        startWorkManager()
        // The store must hold the server's config before the activity starts, so the fragment
        // loads its day from this server.
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        // Keyed by today's date: the entry is expected to open on today.
        server.put("/planning/my-day-enhanced/${LocalDate.now()}/recipes", """[{"recipeId":"r2","title":"Pancakes","mealTime":"DINNER","recipeType":"GARRORIO"}]""")
        controller = Robolectric.buildActivity(Host::class.java).setup()
        val host = controller!!.get()
        val entry = PlannerEntryFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, entry).commitNow()
        awaitText(host, "Pancakes")
        // single() also fails when the entry holds no child fragment or more than one.
        assertTrue(entry.childFragmentManager.fragments.single() is PlannerCalendarFragment)
    }
}
