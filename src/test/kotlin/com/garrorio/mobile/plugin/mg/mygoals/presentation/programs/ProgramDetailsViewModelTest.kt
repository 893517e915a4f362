package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs

import a_plugin.EnvironmentStateStore
import a_plugin.RatingSourceFactory
import a_plugin.TopicName
import androidx.lifecycle.viewModelScope
import com.evromex.android.idleUntil
import com.evromex.android.put
import com.evromex.android.storeLocalization
import com.evromex.android.storeSession
import com.garrorio.mobile.plugin.mg.mygoals.domain.programstate.MyGoalsProgramStateContract
import com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.ForYouIconEntryPointViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ProgramChangedStore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ProgramDetailsViewModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import java.net.URL

// A program's details come from the environment's server, and activating it is sent there.
@RunWith(RobolectricTestRunner::class)
class ProgramDetailsViewModelTest {

    private val server = StandInServer().start()

    @Before
    fun signIn() {
        storeSession()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theStoredProgramIsShownAndActivatedOnTheServer() {
        storeLocalization("AT", "de-AT")
        val koin = GlobalContext.get()
        runBlocking { koin.get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        server.put("/mg/de-AT/programs/p1", """{"id":"p1","title":"Move","summary":"Walk daily","contentStatus":"not_started","programStatus":"inactive","isOnboardingComplete":true}""")

        val viewModel = koin.get<ProgramDetailsViewModel> { parametersOf("p1") }
        idleUntil { viewModel.viewState.value.program != null }
        assertEquals("Move", viewModel.viewState.value.program!!.title)
        assertTrue(viewModel.viewState.value.isInitialState())

        // The onboarding is complete, so the program is activated at once. The store is the app's
        // single, which an earlier test may have marked.
        koin.get<ProgramChangedStore>().reset()
        viewModel.startOnboardingOrActivate()
        idleUntil { koin.get<ProgramChangedStore>().programChanged.value.isChanged }
        assertTrue(koin.get<ProgramChangedStore>().programChanged.value.isChanged)
        assertTrue(server.requests.contains("POST /mg/de-AT/programs/p1"))
        assertEquals(false, viewModel.viewState.value.isActivatingProgram)
        // Ending it stores the program as inactive on the server and marks it stopped for the overview's close; the For
        // You icon, shown meanwhile, loads the entry status again.
        val icon = koin.get<ForYouIconEntryPointViewModel>()
        fun entryAsked() = server.requests.count { it.startsWith("GET /mg/de-AT/entry-status") }
        idleUntil { entryAsked() > 0 && !icon.state.value.isLoading }
        val asked = entryAsked()
        viewModel.deactivateProgram()
        idleUntil { koin.get<ProgramChangedStore>().programChanged.value.isStopped }
        assertTrue(koin.get<ProgramChangedStore>().programChanged.value.isStopped)
        assertTrue(URL(server.baseUrl + "/mg/de-AT/programs/p1").readText().contains("\"programStatus\":\"inactive\""))
        idleUntil { entryAsked() > asked }
        icon.viewModelScope.cancel()
        assertTrue(server.requests.toString(), entryAsked() > asked)
        // The app is told no program is active any more.
        val topic = TopicName(MyGoalsProgramStateContract.TOPIC_DOMAIN, MyGoalsProgramStateContract.TOPIC_NAME)
        assertEquals("""{"status":"inactive"}""", koin.get<RatingSourceFactory>().stateFlow(topic, MyGoalsProgramStateContract.VERSION).value.data)
        // Restarting it from the sheet resets its progress on the server.
        viewModel.resetProgram(false)
        idleUntil { "DELETE /mg/de-AT/programs/p1" in server.requests }
        assertTrue(server.requests.toString(), "DELETE /mg/de-AT/programs/p1" in server.requests)
    }
}
