package com.evromex.android.presentation

import a_plugin.KeyValueRepository
import a_plugin.TrackerRegistry
import a_plugin.TrackingPresenter
import a_plugin.TrackingView
import android.os.Looper
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.evromex.android.presentation.debug.FsbXmlFontStylesActivity
import com.garrorio.evromex.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app-shell MVP screens, each started as the app starts it, with its presenter from the app's Koin graph. */
@RunWith(RobolectricTestRunner::class)
class ShellScreensTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        TrackerRegistry.trackers.remove("AndroidTracker")?.shutdown()
        TrackerRegistry.defaultTracker = null
    }

    @Test
    fun fontStylesDemoShowsItsToolbarAndClosesFromIt() {
        val screen = Robolectric.buildActivity(FsbXmlFontStylesActivity::class.java, Intent(app, FsbXmlFontStylesActivity::class.java)).setup().get()

        val toolbar = screen.requireViewById<Toolbar>(R.id.toolbar)
        assertEquals("Font styles", toolbar.title)
        assertTrue(screen.supportActionBar!!.displayOptions and androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP != 0)
        (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<ImageButton>().single().performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theTrackingChoiceIsStoredAsSeenBeforeTheNextScreen() {
        val screen = Robolectric.buildActivity(TrackingScreen::class.java).setup().get()
        val loading = mutableListOf<Boolean>()

        screen.trackingPresenter.updateTrackingAndSeen(false) { loading += it }
        repeat(100) { if (!screen.shownNext) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }

        val store = GlobalContext.get().get<KeyValueRepository>()
        assertTrue(screen.shownNext)
        assertEquals("false", store.getValue("TRACKING_PREFERENCE_KEY", ""))
        assertEquals("true", store.getValue("TRACKING_SEEN_KEY", ""))
        assertEquals(listOf(true, false), loading)
    }

    /** A screen of the tracking permission's view contract, with its presenter from the app's Koin graph. */
    class TrackingScreen : MvpActivity(), TrackingView {
        val trackingPresenter: TrackingPresenter by inject { parametersOf(this) }
        var shownNext = false

        override fun getPresenter() = trackingPresenter

        override fun showNextScreen() { shownNext = true }

        override fun showError(throwable: Throwable) = throw throwable
    }
}
