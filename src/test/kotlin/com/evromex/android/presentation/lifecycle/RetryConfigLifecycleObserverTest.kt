package com.evromex.android.presentation.lifecycle

import a_plugin.EnvironmentStateStore
import a_plugin.KeyValueRepository
import a_plugin.RemoteConfigRepository2
import a_plugin.RetryInterceptor
import a_plugin.RetryLimits
import a_plugin.ServerConfig
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.evromex.android.idleUntil
import com.evromex.android.put
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

// When the app comes to the foreground, the HTTP client's retry limits are set from the stored
// remote config.
@RunWith(RobolectricTestRunner::class)
class RetryConfigLifecycleObserverTest {

    // The process outlives the test: later apps' observers would start as they are added.
    @After
    fun backToTheBackground() {
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
    }

    @Test
    fun theAppsStartSetsTheRetryLimitsFromTheRemoteConfig() {
        // No server answers here: the remote config update fails, and the stored config stays.
        loadKoinModules(module { single<ServerConfig> { ServerConfig.Int("http://127.0.0.1:9", "NONE") } })
        val toggles = listOf("apiRetryCount400" to "1", "apiRetryCount500" to "3")
            .joinToString(",") { (feature, value) -> """{"feature":"$feature","configuration":[{"value":"$value"}]}""" }
        GlobalContext.get().get<KeyValueRepository>()
            .setValue(RemoteConfigRepository2.KEY_JSON, """{"featureToggles":[$toggles]}""").blockingAwait()
        val interceptor = GlobalContext.get().get<RetryInterceptor>()

        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.currentState = Lifecycle.State.CREATED
        process.currentState = Lifecycle.State.STARTED
        idleUntil { interceptor.retryLimits != RetryLimits(0, 0) }

        assertEquals(RetryLimits(1, 3), interceptor.retryLimits)
    }

    // Back in front, the app updates the remote config again and the retry limits follow the server's new config.
    @Test
    fun theAppComingBackToTheFrontTakesTheUpdatedRetryLimits() {
        val server = StandInServer().start()
        // Put back at the end: the stored config outlives the test.
        val saved = GlobalContext.get().get<KeyValueRepository>().getValue(RemoteConfigRepository2.KEY_JSON, "")
        try {
            runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
            fun config(retries400: Int) = server.put("/mobile-config", """{"featureToggles":[""" +
                """{"feature":"apiRetryCount400","configuration":[{"value":"$retries400"}]},""" +
                """{"feature":"apiRetryCount500","configuration":[{"value":"3"}]}]}""")
            val observers = GlobalContext.get().get<List<DefaultLifecycleObserver>>(named("application lifecycle observers"))
                .filter { it is UpdateRemoteConfigLifecycleObserver || it is RetryConfigLifecycleObserver }
            val interceptor = GlobalContext.get().get<RetryInterceptor>()
            config(1)
            observers.forEach { it.onStart(ProcessLifecycleOwner.get()) }
            idleUntil { interceptor.retryLimits == RetryLimits(1, 3) }
            observers.forEach { it.onStop(ProcessLifecycleOwner.get()) }

            config(2)
            observers.forEach { it.onStart(ProcessLifecycleOwner.get()) }
            idleUntil { interceptor.retryLimits == RetryLimits(2, 3) }

            assertEquals(RetryLimits(2, 3), interceptor.retryLimits)
        } finally {
            server.stop()
            GlobalContext.get().get<KeyValueRepository>().setValue(RemoteConfigRepository2.KEY_JSON, saved).blockingAwait()
        }
    }
}
