/*
 * Drives the health check screen under Robolectric, finding texts and clicking by label. The
 * settings intent is read back from the activity's shadow instead of being launched.
 */
package com.evromex.android.foundation.presentation.healthcheck

import android.content.Intent
import android.provider.Settings
import com.evromex.android.awaitText
import com.evromex.android.click
import com.evromex.android.startThroughManifest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The notification health check, opened by its class: its second button opens this app's notification settings,
// its first closes the screen.
@RunWith(RobolectricTestRunner::class)
class HealthCheckActivityTest {

    @Test
    fun opensTheAppsNotificationSettingsAndCloses() {
        val screen = startThroughManifest(Intent(RuntimeEnvironment.getApplication(), HealthCheckActivity::class.java))
        // awaitText waits for the label and returns the visible texts, so this fixes both buttons
        // and their order.
        assertEquals(listOf("Close", "Open settings"), awaitText(screen, "Open settings"))

        click(screen, "Open settings")
        // nextStartedActivity takes the intent Robolectric recorded. Its package extra must name
        // this app so the settings open for it.
        val settings = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(screen.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        click(screen, "Close")
        assertTrue(screen.isFinishing)
    }
}
