package com.evromex.android.presentation.debug

import android.app.Activity
import a_plugin.ActionIntents
import a_plugin.DebugSyncDebounceUseCase
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import java.time.Duration
import org.koin.core.context.GlobalContext
import com.evromex.android.click
import com.evromex.android.replaceText
import com.evromex.android.semanticsNodes
import android.os.Looper
import android.view.View
import com.garrorio.evromex.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.evromex.android.idleUntil
import com.evromex.android.runFrames

// The debug menu opens from the sign-in screen's system menu (by the action it sends), and each of its design demo buttons opens its demo.
@RunWith(RobolectricTestRunner::class)
class DebugMenuTest {

    private val opened = mutableListOf<ActivityController<out Activity>>()

    @After
    fun close() {
        opened.forEach { it.pause().stop().destroy() }
        runFrames(2)
    }

    private fun open(intent: Intent): Activity {
        val name = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        opened += Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return opened.last().get()
    }

    @Test
    fun theLoginsSystemMenuOpensTheMenuAndEachDemoButtonOpensItsDemo() {
        val app = RuntimeEnvironment.getApplication()
        val login = open(Intent("com.garrorio.evromex.ACTION_START_LOGIN").setPackage(app.packageName))
        assertTrue(shadowOf(login).clickMenuItem(R.id.tmde_system_menu_debug))
        idleUntil { shadowOf(login).peekNextStartedActivity() != null }
        val menu = open(shadowOf(login).nextStartedActivity)
        assertTrue(menu is DebugMenuActivity)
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

    // The sync debounce applied in the menu is the one the sync workers' scheduler reads.
    @Test
    fun theSyncDebounceAppliedInTheMenuIsTheOneTheSyncSchedulerReads() {
        val app = RuntimeEnvironment.getApplication()
        val menu = open(ActionIntents.createIntent(app, "com.garrorio.evromex.ACTION_START_DEBUG_MENU", null, null))
        val section = { semanticsNodes(menu.requireViewById(R.id.debugSyncDebounce)) }
        section().click(DebugSyncDebounceFeature.DEBOUNCE_SYNC_TOGGLE)
        runFrames(10)
        section().first { SemanticsActions.SetText in it.config }.replaceText("90")
        runFrames(2)
        section().click("Apply")
        assertEquals(Duration.ofSeconds(90), DebugSyncDebounceUseCase(GlobalContext.get().get())().blockingGet())
    }
}
