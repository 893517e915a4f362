/*
 * Moves the process lifecycle from CREATED to STARTED after storing a remote config with the
 * Google Analytics market toggle on and marking tracking as allowed and seen. It then expects one
 * exact Napier message reporting enablement true. An Antilog installed by the test appends every
 * message, so the assertion reads the app's own log output. The io scheduler is a trampoline, so
 * Rx work runs on the calling thread. The main looper is idled so work posted to the main thread
 * runs before the check.
 */
package com.evromex.android.presentation.lifecycle

import a_plugin.EnvironmentStateStore
import a_plugin.KeyValueRepository
import a_plugin.RemoteConfigRepository2
import a_plugin.TrackingRepositoryImpl
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.evromex.android.put
import com.evromex.android.startWorkManager
import io.github.aakira.napier.Antilog
import io.github.aakira.napier.LogLevel
import io.github.aakira.napier.Napier
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

// At the app's start, Firebase Analytics collection is switched by the tracking choice and the market's Google Analytics toggle.
@RunWith(RobolectricTestRunner::class)
class FirebaseAnalyticsCollectionEnablementLifecycleObserverTest {

    private val server = StandInServer().start()
    /**
     * Synchronized because the Antilog can be called from other threads. It keeps every message in
     * order, null messages included.
     */
    private val logged = java.util.Collections.synchronizedList(mutableListOf<String?>())

    @After
    fun tearDown() {
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
        server.stop()
        RxJavaPlugins.reset()
        Napier.takeLogarithm()
    }

    @Test
    fun theAppsStartAppliesTheMarketsGoogleAnalyticsToggle() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        startWorkManager()
        Napier.base(object : Antilog() {
            override fun performLog(priority: LogLevel, tag: String?, throwable: Throwable?, message: String?) { logged += message }
        })
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        val toggles = """{"featureToggles":[{"feature":"featureToggleGAMarkets","configuration":[{"value":"true"}]}]}"""
        server.put("/mobile-config", toggles)
        GlobalContext.get().get<KeyValueRepository>().setValue(RemoteConfigRepository2.KEY_JSON, toggles).blockingAwait()
        GlobalContext.get().get<TrackingRepositoryImpl>().run { setTrackingPreference(true).andThen(setTrackingSeen()).blockingAwait() }

        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.currentState = Lifecycle.State.CREATED
        process.currentState = Lifecycle.State.STARTED
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(logged.toString(), "Firebase Analytics enablement updated for Google Analytics enabled=true" in logged)
    }
}
