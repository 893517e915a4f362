/*
 * Starts each debug demo activity from an explicit intent through Robolectric's full lifecycle,
 * then checks one behaviour on its views. The font-style toolbar's Up button finishes its screen.
 * A tapped legacy button shows its loading view. A dialog button shows a PopUp that its confirm
 * button dismisses. A toast button shows a toast with no icon. tearDown removes the AndroidTracker
 * and clears the default tracker, so the next test starts without one.
 */
package com.evromex.android.presentation

import a_plugin.TrackerRegistry
import android.content.Intent
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.evromex.android.presentation.debug.FsbXmlFontStylesActivity
import com.evromex.android.presentation.debug.FSBLegacyDialogActivity
import com.evromex.android.presentation.debug.LegacyFSBButtonsActivity
import com.evromex.android.presentation.debug.ToastActivity
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.tap
import com.garrorio.uicomponents.android.fsb.legacy.popup.PopUp
import com.garrorio.uicomponents.android.GarrorioButton
import com.garrorio.evromex.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
        // remove returns null when no tracker was registered, and shutdown is then skipped.
        TrackerRegistry.trackers.remove("AndroidTracker")?.shutdown()
        TrackerRegistry.defaultTracker = null
    }

    @Test
    fun fontStylesDemoShowsItsToolbarAndClosesFromIt() {
        val screen = Robolectric.buildActivity(FsbXmlFontStylesActivity::class.java, Intent(app, FsbXmlFontStylesActivity::class.java)).setup().get()

        val toolbar = screen.requireViewById<Toolbar>(R.id.toolbar)
        assertEquals("Font styles", toolbar.title)
        // A bitwise check that the home-as-up flag is among the action bar's display options.
        assertTrue(screen.supportActionBar!!.displayOptions and androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP != 0)
        (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<ImageButton>().single().tap()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun legacyButtonsDemoTogglesLoadingOnClick() {
        val screen = Robolectric.buildActivity(LegacyFSBButtonsActivity::class.java, Intent(app, LegacyFSBButtonsActivity::class.java)).setup().get()

        val longer = screen.requireViewById<GarrorioButton>(R.id.longerViewLoading)
        assertEquals(android.view.View.INVISIBLE, longer.requireViewById<android.view.View>(R.id.text).visibility)
        val shorter = screen.requireViewById<GarrorioButton>(R.id.shorterViewLoading)
        shorter.tap()
        // A loading button stops taking clicks and shows its inner loading view.
        assertFalse(shorter.isClickable)
        assertEquals(android.view.View.VISIBLE, shorter.requireViewById<android.view.View>(R.id.inner_loading_view).visibility)
    }

    @Test
    fun legacyDialogsDemoShowsThePopUpOfAButtonUntilConfirmed() {
        val screen = Robolectric.buildActivity(FSBLegacyDialogActivity::class.java, Intent(app, FSBLegacyDialogActivity::class.java)).setup().get()

        screen.requireViewById<GarrorioButton>(R.id.left_full_dialog).tap()
        // The PopUp is added through a fragment transaction; running pending transactions lets the
        // tag be found right away.
        screen.supportFragmentManager.executePendingTransactions()
        val popUp = screen.supportFragmentManager.findFragmentByTag("pop up dialog") as PopUp
        assertEquals("Debug", popUp.binding.leftAlignedTitle.text.toString())
        assertEquals(android.view.View.GONE, popUp.binding.centeredTitle.visibility)
        assertEquals(android.view.View.GONE, popUp.binding.cancelButton.visibility)

        // Waits, frame by frame, until the dialog's window is attached before tapping inside it.
        idleUntil(frame) { popUp.requireDialog().window!!.decorView.isAttachedToWindow }
        popUp.binding.confirmButton.tap()
        // Runs the dismissal's transaction so that the PopUp's tag is no longer found.
        screen.supportFragmentManager.executePendingTransactions()
        assertNull(screen.supportFragmentManager.findFragmentByTag("pop up dialog"))
    }

    @Test
    fun toastsDemoShowsTheToastOfAButton() {
        val screen = Robolectric.buildActivity(ToastActivity::class.java, Intent(app, ToastActivity::class.java)).setup().get()

        screen.requireViewById<GarrorioButton>(R.id.errorWithoutIconToastButton).tap()
        // The latest toast recorded by Robolectric's shadow; the tap shows it synchronously.
        val toast = org.robolectric.shadows.ShadowToast.getLatestToast()
        assertEquals("This is a toast message.", toast.view!!.requireViewById<android.widget.TextView>(R.id.toastText).text.toString())
        assertEquals(android.view.View.GONE, toast.view!!.requireViewById<android.view.View>(R.id.iconContainer).visibility)
    }
}
