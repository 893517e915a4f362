/*
 * Uses the app's Koin graph under Robolectric against a local server started per test. With a
 * market stored, the default ServerConfig is Prod. Writing the server's config into
 * EnvironmentStateStore must make RequestClient resolve link keys against that server and write
 * the choice to shared preferences.
 */
package a_plugin

import android.content.Context
import com.evromex.android.storeLocalization
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer

// The stored choice of environment decides which server the app's requests go to.
@RunWith(RobolectricTestRunner::class)
class EnvironmentSettingTest {

    private val server = StandInServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun theStoredEnvironmentPointsTheAppsRequestsAtItsServer() {
        storeLocalization("DE", "de-DE")
        val koin = GlobalContext.get()
        assertTrue(koin.get<ServerConfig>() is ServerConfig.Prod)

        // runBlocking waits for the suspending updateValue to return before any request is made,
        // so the request below already sees the new config.
        runBlocking { koin.get<EnvironmentStateStore>().updateValue(server.serverConfig) }

        val url = runBlocking {
            koin.get<RequestClient>().request("mg:mg-programs-lang", mapOf("lang" to "de-DE")) { Outcome.Success(it) }
        }
        assertEquals(Outcome.Success("${server.baseUrl}/mg/de-DE/programs"), url)
        // Resolving the link key first fetched /.well-known/mobile-home from the new server,
        // before anything else reached it.
        assertEquals("GET /.well-known/mobile-home", server.requests.first())

        // Read back from the preferences, as at the next start.
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("com.garrorio.mobile.core.prefs", Context.MODE_PRIVATE)
        // A new store built over the same preferences file shows the choice was persisted, not
        // just held by the Koin instance.
        val stored = EnvironmentStateStore(CoreStorageHolder(PreferenceSpaceStorage(preferences))).state.value
        assertEquals(ServerConfig.Int(baseUrl = server.baseUrl), stored)
    }
}
