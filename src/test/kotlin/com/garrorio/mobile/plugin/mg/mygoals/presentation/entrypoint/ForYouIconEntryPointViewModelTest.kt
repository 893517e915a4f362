package com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint

import a_plugin.EnvironmentStateStore
import a_plugin.Localization
import a_plugin.LocalizationService
import com.evromex.android.idleUntil
import com.evromex.android.put
import com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.ForYouIconEntryPointViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.model.EntryPointForYouIconUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

// The For You icon shows the entry status of the server the app's environment setting names.
@RunWith(RobolectricTestRunner::class)
class ForYouIconEntryPointViewModelTest {

    private val server = StandInServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun theIconShowsTheStoredEntryStatus() {
        // The localization sync is not started here: the test gives the app a country.
        loadKoinModules(module {
            single<LocalizationService> {
                object : LocalizationService {
                    override fun localization() = MutableStateFlow<Localization?>(Localization("AT", "de-AT"))
                }
            }
        })
        val koin = GlobalContext.get()
        runBlocking { koin.get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        server.put("/mg/de-AT/entry-status", """{"isMygoalsUser":true,"isProgramActive":true,"isProgramContentCompleted":false,"isPhaseCompletable":true,"overallProgressFraction":0.25,"activeProgram":{"id":"p1"}}""")

        val viewModel = koin.get<ForYouIconEntryPointViewModel>()
        idleUntil { !viewModel.state.value.isLoading }
        assertEquals(EntryPointForYouIconUiState(true, true, false, true, 0.25f, isLoading = false, isError = false), viewModel.state.value)
        assertTrue(viewModel.state.value.shouldPulse)
        // The device's time zone went to the profile.
        assertTrue(server.requests.any { it.startsWith("POST /mg/profile") || it.startsWith("PATCH /mg/profile") || it.startsWith("PUT /mg/profile") })
    }
}
