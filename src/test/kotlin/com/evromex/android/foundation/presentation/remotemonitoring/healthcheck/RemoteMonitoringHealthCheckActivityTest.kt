package com.evromex.android.foundation.presentation.remotemonitoring.healthcheck

import a_plugin.KeyValueRepository
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evromex.android.awaitText
import com.evromex.android.click
import com.evromex.android.semanticsNodes
import com.evromex.android.startThroughManifest
import com.evromex.android.texts
import com.evromex.android.tree
import com.evromex.android.windows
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
// back closes the screen. With the permission, the notification check is OK and the connection's offers its retry.
@RunWith(RobolectricTestRunner::class)
class RemoteMonitoringHealthCheckActivityTest {

    @Test
    fun showsTheFailingChecksAndOpensTheNotificationSettings() {
        // Off, whatever an earlier test class left in the key-value store.
        GlobalContext.get().get<KeyValueRepository>().setValue("remote monitoring enabled", "false").blockingAwait()
        val screen = startThroughManifest(Intent(RuntimeEnvironment.getApplication(), RemoteMonitoringHealthCheckActivity::class.java))
        awaitText(screen, "Grant permission")
        assertEquals(
            listOf(
                listOf("A subscription is needed for the appliance features.", "healthCheckIconError"),
                listOf("Notifications", "Grant permission", "healthCheckIconError"),
                listOf("Connection with Thermomix", "healthCheckIconError"),
            ),
            rows(screen),
        )

        click(screen, "Grant permission")
        val settings = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(screen.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        click(screen, "‹")
        assertTrue(screen.isFinishing)
    }

    @Test
    fun showsAnOkCheckAndTheConnectionsRetry() {
        GlobalContext.get().get<KeyValueRepository>().setValue("remote monitoring enabled", "false").blockingAwait()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val screen = startThroughManifest(Intent(RuntimeEnvironment.getApplication(), RemoteMonitoringHealthCheckActivity::class.java))
        awaitText(screen, "Try again")
        assertEquals(
            listOf(
                listOf("A subscription is needed for the appliance features.", "healthCheckIconError"),
                listOf("Notifications", "healthCheckIconOk"),
                listOf("Connection with Thermomix", "Try again", "healthCheckIconError"),
            ),
            rows(screen),
        )
        click(screen, "‹")
    }

    /** Each check's row: its title and actions' texts, then its icon's tag. */
    private fun rows(screen: Activity) = semanticsNodes(*windows(screen)).let { nodes ->
        listOf("subscriptionItemTitle", "notificationsItemTitle", "tmConnectionItemTitle").map { tag ->
            nodes.single { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.tree().flatMap { node ->
                node.texts() + listOfNotNull(node.config.getOrNull(SemanticsProperties.TestTag)?.takeIf { it.startsWith("healthCheckIcon") })
            }
        }
    }
}
