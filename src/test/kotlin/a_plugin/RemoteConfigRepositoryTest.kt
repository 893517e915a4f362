package a_plugin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.evromex.android.idleUntil
import com.evromex.android.put
import com.evromex.android.startWorkManager
import com.evromex.android.storeLocalization
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

// The remote config reads the stored config, else the shipped one; a failed update keeps what was
// read; the retry limits it sets repeat 4xx and 5xx answers, never a 401.
@RunWith(RobolectricTestRunner::class)
class RemoteConfigRepositoryTest {

    private fun config(retries400: String) =
        """{"featureToggles":[{"feature":"apiRetryCount400","configuration":[{"value":"$retries400"}]}]}"""

    @Test
    fun readsTheStoredConfigElseTheShippedOneAndKeepsItWhenAnUpdateFails() {
        loadKoinModules(module { single<ServerConfig> { ServerConfig.Int("http://127.0.0.1:9", "NONE") } })
        val app = GlobalContext.get().get<RemoteConfigRepository>() as RemoteConfigRepository2
        // Built from the app's parts: the app's own may have read the store already, as the app started.
        fun repository() = with(app) { RemoteConfigRepository2(moshi, context, keyValueRepository, api, appVersionCode, defaultConfigRes) }
        app.keyValueRepository.setValue(RemoteConfigRepository2.KEY_JSON, "").blockingAwait()
        assertEquals("0", repository().observeValue("apiRetryCount400").blockingFirst())

        app.keyValueRepository.setValue(RemoteConfigRepository2.KEY_JSON, config("3")).blockingAwait()
        val stored = repository()
        assertEquals("3", stored.observeValue("apiRetryCount400").blockingFirst())

        stored.update().test().awaitDone(5, TimeUnit.SECONDS).assertError(Exception::class.java)
        assertEquals("3", stored.observeValue("apiRetryCount400").blockingFirst())
    }

    // The update reads the home document of the stored market's country, as the app's other requests do.
    @Test
    fun updatesFromTheServerOfTheStoredCountry() {
        val server = StandInServer().start()
        try {
            runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(ServerConfig.Int(server.baseUrl + "/%1s", "STAND_IN")) }
            storeLocalization("AT", "de-AT")
            server.put("/at/.well-known/mobile-home", """{"_links":{"mobile-config:config":{"href":"${server.baseUrl}/at/config"}}}""")
            // The shipped retry limits, and a toggle that names the server.
            server.put("/at/config", """{"featureToggles":[{"feature":"apiRetryCount400","configuration":[{"value":"0"}]},""" +
                """{"feature":"apiRetryCount500","configuration":[{"value":"2"}]},{"feature":"served by","configuration":[{"value":"at"}]}]}""")

            GlobalContext.get().get<UpdateRemoteConfigUseCase>().execute().test().awaitDone(5, TimeUnit.SECONDS).assertComplete()
            assertEquals("at", GlobalContext.get().get<RemoteConfigRepository>().observeValue("served by").blockingFirst())
            // A config without toggles is refused and the stored one stays.
            server.put("/at/config", """{"featureToggles":[]}""")
            GlobalContext.get().get<UpdateRemoteConfigUseCase>().execute().test().awaitDone(5, TimeUnit.SECONDS).assertError(Exception::class.java)
            assertEquals("at", GlobalContext.get().get<RemoteConfigRepository>().observeValue("served by").blockingFirst())
            // The next start (a repository built anew) reads the server's config from the store.
            val next = with(GlobalContext.get().get<RemoteConfigRepository>() as RemoteConfigRepository2) { RemoteConfigRepository2(moshi, context, keyValueRepository, api, appVersionCode, defaultConfigRes) }
            assertEquals(listOf("at"), next.observeValue("served by").test().values())
        } finally {
            server.stop()
            // Later tests start with the device's localization.
            listOf("LOCALE_KEY", "country code").forEach { GlobalContext.get().get<KeyValueStore>().remove(it).blockingAwait() }
        }
    }

    // With no market picked, the update at the app's start reads the home document of the device's country of the
    // moment: the region changed while the app ran (the config kept the country it was built in).
    @Test
    fun theAppsStartUpdatesFromTheServerOfTheDevicesCountryWhenNoneIsStored() {
        val server = StandInServer().start()
        val saved = Locale.getDefault()
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        try {
            listOf("LOCALE_KEY", "country code").forEach { GlobalContext.get().get<KeyValueStore>().remove(it).blockingAwait() }
            runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(ServerConfig.Int(server.baseUrl + "/%1s", "STAND_IN")) }
            Locale.setDefault(Locale("de", "AT"))
            server.put("/at/.well-known/mobile-home", """{"_links":{"mobile-config:config":{"href":"${server.baseUrl}/at/config"}}}""")
            server.put("/at/config", """{"featureToggles":[{"feature":"apiRetryCount400","configuration":[{"value":"0"}]},""" +
                """{"feature":"apiRetryCount500","configuration":[{"value":"2"}]},{"feature":"served by","configuration":[{"value":"at"}]}]}""")

            // The start's sync all enqueues the sync workers on WorkManager, set up at the process's start.
            startWorkManager()
            process.currentState = Lifecycle.State.CREATED
            process.currentState = Lifecycle.State.STARTED
            val config = GlobalContext.get().get<RemoteConfigRepository>()
            idleUntil { config.observeValue("served by").test().values().isNotEmpty() }
            assertEquals(listOf("at"), config.observeValue("served by").test().values())
        } finally {
            process.currentState = Lifecycle.State.CREATED
            Locale.setDefault(saved)
            server.stop()
        }
    }

    @Test
    fun retriesServerErrorsUpToTheLimitAndNeverAnUnauthorizedAnswer() {
        val interceptor = RetryInterceptor().apply { retryLimits = RetryLimits(1, 2) }
        fun calls(code: Int): Int {
            var count = 0
            OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor { chain ->
                count++
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("").build()
            }.build().newCall(Request.Builder().url("http://127.0.0.1:9/").build()).execute().close()
            return count
        }
        assertEquals(listOf(3, 2, 1, 1), listOf(calls(503), calls(404), calls(401), calls(200)))
    }
}
