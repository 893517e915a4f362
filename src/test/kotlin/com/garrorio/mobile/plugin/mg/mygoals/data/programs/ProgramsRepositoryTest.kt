/*
 * Runs GetProgramsUseCase from its Koin module in an own Koin context against the StandInServer
 * and checks the states it emits when the home document's link cannot be resolved. The server
 * config is a factory over a mutable field, so a test can change the base URL before resolving the
 * use case; the session is stored before each test, and the server and Koin context are closed
 * afterwards.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs

import a_plugin.RetryInterceptor
import a_plugin.Localization
import a_plugin.LocalizationService
import a_plugin.ServerConfig
import a_plugin.TokenStorage
import a_plugin.requestClientModule
import com.evromex.android.storeSession
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.di.homeDocHeadersModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramsUseCase.GetProgramsUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramsUseCase.di.getProgramsUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramsUseCase.model.ProgramsUseCaseState
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import com.evromex.android.ownKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

// Programs through the repository the plugin's Koin module builds, against the stand-in server.
@RunWith(RobolectricTestRunner::class)
class ProgramsRepositoryTest {

    private val server = StandInServer().start()
    /**
     * Read by the factory binding below each time a ServerConfig is resolved.
     */
    private var environment: ServerConfig = server.serverConfig

    private val koin = ownKoin(listOf(requestClientModule, homeDocHeadersModule, getProgramsUseCaseModule), module {
        single { RetryInterceptor() }
        // The signed-in user's session, as the app stores it.
        single { GlobalContext.get().get<TokenStorage>() }
        // A factory, not a single, so the value of environment at resolution time is used,
        // including a change made inside a test.
        factory<ServerConfig> { environment }
        single<LocalizationService> {
            object : LocalizationService {
                /**
                 * Fixes the localization to country "AT" and locale "de-AT".
                 */
                override fun localization() = MutableStateFlow<Localization?>(Localization("AT", "de-AT"))
            }
        }
    })

    @Before
    fun signIn() {
        storeSession()
    }

    @After
    fun stop() {
        server.stop()
        koin.close()
    }

    @Test
    fun theProgramsUseCaseReportsALinkThatCannotBeResolved() = runBlocking {
        // Set before the use case is resolved, so the base URL under "/elsewhere" is the one the
        // home document is fetched from.
        environment = ServerConfig.Int(baseUrl = server.baseUrl + "/elsewhere")
        // toList collects until the flow completes: first Loading, then an Error with the message
        // "Link couldn't resolve".
        assertEquals(
            listOf(ProgramsUseCaseState.Loading, ProgramsUseCaseState.Error("Link couldn't resolve")),
            koin.get<GetProgramsUseCase>().invoke().toList()
        )
    }
}
