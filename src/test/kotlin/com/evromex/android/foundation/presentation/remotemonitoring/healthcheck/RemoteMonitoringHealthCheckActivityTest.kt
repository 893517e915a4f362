package com.evromex.android.foundation.presentation.remotemonitoring.healthcheck

import a_plugin.EnvironmentStateStore
import a_plugin.KeyValueRepository
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evromex.android.awaitText
import com.evromex.android.broughtBack
import com.evromex.android.click
import com.evromex.android.disabled
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.requestsSentOnTheMainThread
import com.evromex.android.semanticsNodes
import com.evromex.android.startThroughManifest
import com.evromex.android.texts
import com.evromex.android.tree
import com.evromex.android.windows
import com.garrorio.evromex.R
import java.net.URL
import java.time.Duration
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

// The remote monitoring health check, opened by its class: with no membership, no notification permission and remote
// monitoring off, all three checks fail; the notification check's button opens this app's notification settings;
// back closes the screen. With the permission, the notification check is OK and the connection's offers its retry.
@RunWith(RobolectricTestRunner::class)
class RemoteMonitoringHealthCheckActivityTest {

    private val server = StandInServer().start()

    @Before
    fun pointTheAppAtTheServer() {
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
    }

    @After
    fun tearDown() {
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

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

    // Try again with the server stopped shows the error toast once and offers the retry again; once the server is back,
    // the button loads while it registers the push token there, then remote monitoring is stored on and the connection
    // is OK. The checks' membership reads are sent off the main thread.
    @Test
    fun tryAgainShowsTheErrorThenRegistersThePushToken() {
        val sentOnMain = requestsSentOnTheMainThread()
        val store = GlobalContext.get().get<KeyValueRepository>()
        store.setValue("remote monitoring enabled", "false").blockingAwait()
        store.setValue("remote config json",
            """{"featureToggles":[{"feature":"featureToggleRMIMarkets","configuration":[{"value":"true"}]}]}""").blockingAwait()
        store.setValue("fcm_push_token", "token-1").blockingAwait()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val screen = startThroughManifest(Intent(RuntimeEnvironment.getApplication(), RemoteMonitoringHealthCheckActivity::class.java))
        awaitText(screen, "Try again")
        server.stop()
        // The loading button's spinner turns without end: its frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)

        click(screen, "Try again")
        idleUntil(frame) { ShadowToast.shownToastCount() > 0 && "Try again" in texts(screen) }
        val toast = ShadowToast.getLatestToast()!!.view!!.findViewById<TextView>(R.id.toastText)!!
        assertEquals("Something went wrong. Please try again.", toast.text.toString())
        assertEquals(1, ShadowToast.shownToastCount())

        server.broughtBack { back ->
            back.holds["/rmi/tokens"] = CountDownLatch(1)
            click(screen, "Try again")
            idleUntil(frame) { disabled(screen, "tryAgainButton") && "POST /rmi/tokens" in back.requests }
            assertTrue(disabled(screen, "tryAgainButton"))
            back.holds.remove("/rmi/tokens")!!.countDown()
            idleUntil(frame) { rows(screen)[2] == listOf("Connection with Thermomix", "healthCheckIconOk") }
            assertEquals(listOf("Connection with Thermomix", "healthCheckIconOk"), rows(screen)[2])
            assertTrue("\"token\":\"token-1\"" in URL(back.baseUrl + "/rmi/tokens").readText())
        }
        assertEquals(emptyList<String>(), sentOnMain)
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
