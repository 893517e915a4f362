/*
 * Serves a localization config with one market, moves the process lifecycle to STARTED, and reads
 * the markets back through LoadMarketListUseCase until they match. The single DE market with one
 * country, LU, must come back as the pair DE to LU. That shows each entry's country code is taken
 * from the market's countries list. WorkManager is started and the environment is pointed at this
 * server before the lifecycle moves, because the start observers run during that move.
 */
package com.evromex.android.presentation.lifecycle

import a_plugin.EnvironmentStateStore
import a_plugin.LoadMarketListUseCase
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.evromex.android.idleUntil
import com.evromex.android.put
import com.evromex.android.startWorkManager
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

// At the app's start, the server's localization config is fetched and stored: the market picker lists its markets.
@RunWith(RobolectricTestRunner::class)
class UpdateLocalizationConfigLifecycleObserverTest {

    private val server = StandInServer().start()

    @After
    fun tearDown() {
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
        server.stop()
        RxJavaPlugins.reset()
    }

    @Test
    fun theAppsStartStoresTheServersMarkets() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        startWorkManager()
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        server.put(
            StandInServer.LOCALIZATION_CONFIG,
            """{"markets":[{"marketCode":"DE","allowedUILanguages":["de-DE"],"countries":[{"code":"LU"}],""" +
                """"mainDomain":"https://de.kitchen.example","awsRegion":"eu-central-1"}]}""",
        )

        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.currentState = Lifecycle.State.CREATED
        process.currentState = Lifecycle.State.STARTED

        // The config is fetched off the main thread (the app's HTTP client).
        val markets = { GlobalContext.get().get<LoadMarketListUseCase>()().blockingGet().marketList.map { it.marketCode to it.countryCode } }
        idleUntil { markets() == listOf("DE" to "LU") }
        assertEquals(listOf("DE" to "LU"), markets())
    }
}
