package a_plugin

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evromex.android.awaitText
import com.evromex.android.click
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.semanticsNodes
import com.evromex.android.signIn
import com.evromex.android.storeSession
import com.evromex.android.texts
import com.evromex.android.windows
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import android.webkit.WebView
import standin.StandInServer
import java.time.Duration
import android.net.Uri
import com.evromex.android.webRequest
import java.net.HttpURLConnection
import java.net.URL

// The dev settings action opens the core plugin's dev settings in the plugin host: it shows the
// stored environment and session, and applying another environment stores it and ends the session.
@RunWith(RobolectricTestRunner::class)
class CoreDevSettingsRouteTest {

    private val opened = mutableListOf<ActivityController<out Activity>>()

    private var server: StandInServer? = null

    @After
    fun stop() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server?.stop()
        // The screen sets the app's tracker up again (a tracking test): its session is shut down,
        // so that no emitter of it stays running for later tests.
        TrackerRegistry.trackers.remove("AndroidTracker")?.shutdown()
        TrackerRegistry.defaultTracker = null
    }

    /** The host that DevSettingsAction starts from a screen of the app. */
    private fun openDevSettings(): PluginHostActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().also { opened += it }.get()
        DevSettingsAction(caller, 0).invoke()
        val intent = shadowOf(caller).nextStartedActivity
        return Robolectric.buildActivity(PluginHostActivity::class.java, intent).setup().also { opened += it }.get()
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theDevSettingsActionOpensTheSettingsAndAnEnvironmentSwitchEndsTheSession() {
        val koin = GlobalContext.get()
        storeSession()
        val host = openDevSettings()

        awaitText(host, "Log out")
        val before = texts(host)
        assertTrue(before.toString(), "Prod" in before && "Integration" in before && "Login: CODE_GRANT" in before)

        click(host, "env_button_CONTENT_STAGING")
        idleUntil(frame) { semanticsNodes(*windows(host)).any { it.config.getOrNull(SemanticsProperties.TestTag) == "env_button_CONTENT_STAGING" && it.config.getOrNull(SemanticsProperties.Selected) == true } }
        click(host, "dev_settings_apply_environment")
        awaitText(host, "Code grant")

        assertEquals("CONTENT_STAGING", koin.get<EnvironmentStateStore>().state.value.name)
        // Read back from the preferences, as at the next start.
        val preferences = host.getSharedPreferences("com.garrorio.mobile.core.prefs", android.content.Context.MODE_PRIVATE)
        assertEquals(ServerConfig.ContentStaging(), EnvironmentStateStore(CoreStorageHolder(PreferenceSpaceStorage(preferences))).state.value)
        assertTrue(texts(host).toString(), "Code grant" in texts(host))
        assertTrue(runBlocking { koin.get<TokenStorage>().loadTokens() }.let { it !is Outcome.Success || it.value.accessToken.isEmpty() })
        // Opened again, the settings start on the applied environment, so Apply alone keeps it.
        val again = openDevSettings()
        awaitText(again, "Code grant")
        assertTrue(semanticsNodes(again.window.decorView).any { it.config.getOrNull(SemanticsProperties.TestTag) == "env_button_CONTENT_STAGING" && it.config.getOrNull(SemanticsProperties.Selected) == true })
    }

    // A sign-in by the code grant shows on the settings it returns to, and an environment switch then ends it.
    @Test
    fun aSignInByTheCodeGrantShowsItsSessionAndAnEnvironmentSwitchEndsIt() {
        val standIn = StandInServer().start().also { server = it }
        val koin = GlobalContext.get()
        runBlocking { koin.get<EnvironmentStateStore>().updateValue(standIn.serverConfig) }
        val host = openDevSettings()
        awaitText(host, "Code grant")
        click(host, "dev_settings_code_grant")
        idleUntil(frame) { webViews(host.window.decorView).any { shadowOf(it).lastLoadedUrl != null } }
        // Logged out, the code grant opens the core sign-in on the sign-in page of the environment's server.
        val page = webViews(host.window.decorView).single()
        assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.startsWith(standIn.baseUrl + "/login?state="))
        // The user signs in on the page (its form posts the grant's callback), which redirects there.
        val signIn = URL(standIn.baseUrl + "/login").openConnection() as HttpURLConnection
        signIn.instanceFollowRedirects = false
        signIn.requestMethod = "POST"
        signIn.doOutput = true
        val callback = Uri.parse(shadowOf(page).lastLoadedUrl).getQueryParameter("redirect_uri")
        signIn.outputStream.use { it.write("state=s1&username=ada&redirect_uri=$callback".toByteArray()) }
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, webRequest(signIn.getHeaderField("Location"))))

        val shown = awaitText(host, "Log out")
        assertTrue(shown.toString(), "Log out" in shown && stored() != null)
        click(host, "env_button_PROD")
        idleUntil(frame) { semanticsNodes(*windows(host)).any { it.config.getOrNull(SemanticsProperties.TestTag) == "env_button_PROD" && it.config.getOrNull(SemanticsProperties.Selected) == true } }
        click(host, "dev_settings_apply_environment")
        val after = awaitText(host, "Code grant")
        assertTrue(after.toString(), "Code grant" in after && "Log out" !in after)
        assertEquals("PROD", koin.get<EnvironmentStateStore>().state.value.name)
        assertTrue(runBlocking { koin.get<TokenStorage>().loadTokens() } !is Outcome.Success)
    }

    // A code the server refuses keeps the core sign-in open with the failure shown, and stores no session.
    @Test
    fun aRefusedCodeKeepsTheSignInOpenAndStoresNoSession() {
        val standIn = StandInServer().start().also { server = it }
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(standIn.serverConfig) }
        val host = openDevSettings()
        awaitText(host, "Code grant")
        click(host, "dev_settings_code_grant")
        idleUntil(frame) { webViews(host.window.decorView).any { shadowOf(it).lastLoadedUrl != null } }
        val page = webViews(host.window.decorView).single()

        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, webRequest("com.example.mobile://code-grant?code=unknown"))

        val shown = awaitText(host, "token request failed: 400 {\"error\":\"invalid_grant\"}")
        assertTrue(shown.toString(), "Code grant" !in shown && webViews(host.window.decorView).isNotEmpty())
        assertEquals(null, stored())
    }

    // The Log out button ends the stored session: its tokens are cleared and the code grant shows.
    @Test
    fun theLogOutButtonEndsTheSession() {
        val koin = GlobalContext.get()
        storeSession()
        val host = openDevSettings()
        awaitText(host, "Log out")

        click(host, "dev_settings_logout")
        awaitText(host, "Code grant")

        assertTrue(runBlocking { koin.get<TokenStorage>().loadTokens() }.let { it !is Outcome.Success || it.value.accessToken.isEmpty() })
    }

    /** The stored session: none, or the one the sign-in or a refresh stored. */
    private fun stored() = (runBlocking { GlobalContext.get().get<TokenStorage>().loadTokens() } as? Outcome.Success)?.value

    // The Refresh Token button exchanges the session's refresh token at the environment's server for new tokens, which are stored.
    @Test
    fun theRefreshButtonRenewsTheSessionAtTheEnvironmentsServer() {
        val standIn = StandInServer().start().also { server = it }
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(standIn.serverConfig) }
        val session = standIn.signIn()
        val host = openDevSettings()
        awaitText(host, "Log out")

        click(host, "dev_settings_refresh")
        idleUntil(frame) { stored()?.accessToken != session.accessToken }
        val refreshed = stored()!!
        assertNotEquals(session.accessToken, refreshed.accessToken)
        assertEquals("ada", standIn.sessions[refreshed.accessToken])
        // The session keeps its refresh token and login type, and lasts as long as the server says (an hour).
        assertEquals(session.refreshToken, refreshed.refreshToken)
        assertTrue(refreshed.expiresAt > System.currentTimeMillis() + 3_000_000)
        assertEquals(session.loginType, refreshed.loginType)
    }

    // A login without a stored session (a first launch, or after a logout) stores the refresh token the server gives, so the session refreshes.
    @Test
    fun aLoginWithoutAStoredSessionStoresTheServersRefreshToken() {
        val standIn = StandInServer().start().also { server = it }
        val koin = GlobalContext.get()
        runBlocking { koin.get<EnvironmentStateStore>().updateValue(standIn.serverConfig) }
        runBlocking { koin.get<TokenStorage>().clearTokens() }
        val service = koin.get<AuthRequestContext>()

        assertTrue(runBlocking { service.initialize(); service.login("ada", "secret") } is Outcome.Success)
        val session = stored()!!
        assertEquals("ada", standIn.sessions[session.accessToken])
        assertTrue(session.refreshToken.isNotEmpty())
        assertTrue(runBlocking { service.refreshTokens() } is Outcome.Success)
    }

    // A refresh token the server refuses (invalid_grant) ends the session, and the status line says so.
    @Test
    fun aRefusedRefreshTokenEndsTheSession() {
        val standIn = StandInServer().start().also { server = it }
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(standIn.serverConfig) }
        storeSession()
        val host = openDevSettings()
        awaitText(host, "Log out")

        click(host, "dev_settings_refresh")

        assertTrue(awaitText(host, "Session invalid").toString(), "Code grant" in texts(host))
        assertEquals(null, stored())
    }

    // A refresh that fails otherwise (the server cannot be reached) keeps the session.
    @Test
    fun aRefreshTheServerDoesNotAnswerKeepsTheSession() {
        val standIn = StandInServer().start().also { it.stop() }
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(standIn.serverConfig) }
        storeSession()
        val host = openDevSettings()
        awaitText(host, "Log out")

        click(host, "dev_settings_refresh")
        val viewModel = ViewModelProvider(host)[CoreDevSettingsViewModel::class.java]
        idleUntil(frame) { viewModel.state.value.statusMessage != null }

        // The status line gives the failed request's error (naming the server's port).
        assertTrue(viewModel.state.value.statusMessage.toString(), viewModel.state.value.statusMessage!!.text.contains(standIn.baseUrl.substringAfterLast(':')))
        assertEquals("access", stored()?.accessToken)
    }

    // The communication hub button opens the hub's dashboard; a topic there opens its details, which follow its current value.
    @Test
    fun theCommunicationHubListsTheHubsTopicsAndATopicShowsItsCurrentValue() {
        val hub = GlobalContext.get().get<RatingSourceFactory>()
        val counter = hub.createState(TopicName("core.test", "Counter"), "TestOwner", "{\"count\":1}", null)
        val host = openDevSettings()
        awaitText(host, "Communication hub")
        click(host, "dev_settings_communication_hub")
        awaitText(host, "core.test:Counter v1 (TestOwner)")
        click(host, "core.test:Counter v1 (TestOwner)")
        awaitText(host, "{\"count\":1}")
        counter.setData("{\"count\":2}")
        awaitText(host, "{\"count\":2}")
    }

    // The dashboard opens the state stress test, which sets its states on the hub over and over and lists them.
    @Test
    fun theStateStressTestOpenedFromTheDashboardUpdatesItsStatesOnTheHub() {
        val host = openDevSettings()
        awaitText(host, "Communication hub")
        click(host, "dev_settings_communication_hub")
        awaitText(host, "State stress test")
        click(host, "State stress test")
        awaitText(host, "DEVICES")
        click(host, "DEVICES")
        awaitText(host, "10 topics")
        // The hub's state has been set round after round (its value is the round).
        idleUntil(frame) { texts(host).any { it.startsWith("stress.devices:Topic9 = ") && it.substringAfter("= ").toInt() > 3 } }
        click(host, "Stop")
        awaitText(host, "FEED")
    }

    // The dashboard opens the event stress test, which sends its events on the hub and counts those received.
    @Test
    fun theEventStressTestOpenedFromTheDashboardCountsTheEventsItSendsOnTheHub() {
        val host = openDevSettings()
        awaitText(host, "Communication hub")
        click(host, "dev_settings_communication_hub")
        awaitText(host, "Event stress test")
        click(host, "Event stress test")
        awaitText(host, "DEVICES")
        click(host, "DEVICES")
        awaitText(host, "10 topics")
        idleUntil(frame) { texts(host).any { it.startsWith("Event(") && it.substringAfter("totalReceived=").substringBefore(",").toLong() > 30 } }
        click(host, "Stop")
        awaitText(host, "FEED")
    }

    // The dashboard opens the action stress test, which dispatches its actions to the hub's sinks and times them.
    @Test
    fun theActionStressTestOpenedFromTheDashboardDispatchesItsActionsOnTheHub() {
        val host = openDevSettings()
        awaitText(host, "Communication hub")
        click(host, "dev_settings_communication_hub")
        awaitText(host, "Action stress test")
        click(host, "Action stress test")
        awaitText(host, "DEVICES")
        click(host, "DEVICES")
        awaitText(host, "10 topics")
        awaitText(host, "stress.action.devices:Topic0 (ActionOwner Stress Test)")
        click(host, "Stop")
        awaitText(host, "FEED")
    }
}
