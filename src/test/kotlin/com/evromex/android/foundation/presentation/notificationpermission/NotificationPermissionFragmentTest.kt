package com.evromex.android.foundation.presentation.notificationpermission

import a_plugin.BasePresenter
import a_plugin.PermissionInteractionRepository
import android.Manifest
import android.os.Looper
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.evromex.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.get
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The notification permission sheet (shown by nothing in the tree: here in an empty host activity): "Allow" asks
// for the permission; its answer is stored as asked and the sheet closes.
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionFragmentTest {

    class Host : MvpActivity() {
        private val presenter by lazy { object : BasePresenter(get { parametersOf(this@Host) }, this@Host) {} }
        override fun getPresenter(): BasePresenter = presenter
    }

    @Test
    fun allowAsksForThePermissionStoresItAsAskedAndCloses() {
        val asked = GlobalContext.get().get<PermissionInteractionRepository>()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val sheet = NotificationPermissionFragment()
        sheet.show(host.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(asked.hasRequestedPermission(Manifest.permission.POST_NOTIFICATIONS))

        // The system grants it (Robolectric answers the request with the app's granted permissions).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        sheet.requireView().requireViewById<android.view.View>(R.id.acceptButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(asked.hasRequestedPermission(Manifest.permission.POST_NOTIFICATIONS))
        assertFalse(sheet.isAdded)
    }
}
