/*
 * Opens the debug menu from the login screen's menu item or from its action intent, then drives
 * its views: the demo buttons, the Compose sync-debounce section and the shake-to-open checkbox.
 * `open` resolves any intent through the manifest, builds and sets up that activity, and idles the
 * main looper before the test reads views. Controllers are kept in `opened` and torn down after
 * each test, and the Rx plugins are reset, since the shake test swaps the IO scheduler. The shake
 * test lets the application start lazily, so the accelerometer is registered before the app's
 * shake detector exists.
 */
package com.evromex.android.presentation.debug

import android.app.Activity
import a_plugin.ActionIntents
import a_plugin.DebugSyncDebounceUseCase
import a_plugin.ShakeDetector
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.CheckBox
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.core.qualifier.named
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSensorManager
import org.robolectric.shadows.ShadowSystemClock
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

    /**
     * Controllers of the activities a test opened; each is paused, stopped and destroyed in
     * `close`.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @After
    fun close() {
        opened.forEach { it.pause().stop().destroy() }
        runFrames(2)
        // Undoes the IO scheduler handler set in the shake test, so later tests get the default
        // scheduler.
        RxJavaPlugins.reset()
    }

    private fun open(intent: Intent): Activity {
        // `!!` fails the test if the manifest has no activity for the intent.
        val name = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        opened += Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup()
        // Runs the work the setup posted, so the views are ready to read.
        shadowOf(Looper.getMainLooper()).idle()
        return opened.last().get()
    }

    @Test
    fun theLoginsSystemMenuOpensTheMenuAndEachDemoButtonOpensItsDemo() {
        val app = RuntimeEnvironment.getApplication()
        val login = open(Intent("com.garrorio.evromex.ACTION_START_LOGIN").setPackage(app.packageName))
        // Asserted true: the item must exist on the login screen's menu and its click must be
        // handled.
        assertTrue(shadowOf(login).clickMenuItem(R.id.tmde_system_menu_debug))
        // The menu is started through a sent action, so the test waits until a start is queued;
        // `peekNextStartedActivity` leaves it there for the next line.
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
            // `nextStartedActivity` removes each start from the queue, so each button is checked
            // against the start its own click made.
            val started = shadowOf(menu).nextStartedActivity
            // The safe calls make an unresolved intent fail the assertion with a null name instead
            // of an exception.
            assertEquals(demo.java.name, app.packageManager.resolveActivity(started, 0)?.activityInfo?.name)
        }
    }

    // The sync debounce applied in the menu is the one the sync workers' scheduler reads.
    @Test
    fun theSyncDebounceAppliedInTheMenuIsTheOneTheSyncSchedulerReads() {
        val app = RuntimeEnvironment.getApplication()
        val menu = open(ActionIntents.createIntent(app, "com.garrorio.evromex.ACTION_START_DEBUG_MENU", null, null))
        // A lambda, so each use reads the semantics tree again after the toggle has changed it.
        val section = { semanticsNodes(menu.requireViewById(R.id.debugSyncDebounce)) }
        section().click(DebugSyncDebounceFeature.DEBOUNCE_SYNC_TOGGLE)
        // Frames let the section recompose and show its text input.
        runFrames(10)
        // The input is found as the first node that accepts SetText.
        section().first { SemanticsActions.SetText in it.config }.replaceText("90")
        runFrames(2)
        section().click("Apply")
        // The use case is built on the instance Koin provides and run once; it must return the
        // applied 90 seconds.
        assertEquals(Duration.ofSeconds(90), DebugSyncDebounceUseCase(GlobalContext.get().get())().blockingGet())
    }

    // With "Shake to open" on, a shake while the app is started opens the menu, two within 750 ms once; with it off, or
    // the app stopped, no listener is registered. The device's accelerometer is there before the app (and its detector) starts.
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun aShakeOpensTheMenuWhileShakeToOpenIsOn() {
        // Made before the application exists, so the detector finds it when the lazy application
        // starts.
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        // Robolectric keeps the device's sensors for every SensorManager; no context stands before the app.
        ShadowSensorManager().addSensor(accelerometer)
        // With lazy loading on, the application is created here, after the sensor was added.
        val app = RuntimeEnvironment.getApplication()
        // IO work runs at once on the calling thread, so the listener changes are done before each
        // assertion.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        // `single` fails unless exactly one ShakeDetector is among the application's lifecycle
        // observers.
        val detector = GlobalContext.get().get<List<DefaultLifecycleObserver>>(named("application lifecycle observers"))
            .filterIsInstance<ShakeDetector>().single()
        detector.onStart(ProcessLifecycleOwner.get())
        // The app is started but shake to open is still off: no listener yet.
        assertFalse(sensors.hasListener(detector))

        val toggle = open(ActionIntents.createIntent(app, "com.garrorio.evromex.ACTION_START_DEBUG_MENU", null, null))
            .requireViewById<CheckBox>(R.id.shakeToOpenButton)
        // Turns shake to open on.
        toggle.performClick()
        assertTrue(sensors.hasListener(detector))
        val shake = SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 30f)).build()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        sensors.sendSensorEventToListeners(shake)
        // The second shake comes 500 ms after the first, inside the 750 ms window, so only one
        // start is expected.
        ShadowSystemClock.advanceBy(Duration.ofMillis(500))
        sensors.sendSensorEventToListeners(shake)
        assertEquals(DebugMenuActivity::class.java.name, app.packageManager.resolveActivity(shadowOf(app).nextStartedActivity, 0)?.activityInfo?.name)
        // The queue is empty after the first start: the second shake started nothing.
        assertNull(shadowOf(app).nextStartedActivity)

        detector.onStop(ProcessLifecycleOwner.get())
        // Stopping the app unregisters the listener even though the toggle is still on.
        assertFalse(sensors.hasListener(detector))
        detector.onStart(ProcessLifecycleOwner.get())
        toggle.performClick()
        // After a restart, turning the toggle off leaves no listener.
        assertFalse(sensors.hasListener(detector))
    }
}
