/*
 * Each test starts a local HTTP server, signs in, sets the localization, and points the app's
 * environment store at that server. It then stores a JSON program list at the localized path and
 * fetches ProgramsOverviewViewModel from Koin. After waiting until the state is Success, it checks
 * the parsed ids, titles and content statuses, and how hasAnotherActiveProgram reads the
 * programStatus fields.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs

import a_plugin.EnvironmentStateStore
import com.evromex.android.idleUntil
import com.evromex.android.put
import com.evromex.android.storeLocalization
import com.evromex.android.storeSession
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.ProgramStatus
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.ProgramsOverviewState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.ProgramsOverviewViewModel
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

// The programs overview lists the programs stored on the server the app's environment setting names.
@RunWith(RobolectricTestRunner::class)
class ProgramsOverviewViewModelTest {

    /**
     * Started when the field is initialized, so each test instance gets its own running server,
     * which stop() shuts down afterwards.
     */
    private val server = StandInServer().start()

    @Before
    fun signIn() {
        storeSession()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theOverviewListsTheStoredPrograms() {
        // The "de-AT" locale is the segment the programs path contains.
        storeLocalization("AT", "de-AT")
        val koin = GlobalContext.get()
        // Blocks until the store holds the server's config, so the view model created next calls
        // this server.
        runBlocking { koin.get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        server.put("/mg/de-AT/programs", """[{"id":"p1","title":"Move","summary":"Walk daily","contentStatus":"started","programStatus":"active"},{"id":"p2","title":"Sleep","summary":"Rest","contentStatus":"not_started","programStatus":"inactive"}]""")

        val viewModel = koin.get<ProgramsOverviewViewModel>()
        // Loading is asynchronous, so the test runs work until the state turns into Success before
        // casting it.
        idleUntil { viewModel.viewState.value is ProgramsOverviewState.Success }
        val programs = (viewModel.viewState.value as ProgramsOverviewState.Success).programs!!
        // The JSON values "started" and "not_started" map to STARTED and NOT_STARTED, and the
        // server's order is kept.
        assertEquals(listOf(Triple("p1", "Move", ProgramStatus.STARTED), Triple("p2", "Sleep", ProgramStatus.NOT_STARTED)), programs.map { Triple(it.id, it.title, it.contentStatus) })
        // p1 is active, so another program than p1 is not.
        assertTrue(viewModel.hasAnotherActiveProgram("p2"))
        // p1 is the only active program, so asking about p1 itself finds no other.
        assertEquals(false, viewModel.hasAnotherActiveProgram("p1"))
    }
}
