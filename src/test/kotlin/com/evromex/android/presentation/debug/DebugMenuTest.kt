package com.evromex.android.presentation.debug

import a_plugin.ActionIntents
import android.app.Activity
import android.os.Looper
import android.view.View
import com.garrorio.evromex.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.evromex.android.runFrames

// The debug menu opens by the action the login's system menu sends, and each of its design demo buttons opens its demo.
@RunWith(RobolectricTestRunner::class)
class DebugMenuTest {

    private var opened: ActivityController<out Activity>? = null

    @After
    fun close() {
        opened?.pause()?.stop()?.destroy()
        runFrames(2)
    }

    @Test
    fun theMenuOpensByItsActionAndEachDemoButtonOpensItsDemo() {
        val app = RuntimeEnvironment.getApplication()
        val intent = ActionIntents.createIntent(app, "com.garrorio.evromex.ACTION_START_DEBUG_MENU", null, null)
        val name = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        opened = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup()
        val menu = opened!!.get()
        shadowOf(Looper.getMainLooper()).idle()
        val demos = mapOf(
            R.id.toastButton to ToastActivity::class, R.id.fsbComposeDialog to FSBDialogActivity::class,
            R.id.fsbXmlDialog to FSBLegacyDialogActivity::class, R.id.fsbComposeButtonsButton to FSBButtonsActivity::class,
            R.id.fsbXmlButtonsButton to LegacyFSBButtonsActivity::class, R.id.fsbComposeTextsButton to FsbComposeFontStylesActivity::class,
            R.id.fsbXmlTextsButton to FsbXmlFontStylesActivity::class, R.id.fsbComposeColorsButton to FsbComposeColorsActivity::class,
            R.id.fsbXmlColorsButton to FsbXmlColorsActivity::class,
        )
        demos.forEach { (button, demo) ->
            menu.requireViewById<View>(button).performClick()
            val started = shadowOf(menu).nextStartedActivity
            assertEquals(demo.java.name, app.packageManager.resolveActivity(started, 0)?.activityInfo?.name)
        }
    }
}
