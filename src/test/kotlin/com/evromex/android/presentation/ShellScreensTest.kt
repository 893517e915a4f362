package com.evromex.android.presentation

import a_plugin.TrackerRegistry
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
}
