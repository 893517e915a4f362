package com.evromex.android.profile.presentation.remoteaccesssettings

import a_plugin.KeyValueRepository
import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import com.evromex.android.awaitText
import com.evromex.android.click
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.semanticsNodes
import com.evromex.android.runFrames
import com.evromex.android.windows
import com.garrorio.evromex.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

// The remote access settings, opened by their class, show the permissions' check and the two settings; a switched
// setting is stored in the app's key-value store and shown from there.
@RunWith(RobolectricTestRunner::class)
class ProfileRemoteAccessSettingsActivityTest {

    private var controller: ActivityController<*>? = null

    // The screen is closed, with its last frames run, so that no frame of it stays pending for later tests.
    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        runFrames(2)
    }

    @Test
    fun showsTheSettingsAndStoresASwitchedOne() {
        val store = GlobalContext.get().get<KeyValueRepository>()
        store.setValue("remote monitoring enabled", "false").blockingAwait()
        val intent = Intent(RuntimeEnvironment.getApplication(), ProfileRemoteAccessSettingsActivity::class.java)
        val info = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        controller = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup()
        val screen = controller!!.get()

        // Android 13 and up: Bluetooth's permission, not asked for yet, is offered; location is not needed.
        val shown = awaitText(screen, "Nearby devices")
        assertTrue(shown.toString(), shown.containsAll(listOf("Remote access", "Notifications", "Continue", "Remote monitoring", "Recipe handover")))
        assertTrue(shown.toString(), "Location" !in shown)

        fun switch() = semanticsNodes(*windows(screen)).single { it.config.getOrNull(SemanticsProperties.TestTag) == "remoteMonitoringSwitch" }
        switch().click()
        idleUntil(frame) { switch().config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On }
        assertEquals("true", store.getValue("remote monitoring enabled", "false"))
        assertEquals(ToggleableState.On, switch().config[SemanticsProperties.ToggleableState])
    }

    // Bluetooth, allowed, turned off while the screen is open (Robolectric's Bluetooth shadow, the system's broadcast to
    // the screen's receivers): the health check shows it off, with the button to the settings.
    @Test
    fun bluetoothTurnedOffIsShownByTheHealthCheck() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter)
        adapter.setEnabled(true)
        controller = Robolectric.buildActivity(ProfileRemoteAccessSettingsActivity::class.java,
            Intent(app, ProfileRemoteAccessSettingsActivity::class.java)).setup()
        val off = app.getString(R.string.tmde_mobile_remote_access_recipe_handover_bluetooth_body_bluetooth_off)
        assertTrue(off !in awaitText(controller!!.get(), "Nearby devices"))

        adapter.setEnabled(false)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        assertTrue(awaitText(controller!!.get(), off).contains("Open settings"))
    }
}
