/*
 * Resolves "lib:key" links through RequestClient against a test server. Path parameters fill the
 * placeholders in the URL template and query parameters fill its query part. Links that cannot be
 * resolved come back as mapped LinkResult failures. The Koin instance belongs to this test only
 * and is closed after each run, together with the server.
 */
package a_plugin

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import com.evromex.android.ownKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

// How a "lib:key" link becomes a URL, and what a link that cannot become one gives.
@RunWith(RobolectricTestRunner::class)
class RequestClientTest {

    private val server = StandInServer().start()
    /**
     * A var that the ServerConfig factory reads, so reassigning it inside a test changes the
     * server for later lookups without rebuilding Koin.
     */
    private var environment: ServerConfig = server.serverConfig

    private val koin = ownKoin(listOf(requestClientModule), module {
        single { RetryInterceptor() }
        // A factory rather than a single, so each lookup returns the environment's value at that
        // moment.
        factory<ServerConfig> { environment }
        single<LocalizationService> {
            object : LocalizationService {
                /**
                 * Emits null, so the client gets no localization from this service.
                 */
                override fun localization() = MutableStateFlow<Localization?>(null)
            }
        }
    })
    private val client = koin.get<RequestClient>()

    @After
    fun stop() {
        server.stop()
        koin.close()
    }

    /**
     * The block turns the resolved URL into Outcome.Success. A success therefore carries the URL
     * string, and a failure comes from resolution before the block is reached.
     */
    private fun resolve(link: String, path: Map<String, String>, query: Map<String, String> = emptyMap()) =
        runBlocking { client.request(link, path, query) { url -> Outcome.Success(url) } }

    @Test
    fun pathParamsFillThePlaceholdersAndQueryParamsTheQueryTemplate() {
        // The recipe id "r 1" is percent-encoded as r%201 in the path, while the date and the
        // language are inserted unchanged.
        assertEquals(
            Outcome.Success("${server.baseUrl}/mg/en-US/recipe-planning/my-week/2026-12-14/r%201?mealTime=lunch"),
            resolve(
                "mg:mg-recipe-planning-remove-my-week-lang",
                mapOf("lang" to "en-US", "planned_day" to "2026-12-14", "recipe_id" to "r 1"),
                mapOf("mealTime" to "lunch"),
            )
        )
    }

    @Test
    fun aLinkThatCannotBeResolvedGivesALinkResultAndRunsNoRequest() {
        assertEquals(
            Outcome.Failure.MappedFailure(LinkResult.NotFound("API Link Key \"mg-steps\" not found in \"mg\" home doc links")),
            resolve("mg:mg-steps", emptyMap())
        )
        // The link exists, but its template also needs program_id, which the path map lacks, so
        // the failure names that parameter.
        assertEquals(
            Outcome.Failure.MappedFailure(LinkResult.TemplatedLinkError("Link with key \"mg:mg-program-lang\" is templated and requires parameters: program_id")),
            resolve("mg:mg-program-lang", mapOf("lang" to "en-US"))
        )
        // No home document exists under /elsewhere, so the lookup of the "mg" home document fails
        // before any link is read.
        environment = ServerConfig.Int(baseUrl = server.baseUrl + "/elsewhere")
        assertEquals(
            Outcome.Failure.MappedFailure(LinkResult.NotFound("No HomeDoc found for path \"mg\" at URL: ${server.baseUrl}/elsewhere/.well-known/mobile-home")),
            resolve("mg:mg-programs-lang", mapOf("lang" to "en-US"))
        )
    }

    // A home document the server answers 404 for gives NotFound (any other failing status gives Error).
    @Test
    fun aHomeDocumentAnswered404GivesNotFound() {
        // A plain JDK server on a free port (0), used because its status has to change between the
        // two calls.
        val missing = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
        var status = 404
        // The handler reads status on each request, so reassigning it below changes the next
        // answer; a length of -1 sends no body.
        missing.createContext("/") { it.sendResponseHeaders(status, -1); it.close() }
        missing.start()
        try {
            val url = "http://127.0.0.1:${missing.address.port}"
            environment = ServerConfig.Int(baseUrl = url)
            assertEquals(
                Outcome.Failure.MappedFailure(LinkResult.NotFound("No HomeDoc found for path \"Base Home\" at URL: $url/.well-known/mobile-home")),
                resolve("mg:mg-programs-lang", mapOf("lang" to "en-US"))
            )
            status = 500
            assertTrue((resolve("mg:mg-programs-lang", mapOf("lang" to "en-US")) as Outcome.Failure.MappedFailure).error is LinkResult.Error)
        } finally {
            missing.stop(0)
        }
    }
}
