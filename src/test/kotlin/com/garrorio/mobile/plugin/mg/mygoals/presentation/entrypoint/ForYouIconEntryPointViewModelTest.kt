package com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint

import a_plugin.EnvironmentStateStore
import com.evromex.android.idleUntil
import com.evromex.android.loadsAroundAHeldFirst
import com.evromex.android.put
import com.evromex.android.storeLocalization
import com.evromex.android.storeSession
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEvent
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher
import com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.ForYouIconEntryPointViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.model.EntryPointForYouIconUiState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

// The For You icon shows the entry status of the server the app's environment setting names (here an active program
// the status does not name).
@RunWith(RobolectricTestRunner::class)
class ForYouIconEntryPointViewModelTest {

    private val server = StandInServer().start()

    @Before
    fun signIn() {
        storeSession()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theIconShowsTheStoredEntryStatus() {
        storeLocalization("AT", "de-AT")
        val koin = GlobalContext.get()
        runBlocking { koin.get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        server.put("/mg/de-AT/entry-status", """{"isMygoalsUser":true,"isProgramActive":false,"isProgramContentCompleted":false,"isPhaseCompletable":true,"overallProgressFraction":0.25}""")

        val viewModel = koin.get<ForYouIconEntryPointViewModel>()
        // The device's time zone goes to the profile beside the load.
        fun timeZonePosted() = server.requests.any { it.startsWith("POST /mg/profile") || it.startsWith("PATCH /mg/profile") || it.startsWith("PUT /mg/profile") }
        idleUntil { !viewModel.state.value.isLoading && timeZonePosted() }
        assertEquals(EntryPointForYouIconUiState(true, false, false, true, 0.25f, isLoading = false, isError = false), viewModel.state.value)
        assertTrue(viewModel.state.value.shouldPulse)
        assertTrue(timeZonePosted())
    }

    // A program changed while the status still loads reloads it only once that load is answered, so the reload's
    // answer is the one shown last (an earlier answer coming after it showed the status from before the change).
    @Test
    fun aReloadWhileTheStatusLoadsGoesOutOnceItIsAnswered() {
        storeLocalization("AT", "de-AT")
        val koin = GlobalContext.get()
        runBlocking { koin.get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        server.put("/mg/de-AT/entry-status", """{"isMygoalsUser":true,"isProgramActive":true,"isProgramContentCompleted":false,"isPhaseCompletable":false,"overallProgressFraction":0.25}""")
        lateinit var viewModel: ForYouIconEntryPointViewModel
        val loads = server.loadsAroundAHeldFirst("/mg/de-AT/entry-status", step = null, start = { viewModel = koin.get() }) {
            koin.get<RefreshEventDispatcher>().dispatch(RefreshEvent.ProgramStateChanged)
        }
        idleUntil { !viewModel.state.value.isLoading }
        assertEquals(listOf(1, 2), loads)
        assertEquals(0.25f, viewModel.state.value.overallProgressFraction)
    }
}
