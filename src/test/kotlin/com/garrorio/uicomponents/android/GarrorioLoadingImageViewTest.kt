/*
 * One test puts GarrorioLoadingImageView into an activity, switches loading on and off, and steps
 * the paused main looper by set amounts. While loading, the icon is hidden, the inner spinner is
 * shown and clicks are blocked. After loading ends, clicks come back only after a 500 ms delay,
 * and the listener reports each change.
 */
package com.garrorio.uicomponents.android

import android.app.Activity
import android.os.Looper
import android.view.View
import com.garrorio.evromex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GarrorioLoadingImageViewTest {
    @Test
    fun clicksAreBlockedWhileLoadingAndAllowedHalfASecondAfter() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The view starts clickable, so blocking and restoring clicks can both be seen.
        val view = GarrorioLoadingImageView(activity).apply { isClickable = true }
        activity.setContentView(view)
        val reported = mutableListOf<Boolean>()
        // Records each value the view reports, so the order of changes can be checked.
        view.onIsClickableListener = { reported += it }

        view.updateLoadingView(true)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.iconImageView)!!.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.innerLoadingView)!!.visibility)
        assertFalse(view.isClickable)

        view.updateLoadingView(false)
        // At 499 ms after loading ends, the delayed re-enable has not run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499))
        assertFalse(view.isClickable)
        // One more millisecond reaches 500 ms, and the posted re-enable runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertTrue(view.isClickable)
        // Two reports, false when loading started and true after the delay, with no extra report
        // when loading ended.
        assertEquals(listOf(false, true), reported)
    }
}
