/*
 * Shows TrackingPermissionFragment over a minimal MvpActivity host, taps decline, and then checks
 * the KeyValueRepository from Koin's global context and whether the sheet is still added. The io
 * scheduler becomes trampoline before the host is built, so the repository writes finish on the
 * calling thread. The main looper is idled after the show and after the tap, so the fragment
 * transaction and the click handling have run before the asserts.
 */
package com.evromex.android.presentation.trackingpermission

import a_plugin.BasePresenter
import a_plugin.KeyValueRepository
import android.os.Looper
import android.view.View
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.tap
import com.garrorio.evromex.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.get
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

// The tracking permission sheet (shown by nothing in the tree: here in an empty host activity): decline is stored
// through the screen's presenter with the seen flag, and the sheet closes.
@RunWith(RobolectricTestRunner::class)
class TrackingPermissionFragmentTest {

    /**
     * Gives the sheet an MvpActivity to attach to. Its presenter is an anonymous BasePresenter
     * whose first argument Koin resolves with the host as parameter, created lazily on the first
     * getPresenter call.
     */
    class Host : MvpActivity() {
        private val presenter by lazy { object : BasePresenter(get { parametersOf(this@Host) }, this@Host) {} }
        override fun getPresenter(): BasePresenter = presenter
    }

    private lateinit var controller: ActivityController<Host>

    @After
    fun tearDown() {
        // Takes the host through pause, stop and destroy so it is not left resumed. Resetting
        // RxJavaPlugins then puts back the default scheduler handlers that the test swapped.
        controller.pause().stop().destroy()
        RxJavaPlugins.reset()
    }

    @Test
    fun declineIsStoredWithTheSeenFlagAndCloses() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        controller = Robolectric.buildActivity(Host::class.java).setup()
        val sheet = TrackingPermissionFragment()
        sheet.show(controller.get().supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()

        sheet.requireView().requireViewById<View>(R.id.declineButton).tap()
        shadowOf(Looper.getMainLooper()).idle()

        val store = GlobalContext.get().get<KeyValueRepository>()
        assertEquals("false", store.getValue("TRACKING_PREFERENCE_KEY", "unset"))
        assertEquals("true", store.getValue("TRACKING_SEEN_KEY", "unset"))
        assertFalse(sheet.isAdded)
    }
}
