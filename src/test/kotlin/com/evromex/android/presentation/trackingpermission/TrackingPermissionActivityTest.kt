package com.evromex.android.presentation.trackingpermission

import a_plugin.KeyValueRepository
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import com.evromex.android.tap
import com.garrorio.evromex.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The tracking permission screen, started by the app's action: either choice is stored with the seen flag. */
@RunWith(RobolectricTestRunner::class)
class TrackingPermissionActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    private fun choose(buttonId: Int): Activity {
        val intent = Intent("com.garrorio.evromex.ACTION_START_TRACKING_PERMISSION").setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup().get()
        assertTrue(screen is TrackingPermissionActivity)
        screen.requireViewById<View>(buttonId).tap()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    // Back does not skip the choice: the system's back key moves the app's task to the back, and the screen stays.
    @Test
    fun backLeavesTheChoiceOpen() {
        val intent = Intent("com.garrorio.evromex.ACTION_START_TRACKING_PERMISSION").setPackage(app.packageName)
        val screen = Robolectric.buildActivity(TrackingPermissionActivity::class.java, intent).setup().get()

        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { screen.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }

        assertTrue(shadowOf(screen).isTaskMovedToBack && !screen.isFinishing)
    }

    private fun stored(key: String) = GlobalContext.get().get<KeyValueRepository>().getValue(key, "unset")

    // Either choice is stored (accept on, decline off) with the seen flag, then the screen goes on.
    @Test
    fun eitherChoiceIsStoredWithTheSeenFlagAndGoesOn() {
        for ((button, choice) in listOf(R.id.acceptButton to "true", R.id.declineButton to "false")) {
            val screen = choose(button)
            assertEquals(choice, stored("TRACKING_PREFERENCE_KEY"))
            assertEquals("true", stored("TRACKING_SEEN_KEY"))
            assertTrue(screen.isFinishing)
        }
    }
}
