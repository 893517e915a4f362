/*
 * Opens the data protection screen through the manifest from link intents. It checks both the URL
 * its EvromexWebView was told to load and the Compose consent UI around it. The consent checkbox
 * is found as the first semantics node, across the screen's windows, that has a ToggleableState.
 * The waits use idleUntil with frame until the Compose state catches up. The first test stores
 * false in TrackingRepositoryImpl, ticks and unticks the box, and checks the repository after each
 * change. The second opens the notification settings link and expects the prompt text without a
 * checkbox.
 */
package com.evromex.android.profile.presentation.dataprotection

import a_plugin.EnvironmentStateStore
import a_plugin.TrackingRepositoryImpl
import android.app.Activity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import com.evromex.android.click
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.linkIntent
import com.evromex.android.semanticsNodes
import com.evromex.android.startThroughManifest
import com.evromex.android.texts
import com.evromex.android.windows
import com.garrorio.evromex.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The data usage link (ACTION_START_DATA_PROTECTION) opens the notification settings page under the analytics consent. */
@RunWith(RobolectricTestRunner::class)
class DataProtectionTest {

    private val server = StandInServer().start()

    @Before
    fun setUp() {
        // With trampoline, io work runs on the calling thread, so repository reads and writes
        // finish before the next step.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
    }

    /**
     * Gives null until Compose has laid out the checkbox, and also when the screen has none, as
     * with the notification settings link.
     */
    private fun consentCheckbox(screen: Activity) =
        semanticsNodes(*windows(screen)).firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }

    @Test
    fun theDataUsageLinkShowsTheNotificationSettingsAndStoresTheConsent() {
        val tracking = GlobalContext.get().get<TrackingRepositoryImpl>()
        // Starting from a stored false means the first Off comes from the repository, and the
        // later On is a real change.
        tracking.setTrackingPreference(false).blockingAwait()
        // The same link is opened twice, so the second screen can be checked against the consent
        // stored by the first.
        val link = "${server.baseUrl}/data-usage/true"
        val screen = startThroughManifest(linkIntent(link))

        // The web view does not load the link itself; it loads the profile notifications page on
        // the same server.
        assertEquals("${server.baseUrl}/profile/notifications", shadowOf(screen.requireViewById<EvromexWebView>(R.id.webView)).lastLoadedUrl)
        idleUntil(frame) { consentCheckbox(screen) != null }
        assertEquals(ToggleableState.Off, consentCheckbox(screen)!!.config[SemanticsProperties.ToggleableState])

        consentCheckbox(screen)!!.click()
        // Waits for the box to show On before reading the repository, so the stored consent is
        // expected by then.
        idleUntil(frame) { consentCheckbox(screen)!!.config[SemanticsProperties.ToggleableState] == ToggleableState.On }
        assertTrue(tracking.isTrackingEnabled())
        assertEquals(ToggleableState.On, consentCheckbox(screen)!!.config[SemanticsProperties.ToggleableState])
        // Opened again, the checkbox shows the stored consent.
        val again = startThroughManifest(linkIntent(link))
        // Uses safe calls because the new screen's checkbox may not exist yet while this polls.
        idleUntil(frame) { consentCheckbox(again)?.config?.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On }
        assertEquals(ToggleableState.On, consentCheckbox(again)!!.config[SemanticsProperties.ToggleableState])

        // Unticked, the consent is withdrawn.
        consentCheckbox(again)!!.click()
        idleUntil(frame) { consentCheckbox(again)!!.config[SemanticsProperties.ToggleableState] == ToggleableState.Off }
        assertFalse(tracking.isTrackingEnabled())
    }

    /** A page's notification settings link opens the same page, with the consent prompt but no checkbox. */
    @Test
    fun theNotificationSettingsLinkShowsThePromptWithoutTheCheckbox() {
        val screen = startThroughManifest(linkIntent("${server.baseUrl}/notification-settings"))

        assertEquals("${server.baseUrl}/profile/notifications", shadowOf(screen.requireViewById<EvromexWebView>(R.id.webView)).lastLoadedUrl)
        val prompt = screen.getString(R.string.tmde_mobile_profile_consent_analytics_prompt)
        idleUntil(frame) { prompt in texts(screen) }
        assertTrue(prompt in texts(screen))
        // Checked only after the prompt has appeared, so a missing checkbox is not just a layout
        // that has not finished.
        assertNull(consentCheckbox(screen))
    }
}
