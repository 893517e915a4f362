package com.evromex.android.foundation.presentation.remotemonitoring.healthcheck

import a_plugin.KeyValueRepository
import android.content.Intent
import android.provider.Settings
import com.evromex.android.awaitText
import com.evromex.android.click
import com.evromex.android.startThroughManifest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The remote monitoring health check, opened by its class: with no membership, no notification permission and remote
// monitoring off, all three checks fail; the notification check's button opens this app's notification settings;
// back closes the screen.
@RunWith(RobolectricTestRunner::class)
class RemoteMonitoringHealthCheckActivityTest {

    @Test
    fun showsTheFailingChecksAndOpensTheNotificationSettings() {
        // Off, whatever an earlier test class left in the key-value store.
        GlobalContext.get().get<KeyValueRepository>().setValue("remote monitoring enabled", "false").blockingAwait()
        val screen = startThroughManifest(Intent(RuntimeEnvironment.getApplication(), RemoteMonitoringHealthCheckActivity::class.java))
        assertEquals(
            listOf(
                "Activities status", "A subscription is needed for the appliance features.", "Needs attention",
                "Notifications", "Needs attention", "Grant permission", "Connection with Thermomix", "Needs attention", "‹",
            ),
            awaitText(screen, "Grant permission"),
        )

        click(screen, "Grant permission")
        val settings = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(screen.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        click(screen, "‹")
        assertTrue(screen.isFinishing)
    }
}
